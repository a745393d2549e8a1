package wws.com.my.school_house.listener;

import java.util.ArrayList;

import wws.com.my.school_house.model.landing_model;

/**
 * onTotalChanged receives the whole current list. expandGroupEvent passes a group position and a
 * flag.
 */
public interface TotalListener {
    void onTotalChanged(ArrayList<landing_model> counterfilist);
    void expandGroupEvent(int groupPosition, boolean flag);
}
