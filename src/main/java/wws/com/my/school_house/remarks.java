/*
 * Lets the user pick remarks in an expandable list and returns the picked names as two joined
 * strings. ExpandListAdapter is built on the DataModel list passed under "StringKey" and reports
 * back through TotalListener. onTotalChanged records a picked name in list, and expandGroupEvent
 * toggles a group open or shut. The done action turns the recorded names into the "myResult" and
 * "html" extras and finishes with RESULT_OK.
 */
package wws.com.my.school_house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import wws.com.my.school_house.adapters.ExpandListAdapter;
import wws.com.my.school_house.listener.TotalListener;
import wws.com.my.school_house.model.DataModel;
import wws.com.my.school_house.model.landing_model;

public class remarks extends AppCompatActivity implements TotalListener
{

    public static final String[][] data = {

            {"Redness", "Discharge", "Swollen", "Cough", "Runny Nose", "Breathing", "Red Spots(tongue)",
                    "Red Spots(throat)","Red Spots(palms)","Red Spots(arms)","Rashes(arms)",
                    "Red Spots(soles)","Red Spots(legs)","Rashes(legs)"},


            {"Slight Fever", "Sick with High Fever", "Red Eyes", "Blisters Found", "Stomach Flu", "Chicken Pox", "Dengue", "HFMD"},
            {"Late","Vacation","Sent Home", "Medical Leave"},

    };


    ExpandableListView listView;
    TextView mTextView;

    Button button1;
    final Context context = this;

    private ArrayList<landing_model> classRoomArrayList;
    ArrayList<DataModel> clist;
    /**
     * Holds names in the order they were reported, repeats included; the done branch removes the
     * repeats.
     */
    List<String> list;
     String sum1="",pass="";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remarks);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Remarks");
        clist = new ArrayList<>();
        classRoomArrayList = new ArrayList<>();
        // Replaces the empty list made above. This passed list is what the adapter draws, and a
        // missing extra leaves it null.
        clist = (ArrayList<DataModel>) getIntent().getSerializableExtra("StringKey");


        list = new ArrayList<String>();


        listView = (ExpandableListView) findViewById(R.id.expandable_list);

        ExpandListAdapter adapter = new ExpandListAdapter(this,clist);
        adapter.setmListener(this);
        listView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.remarks_xml, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // Home closes without setResult, so the caller gets RESULT_CANCELED and no names.
            case android.R.id.home:
                finish();

                break;

            case R.id.done:
                // The set drops repeated names and keeps no order. The loop appends each distinct
                // name once. For example, picks Late, Late, Cough give two names, so sum1 becomes
                // " Late  Cough " and pass "Late,Cough," (in the set's order). With no picks,
                // both results are "".
                HashSet<String> hs = new HashSet<String>(list);
                for(String name : hs)
                {
                    sum1 = sum1+" "+name+" ";
                    pass = pass+""+name+",";

                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("myResult", sum1);
                resultIntent.putExtra("html", pass);
                setResult(RESULT_OK, resultIntent);
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public void onTotalChanged(ArrayList<landing_model> sum)
    {

            // Only the first element of the passed list is read, so each call must pass at least
            // one entry. Each call adds one name, even one already present.
            list.add(sum.get(0).getName());

    }

    @Override
    public void expandGroupEvent(int groupPosition, boolean isExpanded) {
        // isExpanded is the group's state when the event fires, so the call flips it: an open
        // group closes and a closed one opens.
        if(isExpanded){
            listView.collapseGroup(groupPosition);
        }else{
            listView.expandGroup(groupPosition);
        }
    }
}
