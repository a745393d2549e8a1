/*
 * Shows a student's day taken from the launching Intent's extras, lets the teacher pick remarks on
 * a second screen, and posts the clock-in with them. onCreate fills the header through
 * showStudent. The remarks button opens the remarks screen for a result, and onActivityResult
 * keeps the returned text in the remark view and the "html" string. The clock button builds the
 * form from dayParams plus "cid" and html, then hands it to post, which queues a Volley POST on
 * MyApplication's queue. The three helpers are static and take the Activity, so the clock-out
 * screen reuses them for its own extras and lifetime.
 */
package wws.com.my.school_house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wws.com.my.school_house.app_files.EndPoints;
import wws.com.my.school_house.app_files.MyApplication;
import wws.com.my.school_house.model.DataModel;

/**
 * Clock-in screen for a student with status "0". The remarks picked on the remarks screen are sent
 * with the clock-in.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Used by the Log calls inside post's anonymous listeners, which is why it is static.
     */
    private static String TAG = MainActivity.class.getSimpleName();

    /**
     * Looked up after setContentView, because findViewById returns null before the layout is set.
     */
    TextView remark;
    // The remarks as the remarks screen returns them in "html"; "" until some are picked.
    String html = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView, since showStudent finds its views in this layout.
        showStudent(this);
        remark = (TextView) findViewById(R.id.remark);

        findViewById(R.id.btn_remarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, remarks.class);
                // The extra is a new, empty list, so it carries no remark as already picked.
                i.putExtra("StringKey", new ArrayList<DataModel>());
                // Only resultCode is checked on return; the request code 1 is not compared.
                startActivityForResult(i, 1);
            }
        });

        findViewById(R.id.btn_clock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dayParams gives sid, date, month and year. cid and remarks are then added, so
                // the clock-in form has six fields. Without a pick, html is still "", and remarks
                // goes as an empty field.
                Map<String, String> params = dayParams(MainActivity.this);
                params.put("cid", getIntent().getStringExtra("cid"));
                params.put("remarks", html);
                post(MainActivity.this, EndPoints.add_attendance, params);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled remarks screen leaves the earlier text and html as they were, so backing out
        // does not clear picks made before.
        if (resultCode == RESULT_OK) {
            remark.setText(data.getStringExtra("myResult"));
            html = data.getStringExtra("html");
        }
    }

    /**
     * Fills the name, class name and date views from the extras that landing_screen puts.
     */
    static void showStudent(Activity activity) {
        // The date is the three extras joined day first with slashes. A missing extra shows as
        // "null", because string concatenation turns null into that word.
        Intent intent = activity.getIntent();
        ((TextView) activity.findViewById(R.id.name)).setText(intent.getStringExtra("sname"));
        ((TextView) activity.findViewById(R.id.cname)).setText(intent.getStringExtra("cname"));
        ((TextView) activity.findViewById(R.id.date)).setText(intent.getStringExtra("date") + "/"
                + intent.getStringExtra("month") + "/" + intent.getStringExtra("year"));
    }

    /**
     * The student and day that landing_screen put in the extras, as the server's form fields.
     */
    static Map<String, String> dayParams(Activity activity) {
        // The keys double as extra names and form field names. A missing extra is put as a null
        // value.
        Map<String, String> params = new HashMap<String, String>();
        // The key order has no effect, because a HashMap keeps no order.
        for (String key : new String[] {"sid", "date", "month", "year"}) {
            params.put(key, activity.getIntent().getStringExtra(key));
        }
        return params;
    }

    /**
     * Posts params to url. The server's message is shown either way; a reply without error ends
     * the screen, so the search shows again.
     */
    static void post(final Activity activity, String url, final Map<String, String> params) {
        // Volley runs both listeners on the main thread, so they can toast and finish the activity
        // directly.
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                try {
                    // The reply must be a JSON object. If it is not JSON, or "message" is missing,
                    // the catch is reached before any toast, and the screen stays. If only "error"
                    // is missing, the toast shows and then the catch is reached, so the screen
                    // still stays.
                    JSONObject obj = new JSONObject(response);
                    Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_LONG).show();
                    // Only an explicit false finishes. A true error, as in the already-clocked-in
                    // case, leaves the screen open with the server's message shown.
                    if (obj.getBoolean("error") == false) {
                        activity.finish();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "json parsing error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no reply arrived, such as on a timeout, and then
                // logs as "null". This path shows the user nothing and keeps the screen.
                NetworkResponse networkResponse = error.networkResponse;
                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);
            }
        }) {
            // Volley calls this when it builds the form-encoded body. The map is read then, not
            // when post is called.
            @Override
            protected Map<String, String> getParams() {
                Log.e(TAG, "params: " + params.toString());
                return params;
            }
        };

        // Volley's default timeout, as for the search, so a server that does not answer ends in
        // the error listener; no retry, so a slow reply is not posted twice.
        strReq.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue sets its own tag on the request and creates itself on first use.
        MyApplication.getInstance().addToRequestQueue(strReq);
    }
}
