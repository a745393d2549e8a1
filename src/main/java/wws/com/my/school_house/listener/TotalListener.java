package wws.com.my.school_house.listener;

import java.util.ArrayList;

import wws.com.my.school_house.model.landing_model;

/**
 * onTotalChanged receives the whole current list. expandGroupEvent passes a group position and
 * whether it is expanded.
 */
public interface TotalListener {
    void onTotalChanged(ArrayList<landing_model> sum);
    void expandGroupEvent(int groupPosition, boolean isExpanded);
}
