/*
 * Helpers shared by the activity tests: start runs one SchoolServer and records its URL in the
 * schoolhouse.base_url system property, search types a term and pumps the main looper until the
 * reply has been shown, and tap sends a touch down and up to a RecyclerView row. start must run
 * before an activity that calls the server is built.
 */
package wws.com.my.school_house;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.SchoolServer;

/**
 * Starts the school's stand-in server once for the whole run and points the app at it; EndPoints
 * keeps the address once read, so every test shares the one server.
 */
final class Stub {
    private Stub() {
    }

    /**
     * synchronized, and the property check makes later calls do nothing, so every test reuses the
     * first server; port 0 lets the system pick a free port, read back through port().
     */
    static synchronized void start() throws IOException {
        if (System.getProperty("schoolhouse.base_url") == null) {
            // SchoolServer.STUDENTS is a relative path, so tests must run with the project root as
            // working directory.
            SchoolServer server = new SchoolServer(0, Paths.get(SchoolServer.STUDENTS));
            System.setProperty("schoolhouse.base_url", "http://127.0.0.1:" + server.port() + "/v1/index_parentV1.php");
        }
    }

    /** Lets Volley's reply reach the main looper, for at most ten seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of a 25 ms sleep give Volley's background threads real time to answer, while
        // idleFor advances the main looper so posted replies are delivered. If done never turns
        // true the loop just ends and the caller's assertions fail.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Types into the search box, waits for the reply and lets the list lay its rows out (a second
     * passes, as for a person, so taps on two searches are no double tap). */
    static void search(landing_screen activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.search)).setText(text);
        // pbar not visible means the search is over, or that none started, as for short terms.
        await(() -> activity.findViewById(R.id.pbar).getVisibility() != View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger's tap on the middle of a RecyclerView's row. */
    static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // The row's centre in the list's own coordinates, which is what dispatchTouchEvent on the
        // list expects.
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, so the list sees a short tap, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
