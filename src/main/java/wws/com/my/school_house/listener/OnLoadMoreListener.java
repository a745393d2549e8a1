/*
 * One callback with no arguments, called to ask for more items.
 */
package wws.com.my.school_house.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
