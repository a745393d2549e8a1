/*
 * Backs a list view over the caller's own DataModel list, with nothing copied. Because of that, a
 * checkbox change writes straight into that list, and the caller reads the picks from it
 * afterwards. Rows reuse convertView, so getView binds label, state and listener again on every
 * call.
 */
package wws.com.my.school_house.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

import wws.com.my.school_house.R;
import wws.com.my.school_house.model.DataModel;

/**
 * A CheckBox row per DataModel, labelled with its label and checked by its flag. Checking or
 * unchecking a row sets the flag of that model.
 */
public class CustomAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference: count and rows follow this list, and changing it needs
     * notifyDataSetChanged before the view sees it.
     */
    private ArrayList<DataModel> modelArrayList;

    public CustomAdapter(Context context, ArrayList<DataModel> modelArrayList) {
        this.context = context;
        this.modelArrayList = modelArrayList;
    }

    @Override
    public int getCount() {
        return modelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.check_row, parent, false);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check);
        // The listener goes first, so restoring a reused row's state does not set another model.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(modelArrayList.get(position).getRemark());
        checkBox.setChecked(modelArrayList.get(position).getSelected());
        // The listener captures the position of this bind, and the next bind of the same view
        // replaces it, so a reused row always writes to its current model.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                modelArrayList.get(position).setSelected(isChecked);
            }
        });
        return convertView;
    }
}
