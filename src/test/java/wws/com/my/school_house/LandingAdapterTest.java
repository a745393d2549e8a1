/*
 * Tests landing_adapter in a bare Activity. show builds a RecyclerView from a class list and a
 * history list, with a listener that records icon taps, then idles the main looper so the rows are
 * laid out. The tests cover the labels chosen by status, history filtered by class id, the arrow
 * swapping on expand and collapse, the card tap callback, the label after a notify, and the row
 * shown for an empty list.
 */
package wws.com.my.school_house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import wws.com.my.school_house.adapters.landing_adapter;
import wws.com.my.school_house.model.landing_model;

@RunWith(RobolectricTestRunner.class)
public class LandingAdapterTest {
    /**
     * Positions passed to iconImageViewOnClick, in call order.
     */
    private final ArrayList<Integer> opened = new ArrayList<>();

    private RecyclerView show(ArrayList<landing_model> classes, ArrayList<landing_model> history) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new landing_adapter(activity, classes, history, new landing_adapter.MyAdapterListener() {
            public void iconTextViewOnClick(View v, int position) {
            }

            public void iconImageViewOnClick(View v, int position) {
                opened.add(position);
            }

            public void iconViewAllOnClick(View v, int position) {
            }
        }));
        activity.setContentView(list);
        // Runs the layout passes posted to the main looper, so the children exist before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * cout and ttime are fixed. The id ties a class to the history rows that share it.
     */
    private static landing_model item(String id, String name, String status, String timer) {
        landing_model model = new landing_model();
        model.setId(id);
        model.setName(name);
        model.setCout("12");
        model.setStatus(status);
        model.setTimer(timer);
        model.setTtime("08:00");
        return model;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * One call both toggles and measures: it clicks the card's bottom view, then returns the
     * nested list's child count if it is visible, or -1 if it is hidden.
     */
    private static int historyRows(View card) {
        card.findViewById(R.id.bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = card.findViewById(R.id.recycler_view);
        return rows.getVisibility() == View.VISIBLE ? rows.getChildCount() : -1;
    }

    @Test
    public void cardsShowTheirLabelsAndOnlyTheirOwnHistory() {
        // Class "1" has status "0" and class "2" has status "1"; the only history row has id "1".
        RecyclerView list = show(
                new ArrayList<>(Arrays.asList(item("1", "Year 1 Amber", "0", null), item("2", "Year 2 Blue", "1", null))),
                new ArrayList<>(Arrays.asList(item("1", null, null, "Monday"))));
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("Year 1 Amber", text(first, R.id.name));
        // Status "0" labels the card "Clock In" and status "1" labels it "Clock Out".
        assertEquals("Clock In", text(first, R.id.timestamp));
        assertEquals("Clock Out", text(second, R.id.timestamp));

        // The first toggle opens class "1"'s list with its single row.
        assertEquals(1, historyRows(first));
        assertEquals("Monday", text(((RecyclerView) first.findViewById(R.id.recycler_view)).getChildAt(0), R.id.timer));
        ImageView arrow = first.findViewById(R.id.arrow);
        // The open list shows the collapse arrow; the next toggle hides the list, giving -1, and
        // brings back the expand arrow.
        assertEquals(R.drawable.ic_group_collapse_00, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertEquals(-1, historyRows(first));
        assertEquals(R.drawable.ic_group_expand_00, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // Class "2" opens with no rows, because the history is filtered by id.
        assertEquals(0, historyRows(second));

        // A tap on the whole second card reports position 1 through iconImageViewOnClick.
        second.performClick();
        assertEquals(Arrays.asList(1), opened);

        ArrayList<landing_model> classes = new ArrayList<>(Arrays.asList(item("3", "Year 3 Green", "2", null)));
        list = show(classes, new ArrayList<landing_model>());
        // Status "2" hides the timestamp.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.timestamp).getVisibility());
        // The item is replaced in the same list the adapter holds. The rebind must make the label
        // visible again, so a reused view keeps no hidden state.
        classes.set(0, item("3", "Year 3 Green", "0", null));
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.timestamp).getVisibility());
        assertEquals("Clock In", text(list.getChildAt(0), R.id.timestamp));
    }

    @Test
    public void anEmptyListSaysSo() {
        RecyclerView list = show(new ArrayList<landing_model>(), new ArrayList<landing_model>());
        // An empty class list still gives one child, which holds the empty message.
        assertEquals("No Projects Found", text(list.getChildAt(0), R.id.group_chat_empty));
    }
}
