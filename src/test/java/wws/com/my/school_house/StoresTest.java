/*
 * Tests the app's local stores without any screen: the LoginDataBaseAdapter student table, the
 * MyPreferenceManager user and notification store, and the ConnectionReceiver broadcast. Each test
 * uses the Robolectric application context, which Robolectric builds fresh for each test, so the
 * database and preferences start empty. The adapter test depends on call order: get_offine_slist
 * leaves the database closed, so open() is called again before each later query or drop.
 */
package wws.com.my.school_house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wws.com.my.school_house.app_files.MyPreferenceManager;
import wws.com.my.school_house.database.LoginDataBaseAdapter;
import wws.com.my.school_house.model.User;
import wws.com.my.school_house.model.landing_model;
import wws.com.my.school_house.utils.ConnectionReceiver;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void offlineStudentTable() {
        LoginDataBaseAdapter students = new LoginDataBaseAdapter(context).open();
        // Ten string fields go in per student, and the search below reads them back through the
        // landing_model getters in the same order.
        students.student_entry("7", "Joanne Lim", "2", "Year 2 Blue", "1", "16", "12", "2026", "08:05", "");
        students.student_entry("8", "Muthu Raj", "2", "Year 2 Blue", "0", "16", "12", "2026", "", "");
        ArrayList<landing_model> all = students.get_offine_slist();
        assertEquals(2, all.size());
        assertEquals("Muthu Raj", all.get(1).getName());
        // get_offine_slist closes the database after reading, which is why the next calls chain
        // open() first.
        assertFalse(students.db.isOpen());

        // "ann" matches only one of the two names, so the search is by part of the name.
        List<landing_model> found = students.open().search_with_name("ann");
        assertEquals(1, found.size());
        landing_model joanne = found.get(0);
        assertEquals(Arrays.asList("7", "Joanne Lim", "2", "Year 2 Blue", "1", "16", "12", "2026", "08:05", ""),
                Arrays.asList(joanne.getId(), joanne.getName(), joanne.getCin(), joanne.getCout(), joanne.getStatus(),
                        joanne.getdate(), joanne.getlat(), joanne.getlang(), joanne.getEntryid(), joanne.getTaskid()));

        // After droptable, get_offine_slist is expected to return an empty list rather than fail.
        students.open().droptable();
        assertEquals(0, students.get_offine_slist().size());
    }

    @Test
    public void signedInUserAndNotifications() {
        MyPreferenceManager preferences = new MyPreferenceManager(context);
        // All nine User fields are distinct strings, so a getter returning the wrong field fails
        // the list comparison below.
        preferences.storeUser(new User("42", "F1", "Parent", "F2", "Supervisor", "s@school.example", "r@school.example", "p@school.example", "0123"));
        User user = preferences.getUser();
        assertEquals(Arrays.asList("42", "F1", "Parent", "F2", "Supervisor", "s@school.example", "r@school.example", "p@school.example", "0123"),
                Arrays.asList(user.getId(), user.getP_fin(), user.getP_name(), user.getSp_fin(), user.getSp_name(),
                        user.getSp_mail(), user.getRmail(), user.getmail(), user.getMobile()));

        preferences.addNotification("first");
        preferences.addNotification("second");
        // Notifications are kept as one string joined by '|', in the order added.
        assertEquals("first|second", preferences.getNotifications());

        // clear() must drop both the user and the notifications, after which both getters return
        // null.
        preferences.clear();
        assertNull(preferences.getUser());
        assertNull(preferences.getNotifications());
    }

    @Test
    public void connectivityBroadcastReportsTheActiveNetwork() {
        final ArrayList<Boolean> reported = new ArrayList<>();
        // connectionReceiverListener is a static field, so the listener set here stays for later
        // tests unless it is reset at the end.
        ConnectionReceiver.connectionReceiverListener = new ConnectionReceiver.ConnectionReceiverListener() {
            @Override
            public void onNetworkConnectionChanged(boolean isConnected) {
                reported.add(isConnected);
            }
        };
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The broadcast is sent and the main looper idled so the receiver has run before
        // isConnected is checked.
        shadowOf(cm).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConnectionReceiver.isConnected());

        // newInstance builds a connected WiFi NetworkInfo, so after the second broadcast
        // isConnected must turn true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConnectionReceiver.isConnected());

        // The listener must have been called once per broadcast, in order, with the state seen
        // each time.
        assertEquals(Arrays.asList(false, true), reported);
        ConnectionReceiver.connectionReceiverListener = null;
    }
}
