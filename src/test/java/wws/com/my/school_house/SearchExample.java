/*
 * Prints what a search shows, for trying the landing screen by hand: it starts the server through
 * Stub, searches for the search system property, then prints each laid-out row's name and cname
 * and, when emty is visible, its text. It asserts nothing, so it passes whatever the server
 * returns.
 */
package wws.com.my.school_house;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (see the README): the host's part of a search and no more. It is named so
 * that a plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchExample {
    @Test
    public void search() throws Exception {
        Stub.start();
        landing_screen activity = Robolectric.buildActivity(landing_screen.class).setup().visible().get();
        // An unset property searches for the empty string, which is below the three letters
        // LandingScreenTest expects a search to need.
        Stub.search(activity, System.getProperty("search", ""));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row: " + ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText()
                    + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.cname)).getText());
        }
        if (activity.findViewById(R.id.emty).getVisibility() == View.VISIBLE) {
            System.out.println("shown: " + ((TextView) activity.findViewById(R.id.emty)).getText());
        }
    }
}
