/*
 * Searches students by name on a server, lists the matches, and opens one of three screens for a
 * tapped row, chosen by that row's status. Typing drives the flow: each change in the search box
 * empties studentArrayList. Once the term has three or more characters and a network is reported,
 * get_all_student posts it and refills that list from the JSON reply. The adapter and the tap
 * handler both read studentArrayList, so a tapped position indexes the same list the rows come
 * from. Resuming the screen empties the box, and back must be pressed twice within two seconds to
 * exit.
 */
package wws.com.my.school_house;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wws.com.my.school_house.adapters.classlist_adapter;
import wws.com.my.school_house.app_files.EndPoints;
import wws.com.my.school_house.app_files.MyApplication;
import wws.com.my.school_house.database.LoginDataBaseAdapter;
import wws.com.my.school_house.model.landing_model;
import wws.com.my.school_house.views.SimpleDividerItemDecoration;

public class landing_screen extends AppCompatActivity {
    private String TAG = landing_screen.class.getSimpleName();

    EditText search;
    TextView emty;
    SearchView searchView;
    LoginDataBaseAdapter loginDataBaseAdapter;

    // recyclerView
   private  RecyclerView recyclerView;
    static ProgressBar progressBar;

    /**
     * Rows of the latest accepted search. It is emptied on every keystroke and again before a
     * matching response refills it, so rows from two responses are not mixed.
     */
    private ArrayList<landing_model> studentArrayList;
    private ArrayList<landing_model> displayArrayList;
    private classlist_adapter mAdapter;

