/*
 * Shows one card per student with their name, a clock-in or clock-out label and an expandable
 * nested list of that student's attendance history, or a single placeholder row when there are no
 * students. Each bind rebuilds the student's history by filtering the shared history list by id
 * into a fresh list, then hands it to a nested record_adapter. Expansion state is held only in the
 * views' visibility, so every rebind starts collapsed. Clicks on the card and on the history label
 * go to the MyAdapterListener with the position captured at bind time.
 */
package wws.com.my.school_house.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import wws.com.my.school_house.R;
import wws.com.my.school_house.model.landing_model;

public class landing_adapter extends RecyclerView.Adapter<landing_adapter.ViewHolder> {
    private static final int VIEW_TYPE_DATA = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    public MyAdapterListener onClickListener;
    Boolean i = true;
    private Context mContext;
    private ArrayList<landing_model> studentArrayList;
    /**
     * Holds history entries for all students together; each bound row picks out its own entries by
     * matching id.
     */
    private ArrayList<landing_model> historyList;
    /**
     * Replaced with a new list on every bind, so it only ever holds entries for the student
     * currently being bound.
     */
    private ArrayList<landing_model> finalList;
    private SparseBooleanArray mSelectedItemsIds;
    private static String today;
    private record_adapter historyAdapter;
    private LinearLayoutManager lln;


    /**
     * Every callback gets the clicked view and the adapter position that row had when it was
     * bound.
     */
    public interface MyAdapterListener {
        void iconTextViewOnClick(View v, int position);
        void iconImageViewOnClick(View v, int position);
        void iconViewAllOnClick(View v, int position);

    }

