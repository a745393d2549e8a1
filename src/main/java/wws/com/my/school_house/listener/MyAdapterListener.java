/*
 * Two callbacks report a click on an item's icon image or text, with its position.
 */
package wws.com.my.school_house.listener;

import android.view.View;

public interface MyAdapterListener {
    void iconImageViewOnClick(View v, int position);
    void iconTextViewOnClick(View v, int position);
}
