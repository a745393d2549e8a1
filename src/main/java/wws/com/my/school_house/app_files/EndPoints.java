/*
 * Holds the server URLs the app calls as string constants. Most are built by appending a path to
 * BASE_URL, so changing the base moves them all. send_mail and profiles_image_path are full URLs
 * and ignore the override. BASE_URL is read once, when the class is first loaded, so changing the
 * property later has no effect.
 */
package wws.com.my.school_house.app_files;

public class EndPoints {
  // The system property schoolhouse.base_url, when set, points the app at another server.
  public static final String BASE_URL = System.getProperty("schoolhouse.base_url",
          "https://www.api-host.example/schoolhouse/mobile/schoolhouseapp/v1/index_parentV1.php");
   /**
    * With the default base this gives the PHP script path followed by /user/login.
    */
   public static final String LOGIN = BASE_URL + "/user/login";

    /**
     * Contains the literal token _ID_, which nothing here replaces.
     */
    public static final String USER = BASE_URL + "/user/_ID_";
    public static final String check_user = BASE_URL + "/user/check_user";
    public static final String check_super_user = BASE_URL + "/user/check_supervisor";
    /**
     * Written out in full rather than built from BASE_URL, so the system property does not
     * redirect it.
     */
    public static final String send_mail = "https://www.api-host.example/schoolhouse/mobile/schoolhouseapp/v1/send_mail.php";
    public static final String get_entryid_check = BASE_URL + "/get_entry_status";


    public static final String get_Landing_class = BASE_URL +"/getclass";
    public static final String Clock_in = BASE_URL +"/gettest";
    public static final String add_attendance = BASE_URL +"/add_attendance";
    public static final String clock_out = BASE_URL +"/clockout";
    public static final String HISTORY = BASE_URL +"/getAttendance";
    public static final String get_task = BASE_URL +"/all_task";
    public static final String get_status_task = BASE_URL +"/get_task";
    public static final String get_all_students = BASE_URL +"/getstudents";
    public static final String get_all_students1 = BASE_URL +"/getstudents1";
    public static final String get_all_temp= BASE_URL +"/getTemp";
    public static final String get_landing_year= BASE_URL +"/getyear";
    public static final String get_search_student = BASE_URL +"/search_student";
    /**
     * Also a full URL and not affected by the override. It ends with a slash, so a file name
     * appended directly becomes a path under this directory.
     */
    public static final String profiles_image_path = "https://www.api-host.example/schoolhouse//schools//uploades/medium/";






}