    /**
     * The lists are kept by reference and read again on every bind, so later changes to them
     * appear only when RecyclerView rebinds, for example after notifyDataSetChanged.
     */
    public landing_adapter(Context mContext, ArrayList<landing_model> studentArrayList,
                           ArrayList<landing_model> historyList, MyAdapterListener myAdapterListener) {
        this.mContext = mContext;
        this.studentArrayList = studentArrayList;
        this.historyList = historyList;
        // Holds the day of the month without padding, such as "7" or "23". It is static, so the
        // adapter built most recently sets it for all instances.
        today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        this.mSelectedItemsIds = new SparseBooleanArray();
        this.onClickListener = myAdapterListener;


    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position. Together with
        // getItemCount this gives exactly one EMPTY row for an empty list and all DATA rows
        // otherwise.
        return studentArrayList.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_DATA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts use the same ViewHolder class; each bind branch reads only the views its
        // own layout is meant to supply.
        ViewHolder vh;
        if (viewType == VIEW_TYPE_DATA) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_landing, parent, false);
            vh = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);
            vh = new ViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        finalList = new ArrayList<>();
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_DATA) {
            // A new layout manager is set on the nested list on every bind, so a reused holder
            // never keeps the previous one.
            lln = new LinearLayoutManager(mContext);
            holder.hrecyclerView.setLayoutManager(lln);

            final landing_model student = studentArrayList.get(position);
            // Hiding both views here makes every bound row start collapsed, matching the expand
            // arrow set further down.
            holder.hrecyclerView.setVisibility(View.GONE);
            holder.history.setVisibility(View.GONE);
            // Each student starts with no history adapter, so it never shows another student's rows.
            historyAdapter = null;
            // Copies id, timer and ttime of each matching entry into a new model. For example,
            // history ids [A, B, A] bound for student A give two entries in finalList.
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).getId().equals(student.getId())) {
                    Log.d("frag_landing", historyList.get(i).getId() + student.getId());
                    landing_model lmd = new landing_model();
                    lmd.setId(historyList.get(i).getId());
                    lmd.setTimer(historyList.get(i).getTimer());
                    lmd.setTtime(historyList.get(i).getTtime());
                    finalList.add(lmd);

                    // Every match builds a new adapter over the same finalList, so the adapter
                    // that remains after the loop is backed by the list of all matches.
                    historyAdapter = new record_adapter(mContext, finalList, student.getId(), new record_adapter.MyAdapterListener() {
                        @Override
                        public void iconTextViewOnClick(View v, int position) {

                        }

                        @Override
                        public void iconImageViewOnClick(View v, int position) {

                        }
                    });

                }
            }


            // If no entries matched, the adapter is null and the nested list shows no rows.
            holder.hrecyclerView.setAdapter(historyAdapter);
            holder.name.setText(student.getName());
            holder.message.setText(student.getCout());
            // A reused row may have hidden the label for status "2", so it is shown again first.
            holder.status.setVisibility(View.VISIBLE);
            // "0" gives a Clock In label on round_courner and "1" a Clock Out label on
            // round_cournerred. Any other value except "2" keeps the label text and background
            // left by the last bind.
            if (student.getStatus().equals("0")) {
                holder.status.setText("Clock In");
                holder.status.setBackground(mContext.getResources().getDrawable(R.drawable.round_courner));

            } else if (student.getStatus().equals("1")) {
                holder.status.setText("Clock Out");
                holder.status.setBackground(mContext.getResources().getDrawable(R.drawable.round_cournerred));

            } else if (student.getStatus().equals("2")) {
                holder.status.setVisibility(View.GONE);
            }




            // The position is captured when the row is bound, so the callback gets that index even
            // if the list has changed since.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.iconImageViewOnClick(view, position);
                }
            });
            holder.history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.iconViewAllOnClick(view, position);
                }
            });


            // The arrow and header are reset on every bind because a reused holder may have been
            // left expanded.
            holder.arrow.setImageResource(R.drawable.ic_group_expand_00);
                    holder.h_header.setVisibility(View.GONE);
                    holder.btnInfo.setOnClickListener(new View.OnClickListener() {
                       @Override
                         public void onClick(View v) {
                           // Whether the row is open is read from the history label's visibility;
                           // no other state records it. Expanding shows the label and nested list
                           // but not h_header, and collapsing hides all three.
                           boolean shouldExpand = holder.history.getVisibility() == View.GONE;
                           Log.d("frag", String.valueOf(shouldExpand));
                           if (shouldExpand) {
                               Log.d("frag", String.valueOf(shouldExpand));
                               Log.d("frag", String.valueOf(position));
                               holder.history.setVisibility(View.VISIBLE);
                               holder.hrecyclerView.setVisibility(View.VISIBLE);
                               holder.arrow.setImageResource(R.drawable.ic_group_collapse_00);

                           } else {
                               Log.d("frag", String.valueOf(shouldExpand));

                               holder.history.setVisibility(View.GONE);
                               holder.h_header.setVisibility(View.GONE);
                               holder.hrecyclerView.setVisibility(View.GONE);
                               holder.arrow.setImageResource(R.drawable.ic_group_expand_00);
                           }

                       }
                   });
               }else if  (viewType == VIEW_TYPE_EMPTY) {
                    // Only the placeholder layout's empty text view is set in this branch.
                    holder.empty.setText("No Projects Found");
                 }
           }


    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row has a slot, for example 0 students
        // gives 1 and 4 students gives 4.
        return studentArrayList.size() == 0 ? 1 : studentArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, message, status, count, empty, history;
        CardView cardView;
        LinearLayout btnInfo, h_header;
        ImageView arrow;
        private LinearLayoutManager lln;


        private RecyclerView hrecyclerView;


        /**
         * Views are looked up once per holder here, so binds never have to search the layout.
         */
        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            message = (TextView) view.findViewById(R.id.message);
            status = (TextView) view.findViewById(R.id.timestamp);
            count = (TextView) view.findViewById(R.id.count);
            cardView = (CardView) view.findViewById(R.id.card_view);
            btnInfo = (LinearLayout) view.findViewById(R.id.bottom);
            h_header = (LinearLayout) view.findViewById(R.id.h_header);
            empty = (TextView) view.findViewById(R.id.group_chat_empty);
            history = (TextView) view.findViewById(R.id.c_histry);
            arrow = (ImageView) view.findViewById(R.id.arrow);

            hrecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);



        }
    }

}
