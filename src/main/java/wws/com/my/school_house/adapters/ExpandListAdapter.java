/*
 * Backs an expandable list whose groups and children come from the static remarks.data array, with
 * headings from a fixed array. The constructor builds a checked matrix of the same shape, and
 * child rows read and write it, so a check survives row reuse. Events go to the TotalListener
 * given to setmListener. A newly checked remark is sent as a one-item list of landing_model
 * holding its label, and a header tap passes its group position and expanded state. Unchecking
 * updates only the matrix and reports nothing.
 */
package wws.com.my.school_house.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

import wws.com.my.school_house.R;
import wws.com.my.school_house.listener.TotalListener;
import wws.com.my.school_house.model.DataModel;
import wws.com.my.school_house.model.landing_model;
import wws.com.my.school_house.remarks;

/**
 * The groups of remarks.data, each under its heading, with a CheckBox for each remark. A remark
 * starts checked when the passed list holds a selected DataModel with its label. Checking a remark
 * reports it through onTotalChanged; tapping a heading asks for expandGroupEvent.
 */
public class ExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * Index-aligned with the groups of remarks.data. getGroup and getGroupView index it by group,
     * so remarks.data must not have more than three groups.
     */
    private static final String[] headings = {"Visual HealthCheck", "Illness", "Misc Status"};

    private Context context;
    /**
     * checked[g][c] is the state of label remarks.data[g][c]. It is the only store of checkbox
     * state, because the views themselves are reused.
     */
    private boolean[][] checked;
    private TotalListener mListener;

    public ExpandListAdapter(Context context, ArrayList<DataModel> clist) {
        this.context = context;
        // The matrix takes its shape from remarks.data, not from clist, so rows can be jagged and
        // every child has a cell.
        checked = new boolean[remarks.data.length][];
        for (int g = 0; g < remarks.data.length; g++) {
            checked[g] = new boolean[remarks.data[g].length];
            for (int c = 0; c < remarks.data[g].length; c++) {
                // Any selected model with an equal label checks the cell; unselected models,
                // duplicates and labels not in the data change nothing. For example, one selected
                // model whose remark equals remarks.data[1][2] leaves only checked[1][2] true.
                for (DataModel model : clist) {
                    if (model.getSelected() && remarks.data[g][c].equals(model.getRemark())) {
                        checked[g][c] = true;
                    }
                }
            }
        }
    }

    /**
     * Both the header taps and the checkbox handlers call this listener, so it must be set before
     * the list can be tapped.
     */
    public void setmListener(TotalListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getGroupCount() {
        return remarks.data.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return remarks.data[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headings[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return remarks.data[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.remark_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_name)).setText(headings[groupPosition]);
        // The header takes the tap itself, so the list does not toggle the group a second time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isExpanded is the state captured when this header was bound. The list binds
                // headers again after a toggle, so the next tap carries the new state.
                mListener.expandGroupEvent(groupPosition, isExpanded);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.check_row, parent, false);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check);
        // Cleared first so that setChecked, when restoring a reused row, neither writes into
        // another cell nor reports a pick.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(remarks.data[groupPosition][childPosition]);
        checkBox.setChecked(checked[groupPosition][childPosition]);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked[groupPosition][childPosition] = isChecked;
                // Each check sends a fresh one-item list, so the listener gets picks one at a time
                // and keeps its own total.
                if (isChecked) {
                    landing_model picked = new landing_model();
                    picked.setName(remarks.data[groupPosition][childPosition]);
                    ArrayList<landing_model> sum = new ArrayList<>();
                    sum.add(picked);
                    mListener.onTotalChanged(sum);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
