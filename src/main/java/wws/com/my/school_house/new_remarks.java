/*
 * Shows the fixed remark labels as checkable rows through CustomAdapter, seeding each row's
 * checked state from the DataModel list passed under the "key" extra. getModel builds new
 * DataModel items rather than reusing the passed ones, pairing labels and states by position. The
 * done action returns RESULT_OK with "myResult" set to "ok", while home finishes without setting a
 * result.
 */
package wws.com.my.school_house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import wws.com.my.school_house.adapters.CustomAdapter;
import wws.com.my.school_house.model.DataModel;

public class new_remarks extends AppCompatActivity {


     private ListView lv;
    private Button btnnext,btnselect,btndeselect;
    private  CustomAdapter customAdapter ;
    private ArrayList<? extends DataModel> mod;

    private ArrayList<DataModel> modelArrayList ;

    private String[] animallist = {"Lion","Tiger","Leopard","Cat"};

    String sum1="",pass="";

    private String[] datalist = {"Visual HealthCheck", "Redness", "Discharge", "Swollen",
            "Cough", "Runny Nose", "Breathing Difficulty","Red Spots Tongue", "Red Spots Throat", "Red Spots Palms ",
            "Red Spots Arms","Rashes Arms", "Red Spots Soles", "Red Spots Legs", "Rashes Legs","Illness", "Slight Fever",
            "Sick with High Fever", "Red Eyes", "Blisters Found",
            "Stomach Flu", "Chicken Pox", "Dengue", "HFMD","Misc Status","Late","Vacation","Sent Home", "Medical Leave"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_remarks);


        lv=(ListView)findViewById(R.id.lv);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Remarks");

        ArrayList<DataModel> nums = new ArrayList<>();
        // Callers must pass a list under "key", since size() below is called on it without a null
        // check.
        List<DataModel> questions = (ArrayList<DataModel>) getIntent().getSerializableExtra("key");

        Log.e("new_",String.valueOf(questions.size()));

        modelArrayList = getModel(false,questions);
        customAdapter = new CustomAdapter(this,modelArrayList);
        lv.setAdapter(customAdapter);

    }


    // Builds the remark list, keeping the selection state of previously passed items
    private ArrayList<DataModel> getModel(boolean isSelect, List<DataModel> questions){

        ArrayList<DataModel> list = new ArrayList<>();

        // When nothing is passed in, all 29 labels of datalist appear, each with isSelect, which
        // onCreate passes as false.
        if(questions.size()==0)
        {
            for(int i = 0; i< datalist.length; i++){
                DataModel model = new DataModel();
                model.setSelected(isSelect);
                model.setRemark(datalist[i]);

                list.add(model);
            }
        }
        else
        {

            // Only the passed item's selected flag is used; the label comes from datalist at the
            // same index. The passed list must therefore hold no more than 29 items, and item 3,
            // for example, is shown as "Swollen".
            for(int i = 0; i< questions.size(); i++){
                DataModel model = new DataModel();


                if (questions.get(i).getSelected()) {

                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
                model.setRemark(datalist[i]);
                list.add(model);


            }
        }

        return list;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.remarks_xml, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen without setResult, so the caller receives
                // RESULT_CANCELED.
                finish();

                break;

            case R.id.done:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("myResult", "ok");
                setResult(RESULT_OK, resultIntent);
                finish();

                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


}
