/*
 * Tests the two remark pickers: remarks, with an ExpandableListView of grouped checkboxes, and
 * new_remarks, with a flat ListView, both as started from the day screens and as given picks
 * through extras. Helpers open a picker by clicking btn_remarks and taking the started intent,
 * find a checkbox row by its label after running pending main-looper work, and tap group headers.
 * The done menu item must return RESULT_OK with an intent, which the test feeds back to
 * MainActivity, while the home item must finish with RESULT_CANCELED. remarks takes its starting
 * picks from the StringKey extra and new_remarks from key, both as ArrayLists of DataModel.
 */
package wws.com.my.school_house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import wws.com.my.school_house.model.DataModel;

@RunWith(RobolectricTestRunner.class)
public class RemarksTest {

    /** Opens the remark screen that a button of the given day screen starts. */
    private static Intent openRemarks(Activity day) {
        day.findViewById(R.id.btn_remarks).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call gives the next
        // start or null.
        return shadowOf(day).getNextStartedActivity();
    }

    /**
     * Looks only at the children currently attached to the list, so a row in a collapsed group or
     * scrolled out of view is not found and an AssertionError names the label.
     */
    private static CheckBox row(ViewGroup list, String label) {
        // Idling first lets a layout or adapter update posted by an earlier click finish before
        // the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof CheckBox && ((CheckBox) list.getChildAt(i)).getText().toString().equals(label)) {
                return (CheckBox) list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static void tapHeader(ExpandableListView list, int group) {
        // The packed group position is turned into a flat list position and used directly as a
        // child index, which holds only while the list shows its first item at the top.
        list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group))).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a one-element list in the shape both pickers accept as starting picks: a DataModel
     * with the given remark and selected flag.
     */
    private static ArrayList<DataModel> picked(String label, boolean selected) {
        DataModel model = new DataModel();
        model.setRemark(label);
        model.setSelected(selected);
        return new ArrayList<>(Arrays.asList(model));
    }

    @Test
    public void picksGoBackToMainActivityOnceEach() {
        MainActivity day = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Intent request = openRemarks(day);
        remarks screen = Robolectric.buildActivity(remarks.class, request).setup().visible().get();
        ExpandableListView list = screen.findViewById(R.id.expandable_list);
        // Group 0 is opened, Cough checked and the group closed; then group 2 is opened for Late.
        tapHeader(list, 0);
        row(list, "Cough").performClick();
        tapHeader(list, 0);
        tapHeader(list, 2);
        // Three clicks toggle Late on, off and on, so the result must still name it once, next to
        // Cough.
        row(list, "Late").performClick();
        row(list, "Late").performClick();
        row(list, "Late").performClick();

        shadowOf(screen).clickMenuItem(R.id.done);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // receiveResult hands the picker's result intent to MainActivity as the answer to the
        // request it started.
        shadowOf(day).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The order of the picks is not fixed, so the shown words are sorted and html is accepted
        // in either order, each remark followed by a comma.
        String[] shown = day.remark.getText().toString().trim().split("\\s+");
        Arrays.sort(shown);
        assertEquals(Arrays.asList("Cough", "Late"), Arrays.asList(shown));
        assertTrue(day.html.equals("Late,Cough,") || day.html.equals("Cough,Late,"));
    }

    @Test
    public void headersToggleAndPassedPicksStartChecked() {
        // Only Cough comes in, marked selected, so its checkbox must start checked while Redness
        // starts unchecked.
        Intent request = new Intent().putExtra("StringKey", picked("Cough", true));
        remarks screen = Robolectric.buildActivity(remarks.class, request).setup().visible().get();
        ExpandableListView list = screen.findViewById(R.id.expandable_list);
        // The same header tapped twice must expand and then collapse group 0.
        tapHeader(list, 0);
        assertTrue(list.isGroupExpanded(0));
        assertTrue(row(list, "Cough").isChecked());
        assertFalse(row(list, "Redness").isChecked());
        tapHeader(list, 0);
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void newRemarksListsTheLabelsAndDoneReturnsOk() {
        // new_remarks opened from MainActivity2 is expected to list 29 rows, none checked, and to
        // return RESULT_OK with "ok" under myResult.
        Intent request = openRemarks(Robolectric.buildActivity(MainActivity2.class, new Intent()).setup().get());
        new_remarks screen = Robolectric.buildActivity(new_remarks.class, request).setup().visible().get();
        ListView list = screen.findViewById(R.id.lv);
        assertEquals(29, list.getAdapter().getCount());
        assertFalse(row(list, "Redness").isChecked());

        shadowOf(screen).clickMenuItem(R.id.done);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("ok", shadowOf(screen).getResultIntent().getStringExtra("myResult"));
    }

    @Test
    public void newRemarksRestoresChecksByPosition() {
        // Two DataModels whose remark is "any" go in under key: the rows show the picker's own
        // labels, and the checked state is matched by position, so the second row, Redness, starts
        // checked.
        ArrayList<DataModel> key = picked("any", false);
        key.addAll(picked("any", true));
        new_remarks screen = Robolectric.buildActivity(new_remarks.class, new Intent().putExtra("key", key)).setup().visible().get();
        ListView list = screen.findViewById(R.id.lv);
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(row(list, "Visual HealthCheck").isChecked());
        assertTrue(row(list, "Redness").isChecked());
        // Clicking the row must write the change back into the adapter's DataModel, not only into
        // the checkbox.
        row(list, "Redness").performClick();
        assertFalse(((DataModel) list.getAdapter().getItem(1)).getSelected());
    }

    @Test
    public void upReturnsWithoutAResult() {
        // Both pickers get a selected pick, so the home item is tested on screens that hold a
        // choice.
        Activity[] screens = {
                Robolectric.buildActivity(remarks.class, new Intent().putExtra("StringKey", picked("Late", true))).setup().get(),
                Robolectric.buildActivity(new_remarks.class, new Intent().putExtra("key", picked("Late", true))).setup().get()};
        for (Activity screen : screens) {
            // android.R.id.home is the action bar's Up item; each screen must finish with
            // RESULT_CANCELED, the result an activity has when none was set.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        }
    }
}
