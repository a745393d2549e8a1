/*
 * Backs the history RecyclerView of one class. It binds each landing_model's timer and ttime into
 * a record_row, and sends taps on the timer text and the icon to the MyAdapterListener passed in.
 * Click listeners are set again on every bind, so a reused holder reports the row it currently
 * shows.
 */
package wws.com.my.school_house.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import wws.com.my.school_house.R;
import wws.com.my.school_house.model.landing_model;

/**
 * The history rows of one class, each showing its timer and ttime. Tapping the text calls
 * iconTextViewOnClick and tapping the icon calls iconImageViewOnClick, with the row's position.
 */
public class record_adapter extends RecyclerView.Adapter<record_adapter.ViewHolder> {

    /**
     * A subinterface with no members of its own. The constructor takes this type, so a listener
     * must implement record_adapter.MyAdapterListener, even though the methods are those of the
     * shared interface.
     */
    public interface MyAdapterListener extends wws.com.my.school_house.listener.MyAdapterListener {
    }

    private Context mContext;
    private ArrayList<landing_model> recordArrayList;
    private String id;
    private MyAdapterListener onClickListener;

    public record_adapter(Context mContext, ArrayList<landing_model> recordArrayList, String id,
                          MyAdapterListener onClickListener) {
        this.mContext = mContext;
        this.recordArrayList = recordArrayList;
        this.id = id;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.record_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.timer.setText(recordArrayList.get(position).getTimer());
        holder.ttime.setText(recordArrayList.get(position).getTtime());
        // position is the one at bind time. After items are inserted or removed without rebinding,
        // a tap can report an earlier position.
        holder.timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.iconTextViewOnClick(view, position);
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.iconImageViewOnClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private and found once per holder; onBindViewHolder fills them in.
         */
        TextView timer, ttime;
        ImageView icon;

        public ViewHolder(View view) {
            super(view);
            timer = (TextView) view.findViewById(R.id.timer);
            ttime = (TextView) view.findViewById(R.id.ttime);
            icon = (ImageView) view.findViewById(R.id.icon);
        }
    }
}
