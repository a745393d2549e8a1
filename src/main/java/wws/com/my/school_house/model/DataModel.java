package wws.com.my.school_house.model;

import java.io.Serializable;

/**
 * A remark label and whether it is picked. Serializable, so lists of it travel in Intent extras.
 */
public class DataModel implements Serializable {

    private boolean isSelected;
    private String animal;

    public String getAnimal() {
        return animal;
    }

    public void setAnimal(String animal) {
        this.animal = animal;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
