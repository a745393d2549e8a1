/*
 * A list-row model with seventeen string fields, a time object and a selection flag, each with
 * accessors. The full constructor sets everything except isSelected, which starts false. The empty
 * constructor leaves every field null, so a caller such as LoginDataBaseAdapter fills only the
 * fields it has. Serializing an instance requires the time field's class to be Serializable
 * whenever that field is non-null.
 */
package wws.com.my.school_house.model;

import java.io.Serializable;

public class landing_model implements Serializable {

    String id,project_id,name,location, date,lat,lang,status,
            entryid,taskid,cin,cout,timer,ttime,image,yid,year;
    /**
     * Not a constructor argument and never read from the database, so each new instance starts
     * unselected until setSelected is called.
     */
    private boolean isSelected = false;
    time time;

    public landing_model() {
    }

    /**
     * Arguments are assigned in declaration order, with lat and lang between date and status; many
     * adjacent String parameters make a swapped argument easy to miss.
     */
    public landing_model(String id, String project_id, String name, String location, String date, String lat,
                       String lang, String status, String entryid,
                       String taskid, String cin, String cout, String timer, String ttime, String image, String
                               yid ,String year,time time) {
        this.id= id;
        this.project_id= project_id;
        this.name= name;
        this.location= location;
        this.date= date;
        this.lat= lat;
        this.lang= lang;
        this.status= status;
        this.entryid = entryid;
        this.taskid = taskid;
        this.cin = cin;
        this.cout = cout;
        this.timer = timer;
        this.ttime = ttime;
        this.image = image;
        this.yid = yid;
        this.year = year;
        this.time= time;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location){
        this.location=location;
    }
    public  String getLocation(){
        return this.location;
    }

    public void setdate(String date){
        this.date=date;
    }
    public  String getdate(){
        return this.date;
    }

    /**
     * Rows from search_with_name carry the MONTH column here and the YEAR column in lang.
     */
    public void setLat(String lat){
        this.lat=lat;
    }
    public  String getlat(){
        return this.lat;
    }

    public void setLang(String lang){
        this.lang=lang;
    }
    public  String getlang(){
        return this.lang;
    }


    public void setStatus(String status){
        this.status=status;
    }
    public  String getStatus(){
        return this.status;
    }

    public void setEntryid(String entryid){
        this.entryid=entryid;
    }
    public  String getEntryid(){
        return this.entryid;
    }

    public void setTaskid(String taskid){
        this.taskid=taskid;
    }
    public  String getTaskid(){
        return this.taskid;
    }

    /**
     * search_with_name stores CID here, CLASS_NAME in cout, CIN in entryid and COUT in taskid.
     */
    public void setCin(String cin){
        this.cin=cin;
    }
    public  String getCin(){
        return this.cin;
    }

    public void setCout(String cout){
        this.cout=cout;
    }
    public  String getCout(){
        return this.cout;
    }

    public void setTimer(String timer){
        this.timer=timer;
    }
    public  String getTimer(){
        return this.timer;
    }

    public String getTtime() {
        return ttime;
    }

    public void setTtime(String ttime) {
        this.ttime = ttime;
    }

    /**
     * There is no setter, so image can only be set through the full constructor.
     */
    public  String getimage(){
        return this.image;
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }


    /**
     * search_with_name never calls this, so year stays null on its rows; their YEAR value is in
     * lang.
     */
    public void setYear(String year){
        this.year=year;
    }
    public  String getYear(){
        return this.year;
    }


    public void setTime(time time) {
        this.time = time;
    }

    public time gettime() {
        return time;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }


}
