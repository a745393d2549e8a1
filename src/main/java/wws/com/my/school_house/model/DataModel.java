/*
 * Mutable bean for one remark. CustomAdapter writes the flag, and ExpandListAdapter reads label
 * and flag to check remarks at the start.
 */
package wws.com.my.school_house.model;

import java.io.Serializable;

/**
 * A remark label and whether it is picked. Serializable, so lists of it travel in Intent extras.
 */
public class DataModel implements Serializable {

    /**
     * false by default, so a new model starts unpicked.
     */
    private boolean isSelected;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
