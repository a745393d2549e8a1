/*
 * Read-only view of a finished day. It shows the shared header from showStudent and the two clock
 * times from the "in" and "out" extras; a missing extra shows as "null" after the prefix.
 */
package wws.com.my.school_house;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * A student whose day is done: both clock times, nothing to post.
 */
public class MainActivity3 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        MainActivity.showStudent(this);
        ((TextView) findViewById(R.id.clock_in)).setText("Clock In: " + getIntent().getStringExtra("in"));
        ((TextView) findViewById(R.id.clock_out)).setText("Clock Out: " + getIntent().getStringExtra("out"));
    }
}
