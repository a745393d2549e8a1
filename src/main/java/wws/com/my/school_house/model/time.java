package wws.com.my.school_house.model;

import java.io.Serializable;

/**
 * The type of landing_model's time field. Serializable, so a landing_model holding one can still
 * be serialized.
 */
public class time implements Serializable {
}