    // exit
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_landing_screen);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        studentArrayList = new ArrayList<>();
        displayArrayList = new ArrayList<>();
        search = (EditText)findViewById(R.id.search);

        emty = (TextView)findViewById(R.id.emty);
         progressBar = (ProgressBar)findViewById(R.id.pbar);

        loginDataBaseAdapter = new LoginDataBaseAdapter(this);
        loginDataBaseAdapter = loginDataBaseAdapter.open();




        // The adapter gets studentArrayList itself, not a copy of it. Filling the list and then
        // notifying is what changes the rows on screen.
        mAdapter = new classlist_adapter(getApplicationContext(), studentArrayList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        recyclerView.addOnItemTouchListener(new classlist_adapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new classlist_adapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The position indexes studentArrayList, the same list the adapter draws from.
                final landing_model landing_model = studentArrayList.get(position);

                Log.e(TAG, "id: " +   studentArrayList.get(position).getStatus());
                // Picks the next screen by the status string: "0" opens MainActivity with seven
                // extras, and "1" opens MainActivity2 and adds "in". Every other value opens
                // MainActivity3 and adds both "in" and "out", so a row whose status is "2" or ""
                // goes to MainActivity3.
                if(studentArrayList.get(position).getStatus().equals("0"))
                {
                    Intent i = new Intent(getBaseContext(), MainActivity.class);
                    i.putExtra("sid",   studentArrayList.get(position).getId());
                    i.putExtra("sname",   studentArrayList.get(position).getName());
                    i.putExtra("cid",   studentArrayList.get(position).getCin());
                    i.putExtra("cname",   studentArrayList.get(position).getCout());
                    i.putExtra("date",   studentArrayList.get(position).getdate());
                    // The "month" and "year" extras are read from the lat and lang fields, which
                    // the search response fills from its "month" and "year" keys; the other two
                    // branches pair them the same way.
                    i.putExtra("month",   studentArrayList.get(position).getlat());
                    i.putExtra("year",   studentArrayList.get(position).getlang());
                    startActivity(i);

                }
                else
                if(studentArrayList.get(position).getStatus().equals("1"))
                {
                    Intent i = new Intent(getBaseContext(), MainActivity2.class);
                    i.putExtra("sid",   studentArrayList.get(position).getId());
                    i.putExtra("sname",   studentArrayList.get(position).getName());
                    i.putExtra("cid",   studentArrayList.get(position).getCin());
                    i.putExtra("cname",   studentArrayList.get(position).getCout());
                    i.putExtra("date",   studentArrayList.get(position).getdate());
                    i.putExtra("month",   studentArrayList.get(position).getlat());
                    i.putExtra("year",   studentArrayList.get(position).getlang());
                    i.putExtra("in",   studentArrayList.get(position).getEntryid());
                    startActivity(i);
                }
                else
                {
                    Intent i = new Intent(getBaseContext(), MainActivity3.class);
                    i.putExtra("sid",   studentArrayList.get(position).getId());
                    i.putExtra("sname",   studentArrayList.get(position).getName());
                    i.putExtra("cid",   studentArrayList.get(position).getCin());
                    i.putExtra("cname",   studentArrayList.get(position).getCout());
                    i.putExtra("date",   studentArrayList.get(position).getdate());
                    i.putExtra("month",   studentArrayList.get(position).getlat());
                    i.putExtra("year",   studentArrayList.get(position).getlang());
                    i.putExtra("in",   studentArrayList.get(position).getEntryid());
                    i.putExtra("out",   studentArrayList.get(position).getTaskid());

                    startActivity(i);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

                final landing_model landing_model = studentArrayList.get(position);

            }
        }));


        // set TextChange listener
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                loginDataBaseAdapter =loginDataBaseAdapter.open();


                // The old rows go first, so when offline or when the term is too short the list is
                // left empty rather than showing results for earlier text.
                studentArrayList.clear();
                mAdapter.notifyDataSetChanged();

                // Offline, the list stays empty and only a toast is shown; no request is queued.
                if (isNetworkAvailable()) {


                        if(s.length()==1) {
                            studentArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                     if(s.length()==2){
                        studentArrayList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // Only terms of three or more characters reach the server. Typing "A", "An",
                    // then "Ann" sends one request, for "Ann", and each further character sends
                    // another. Shorter text, including an empty box, keeps the list empty and
                    // hides the empty-result label.
                    if(s.length()>2){

                    get_all_student(s.toString());
                    emty.setVisibility(View.GONE);
                    }
                    else
                    {

                        emty.setVisibility(View.GONE);
                        studentArrayList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                else {
                    Toast.makeText(landing_screen.this, "No Internet Connection", Toast.LENGTH_LONG).show();

                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Each call sends its own request for the term as typed then. A response for a term that the
     * box no longer holds is dropped, so only the current term's rows are shown.
     */
    private void get_all_student(final CharSequence s) {

        // Shown for each request and hidden by whichever listener runs, including when a stale
        // response is dropped; with several requests in flight, the first reply to arrive hides
        // it.
        progressBar.setVisibility(View.VISIBLE);

        final StringRequest strReq = new StringRequest(Request.Method.POST,
                EndPoints.get_search_student, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " +response);
                // The comparison is on exact text. If the box returns to an earlier term, for
                // example "Ann", then "Anna", then back to "Ann", the first "Ann" response is
                // accepted too, and the clear below keeps it from adding to the later one.
                if (!s.toString().equals(search.getText().toString())) {
                    progressBar.setVisibility(View.INVISIBLE);
                    return;
                }

                try {
                    // A reply whose "error" flag is true leaves the list as onTextChanged left it,
                    // empty. A missing "error" or "users" key throws and lands in the catch below.
                    JSONObject obj = new JSONObject(response);
                    // check for error flag
                    if (obj.getBoolean("error") == false) {

                        JSONArray usersArray = obj.getJSONArray("users");

                        // Cleared again because an earlier accepted response for the same term may
                        // already have filled the list.
                        studentArrayList.clear();
                        mAdapter.notifyDataSetChanged();

                        // An empty "users" array shows the empty-result label; the next keystroke
                        // hides it again.
                        if (usersArray.length() == 0) {
                            emty.setVisibility(View.VISIBLE);

                            studentArrayList.clear();
                            mAdapter.notifyDataSetChanged();


                        } else {

                            for (int i = 0; i < usersArray.length(); i++) {

                                JSONObject userObj = (JSONObject) usersArray.get(i);
                                landing_model student = new landing_model();

                                // Every key is read with getString, so a row missing any of them
                                // throws and ends the loop. Rows added before it stay in the list
                                // and are shown by the notify after the catch.
                                student.setId(userObj.getString("id"));
                                student.setName(userObj.getString("name"));
                                student.setCin(userObj.getString("clas"));
                                student.setCout(userObj.getString("clas_name"));
                                student.setStatus(userObj.getString("status"));
                                student.setdate(userObj.getString("date"));
                                student.setLat(userObj.getString("month"));
                                student.setLang(userObj.getString("year"));
                                student.setEntryid(userObj.getString("clock_in"));
                                student.setTaskid(userObj.getString("clock_out"));




                                studentArrayList.add(student);

                                progressBar.setVisibility(View.INVISIBLE);



                            }
                        }

                    }
                } catch (JSONException e) {
                    Log.e(TAG, "json parsing error: " + e.getMessage());
                    progressBar.setVisibility(View.INVISIBLE);
                }
                // Runs after success, a true error flag or a parse failure, so the view is
                // refreshed on each of those paths.
                mAdapter.notifyDataSetChanged();

                progressBar.setVisibility(View.INVISIBLE);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP response arrived, such as on a timeout, and
                // the log then prints null. The list stays empty from the last keystroke.
                NetworkResponse networkResponse = error.networkResponse;
                progressBar.setVisibility(View.INVISIBLE);
                Log.e(TAG, "Volley error: " + error.getMessage() + ", code: " + networkResponse);

            }
        }) { /**
         * Passing the search term as POST params
         * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sends the term as it was when this request was made, not the box's current text.
                params.put("student_name", String.valueOf(s));
                Log.e(TAG, "params: " + params.toString());
                return params;
            }
        };

        //set time out for http request
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        // Volley's default timeout, so a server that does not answer ends in the error listener.
        // Retries stay at Volley's defaults.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq);


    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Setting the text runs the TextWatcher with an empty term, so returning here empties the
        // list; with no network, the offline toast appears as well.
        search.setText("");
        Log.e(TAG, "in resume");

    }


    @Override
    public void onPause()
    {
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            System.exit(0);
            return;
        }

        // The first press only arms the flag; the handler below disarms it after 2000 ms. Presses
        // 1.5 s apart exit, while presses 3 s apart each just show the toast.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_emty, menu);

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * True when ConnectivityManager reports any active network; onTextChanged uses it to choose
     * between searching and the offline toast.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
