/*
 * Robolectric tests that carry a student through the whole day from landing_screen. setUp starts
 * Stub and a visible search. open searches a name, taps the first row and returns the Intent that
 * was started. clock taps the clock button and waits until the screen finishes or shows a toast.
 * The first test checks that each post moves the student to the next screen and keeps the clock-in
 * time. The second checks that a repeated clock-in leaves the screen open with the server's
 * message.
 */
package wws.com.my.school_house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private ActivityController<landing_screen> search;

    @Before
    public void setUp() throws Exception {
        Stub.start();
        search = Robolectric.buildActivity(landing_screen.class).setup().visible();
    }

    /** Back on the search, finds the student and taps the row, as a teacher does. */
    private Intent open(String name) throws InterruptedException {
        // Cycles the search through pause and resume, as happens when a clock screen finishes and
        // the search shows again.
        search.pause().resume();
        Stub.search(search.get(), name);
        Stub.tap((RecyclerView) search.get().findViewById(R.id.recycler_view), 0);
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each open reads only
        // the launch it caused.
        return shadowOf(search.get()).getNextStartedActivity();
    }

    private static void clock(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.btn_clock).performClick();
        // A good reply both toasts and finishes, and an error reply only toasts, so either
        // condition means the reply was handled.
        Stub.await(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void clockInThenOutMovesTheStudentOnToTheNextScreen() throws Exception {
        Intent day = open("Muthu");
        assertEquals(MainActivity.class.getName(), day.getComponent().getClassName());
        // Robolectric does not launch the started Intent, so the screen is built from it directly.
        MainActivity clockIn = Robolectric.buildActivity(MainActivity.class, day).setup().get();
        assertEquals("Muthu Raj", text(clockIn, R.id.name));
        clock(clockIn);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Clocked in Muthu Raj"));
        assertTrue(clockIn.isFinishing());

        day = open("Muthu");
        assertEquals(MainActivity2.class.getName(), day.getComponent().getClassName());
        String in = day.getStringExtra("in");
        // Two digits, a colon and two digits, such as "08:30".
        assertTrue(in.matches("\\d\\d:\\d\\d"));
        MainActivity2 clockOut = Robolectric.buildActivity(MainActivity2.class, day).setup().get();
        assertEquals("Clock In: " + in, text(clockOut, R.id.clock_in));
        // Without the reset, the clock-in toast is still the latest, so the wait in clock would
        // end at once.
        ShadowToast.reset();
        clock(clockOut);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Clocked out Muthu Raj"));
        assertTrue(clockOut.isFinishing());

        day = open("Muthu");
        assertEquals(MainActivity3.class.getName(), day.getComponent().getClassName());
        // Clocking out leaves the recorded clock-in time unchanged.
        assertEquals(in, day.getStringExtra("in"));
        MainActivity3 done = Robolectric.buildActivity(MainActivity3.class, day).setup().get();
        assertEquals("Clock Out: " + day.getStringExtra("out"), text(done, R.id.clock_out));
        assertTrue(day.getStringExtra("out").matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void clockingInTwiceShowsTheServersMessageAndStays() throws Exception {
        Intent day = open("Siti");
        clock(Robolectric.buildActivity(MainActivity.class, day).setup().get());
        // Cleared for the same reason, so the wait ends on the second reply's toast.
        ShadowToast.reset();
        // The same Intent is reused, so the second post carries the same student and day.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, day).setup().get();
        clock(again);
        assertEquals("Siti Aminah is already clocked in today", ShadowToast.getTextOfLatestToast());
        // A reply with error true shows its message and keeps the screen.
        assertFalse(again.isFinishing());
    }
}
