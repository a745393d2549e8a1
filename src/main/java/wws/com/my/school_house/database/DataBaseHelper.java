/*
 * Opens the database whose name, factory and version the caller passes. When the database file is
 * new, onCreate runs the create statement held in LoginDataBaseAdapter.DATABASE_CREATE_STUDENT.
 */
package wws.com.my.school_house.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates student_tbl. An upgrade drops the table and creates it again, so its rows are lost.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public DataBaseHelper(Context context, String name, CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase _db) {
        _db.execSQL(LoginDataBaseAdapter.DATABASE_CREATE_STUDENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
        // Runs when the version passed to the constructor is higher than the stored one.
        _db.execSQL("DROP TABLE IF EXISTS student_tbl");
        // Goes through onCreate, so the new table always matches the create statement.
        onCreate(_db);
    }
}
