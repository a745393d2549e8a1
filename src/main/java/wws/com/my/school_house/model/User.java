/*
 * Holds nine user strings with no validation, so any of them may be null. The full constructor
 * sets them in field order; with the empty constructor they are set one by one through the
 * setters. It implements Serializable so instances can be written with Java serialization.
 */
package wws.com.my.school_house.model;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * These fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String id,p_fin,p_name,sp_fin,sp_name,sp_mail,rmail,mail,mobile;



    public User() {
    }

    public User(String id, String p_fin, String p_name, String sp_fin, String sp_name, String
            sp_mail, String rmail, String mail, String mobile) {
        this.id= id;
        this.p_fin= p_fin;
        this.p_name= p_name;
        this.sp_fin= sp_fin;
        this.sp_name= sp_name;
        this.sp_mail= sp_mail;
        this.rmail= rmail;
        this.mail= mail;
        this.mobile= mobile;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getP_fin() {
        return p_fin;
    }

    public void setP_fin(String p_fin) {
        this.p_fin = p_fin;
    }
    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }
    public String getSp_fin() {
        return sp_fin;
    }

    /**
     * The parameter is named roll but its value is stored in sp_fin.
     */
    public void setSp_fin(String roll) {
        this.sp_fin = roll;
    }
    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }
    public String getSp_mail() {
        return sp_mail;
    }

    public void setSp_mail(String sp_mail) {
        this.sp_mail = sp_mail;
    }

    public String getRmail() {
        return rmail;
    }

    /**
     * The parameter fmail is stored in rmail.
     */
    public void setRmail(String fmail) {
        this.rmail = fmail;
    }

    public String getmail() {
        return mail;
    }

    public void setmail(String mail) {
        this.mail = mail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
