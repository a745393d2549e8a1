/*
 * Keeps attendance rows in one SQLite table, student_tbl, through a single shared db handle. The
 * constructor builds a DataBaseHelper, and open() sets db to a writable handle. The insert, list,
 * search and delete methods all use that handle, so open() must be called first. get_offine_slist
 * and search_with_name close the database when they finish, so call open() again before the next
 * operation.
 */
package wws.com.my.school_house.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import wws.com.my.school_house.model.landing_model;

public class LoginDataBaseAdapter
{

    public static final int NAME_COLUMN = 1;
    static final String DATABASE_NAME = "school_db.db";
    static final int DATABASE_VERSION = 3;

    public SQLiteDatabase db;
    private final Context context;

    private DataBaseHelper dbHelper;

    public LoginDataBaseAdapter(Context _context)
    {
        context = _context;
        dbHelper = new DataBaseHelper(context, DATABASE_NAME, null,
                DATABASE_VERSION);
    }

    /**
     * Returns this so building and opening can be chained, as in new
     * LoginDataBaseAdapter(ctx).open().
     */
    public  LoginDataBaseAdapter open() throws SQLException
    {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close()
    {
        db.close();
    }

    public  SQLiteDatabase getDatabaseInstance()
    {
        return db;
    }
    /**
     * TID is filled in by SQLite and neither query here reads it; SID is the only other non-text
     * column.
     */
    static  final  String DATABASE_CREATE_STUDENT = "create table student_tbl( TID " +
            "integer primary key autoincrement," +
          "SID integer," +
          "SNAME text," +
          "CID text," +
          "CLASS_NAME text," +
          "STATUS text," +
          "DATE text," +
          "MONTH text," +
          "YEAR text," +
          "CIN text," +
          "COUT text" +
          ");";

    public boolean student_entry(String sid,String sname,String clas,String clas_name,String
            status,String date,String month,String year,String clock_in,String clock_out) {
        ContentValues newValues = new ContentValues();
        newValues.put("SID", sid);
        newValues.put("SNAME", sname);
        newValues.put("CID", clas);
        newValues.put("CLASS_NAME", clas_name);
        newValues.put("STATUS", status);
        newValues.put("DATE", date);
        newValues.put("MONTH", month);
        newValues.put("YEAR", year);
        newValues.put("CIN", clock_in);
        newValues.put("COUT", clock_out);
        // The row id from insert, which is -1 on failure, is thrown away, so this method returns
        // true either way. SID arrives as a String, but the integer column's affinity stores
        // numeric text such as "12" as the integer 12.
        db.insert("student_tbl", null, newValues);
        return true;
    }


    public ArrayList<landing_model> get_offine_slist() {

        ArrayList<landing_model> array_list = new ArrayList<landing_model>();
        Cursor cursor = db.rawQuery("select * from student_tbl", null);
        // A new cursor sits at position -1. On an empty result count-1 is also -1, so isLast is
        // true and the loop is skipped; any non-empty result enters the loop.
        if (!cursor.isLast()) {
            while (cursor.moveToNext()) {
                landing_model user = new landing_model();
                user.getId();
                // Only SID and SNAME are copied, so every other model field stays null.
                user.setId(cursor.getString(cursor.getColumnIndex("SID")));
                user.setName(cursor.getString(cursor.getColumnIndex("SNAME")));
                array_list.add(user);
            }
        }
        cursor.close();
        db.close();
        return array_list;
    }

    public ArrayList<landing_model> search_with_name(CharSequence sug) {

        ArrayList<landing_model> array_list = new ArrayList<landing_model>();
        String selectQuery = " select * from student_tbl where SNAME like ? ORDER BY SNAME";
        // Non-empty input is wrapped in wildcards, so "an" becomes "%an%" and matches anywhere in
        // SNAME; SQLite's LIKE ignores ASCII case, so both "Dan" and "Anna" match. Empty input is
        // passed unwrapped, and null input throws on length().
        String pattern = String.valueOf(sug.length() != 0 ? ("%" + sug + "%") : sug);

        Cursor cursor = db.rawQuery(selectQuery, new String[] { pattern });
        if (!cursor.isLast()) {
            while (cursor.moveToNext()) {
                landing_model user = new landing_model();
                user.getId();
                user.setId(cursor.getString(cursor.getColumnIndex("SID")));
                user.setName(cursor.getString(cursor.getColumnIndex("SNAME")));
                // Columns go into model fields by this fixed mapping, not by matching names: CID
                // to cin, CLASS_NAME to cout, MONTH to lat, YEAR to lang, CIN to entryid and COUT
                // to taskid.
                user.setCin(cursor.getString(cursor.getColumnIndex("CID")));
                user.setCout(cursor.getString(cursor.getColumnIndex("CLASS_NAME")));
                user.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                user.setdate(cursor.getString(cursor.getColumnIndex("DATE")));
                user.setLat(cursor.getString(cursor.getColumnIndex("MONTH")));
                user.setLang(cursor.getString(cursor.getColumnIndex("YEAR")));
                user.setEntryid(cursor.getString(cursor.getColumnIndex("CIN")));
                user.setTaskid(cursor.getString(cursor.getColumnIndex("COUT")));
                array_list.add(user);

            }
        }
        cursor.close();
        db.close();
        return array_list;
    }



    public void droptable() {

        // Removes every row but keeps the table; unlike the two queries, it leaves the database
        // open.
        db.execSQL("DELETE FROM " +  "student_tbl");
    }
}
