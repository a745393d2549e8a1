/*
 * Backs a RecyclerView of students from the caller's landing_model list, binding the name and the
 * cout value into each row. The nested RecyclerTouchListener is added to a RecyclerView on its
 * own. It feeds touches to a GestureDetector and turns a finished single tap or a long press into
 * ClickListener calls carrying the row's adapter position. It never consumes a touch, so scrolling
 * and the rows' own views keep working.
 */
package wws.com.my.school_house.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import wws.com.my.school_house.R;
import wws.com.my.school_house.model.landing_model;

/**
 * A row per student, with its name and class name. The list is the caller's own, so the caller
 * notifies after each change.
 */
public class classlist_adapter extends RecyclerView.Adapter<classlist_adapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<landing_model> studentArrayList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder, so binding does not search the row's views again.
         */
        public TextView name, cname;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            cname = (TextView) view.findViewById(R.id.cname);
        }
    }

    public classlist_adapter(Context mContext, ArrayList<landing_model> studentArrayList) {
        this.mContext = mContext;
        this.studentArrayList = studentArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.classlist_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        landing_model student = studentArrayList.get(position);
        holder.name.setText(student.getName());
        // The class-name view shows the model's cout value.
        holder.cname.setText(student.getCout());
    }

    @Override
    public int getItemCount() {
        return studentArrayList.size();
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * A tap on a row calls onClick, a long press onLongClick, each with the row under the finger.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // The detector keeps gesture state across calls, so it has to see the events of one
            // touch in order.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // True only on the lift of a tap that did not become a scroll or long press.
                    // onInterceptTouchEvent tests this value to fire onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press comes from the detector's own timer, not from an event passed
                    // in here, so the row is found from the press point.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a row
                        // whose item is being removed, so the listener can receive -1.
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the && order, the detector only sees events that land on a row while a
            // listener is set; events over empty space never reach it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false keeps the RecyclerView handling the touch itself. For the same
            // reason, onTouchEvent below is never called for this listener.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
