/*
 * Holds the process-wide Volley queue. onCreate stores the instance in a static field, so code
 * without a Context reaches it through getInstance. addToRequestQueue creates the queue on first
 * use with the application context and tags every request with TAG before adding it.
 */
package wws.com.my.school_house.app_files;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: one instance for the whole process, holding the Volley queue that every
 * screen posts its requests to.
 */
public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();

    private static MyApplication mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * The queue is made on first use.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            // The application context is used, so the long-lived queue holds no Activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        req.setTag(TAG);
        mRequestQueue.add(req);
    }
}
