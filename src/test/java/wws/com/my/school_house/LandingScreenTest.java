/*
 * Drives landing_screen against the server that Stub starts: each test types a term through
 * Stub.search, which waits until pbar is no longer visible, then reads the RecyclerView rows, the
 * emty view or the latest toast. setUp calls Stub.start before building the activity, so the
 * schoolhouse.base_url property is already set when the activity first talks to the server. The
 * tests expect three-letter terms to list matching students, a tapped row to start MainActivity
 * with that student's extras, shorter or unmatched terms to list nobody, and no active network to
 * give a toast.
 */
package wws.com.my.school_house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LandingScreenTest {
    private landing_screen activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Stub.start();
        // setup() runs the lifecycle through resume, and visible() attaches the window so views
        // are measured and laid out, which the row checks rely on.
        activity = Robolectric.buildActivity(landing_screen.class).setup().visible().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void threeLettersListTheMatchingStudentsAndARowOpensItsDay() throws Exception {
        Stub.search(activity, "ali");
        // The server matches any part of the name without regard to case and keeps students in
        // file order, so "ali" is expected to give exactly two rows, in that order.
        assertEquals(2, list.getChildCount());
        assertEquals("Ali Hassan", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Year 1 Amber", ((TextView) list.getChildAt(0).findViewById(R.id.cname)).getText().toString());
        assertEquals("Alicia Tan", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // Taps the second row (index 1), so the started intent must carry that student's ids and
        // class as string extras.
        Stub.tap(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("sid"));
        assertEquals("Alicia Tan", started.getStringExtra("sname"));
        assertEquals("1", started.getStringExtra("cid"));
        assertEquals("Year 1 Amber", started.getStringExtra("cname"));
        // year is only checked for four digits, because the server fills it from the current date.
        assertTrue(started.getStringExtra("year").matches("\\d{4}"));
    }

    @Test
    public void shortTermsAndUnknownNamesListNobody() throws Exception {
        ((EditText) activity.findViewById(R.id.search)).setText("ali");
        Stub.search(activity, "al");
        assertEquals(0, list.getChildCount());

        // A two-letter term in a different case must leave pbar hidden and emty gone: below three
        // letters no search and no empty message are expected.
        Stub.search(activity, "Al");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pbar).getVisibility());
        assertEquals(0, list.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.emty).getVisibility());

        // An unmatched three-letter term gets an empty users array from the server, and then emty
        // must be shown.
        Stub.search(activity, "Zzz");
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emty).getVisibility());
    }

    @Test
    public void withoutANetworkTheSearchSaysSo() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the expected result is the toast and an empty list.
        shadowOf(cm).setActiveNetworkInfo(null);
        Stub.search(activity, "ali");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getChildCount());
    }
}
