/*
 * Clock-out screen built on MainActivity's static helpers. The header comes from showStudent, and
 * the clock-in time from the "in" extra. The clock button posts the day's form to clock_out
 * through post, which toasts the server's message and ends the screen on a reply without error.
 */
package wws.com.my.school_house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import wws.com.my.school_house.app_files.EndPoints;
import wws.com.my.school_house.model.DataModel;

/**
 * Clock-out screen for a student with status "1", showing the clock-in time.
 */
public class MainActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        MainActivity.showStudent(this);
        ((TextView) findViewById(R.id.clock_in)).setText("Clock In: " + getIntent().getStringExtra("in"));

        findViewById(R.id.btn_remarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens new_remarks with an empty list under "key". That is a different screen and
                // extra name from the clock-in screen's.
                Intent i = new Intent(MainActivity2.this, new_remarks.class);
                i.putExtra("key", new ArrayList<DataModel>());
                startActivityForResult(i, 1);
            }
        });

        findViewById(R.id.btn_clock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clock-out form holds only sid, date, month and year, with no cid and no
                // remarks.
                MainActivity.post(MainActivity2.this, EndPoints.clock_out, MainActivity.dayParams(MainActivity2.this));
            }
        });
    }
}
