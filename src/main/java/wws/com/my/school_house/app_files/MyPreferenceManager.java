/*
 * Saves the signed-in user's fields as strings in one private SharedPreferences file and rebuilds
 * a User from them on request. Notifications are kept in the same file as a single string joined
 * by "|". The editor is created once in the constructor and reused by every write, and each write
 * ends with commit(), which saves synchronously. clear() wipes the whole file, removing both the
 * user and the notifications.
 */
package wws.com.my.school_house.app_files;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import wws.com.my.school_house.model.User;

public class MyPreferenceManager {
    private String TAG = MyPreferenceManager.class.getSimpleName();

    // Shared Preferences
    SharedPreferences pref;

    /**
     * A single editor serves every method, so each commit also saves anything earlier calls put
     * but did not commit.
     */
    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "hrmapp";

    private static final String KEY_NOTIFICATIONS = "notifications";

    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_P_FIN = "p_fin";
    private static final String KEY_p_NAME = "p_name";
    private static final String KEY_SP_FIN = "sp_fin";
    private static final String KEY_SP_NAME = "sp_name";
    private static final String KEY_SP_MAIL = "sp_email";
    private static final String KEY_R_MAIL = "r_mail";
    private static final String KEY_MAIL = "email";
    private static final String KEY_MOBILE = "mobile";



    public MyPreferenceManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
    /**
     * Each User field goes under its own key, and a single commit saves them all together.
     */
    public void storeUser(User user) {
        // Storing the user in shared preferences
        editor.putString(KEY_APP_ID, user.getId());
        editor.putString(KEY_P_FIN, user.getP_fin());
        editor.putString(KEY_p_NAME, user.getP_name());
        editor.putString(KEY_SP_FIN, user.getSp_fin());
        editor.putString(KEY_SP_NAME, user.getSp_name());
        editor.putString(KEY_SP_MAIL, user.getSp_mail());
        editor.putString(KEY_R_MAIL, user.getRmail());
        editor.putString(KEY_MAIL, user.getmail());
        editor.putString(KEY_MOBILE, user.getMobile());


        editor.commit();

        Log.e(TAG, "User is stored in shared preferences. " + user.getmail() + ", " + user.getMobile());
    }
    public User getUser() {
        // Only the app id key decides whether a user exists; the other fields may still be null in
        // the returned User.
        if (pref.getString(KEY_APP_ID, null) != null) {
            String ppin, pname, spfin, spname, spmail , rmail, mail, mobile;
            ppin = pref.getString(KEY_P_FIN, null);
            pname = pref.getString(KEY_p_NAME, null);
            spfin = pref.getString(KEY_SP_FIN, null);
            spname = pref.getString(KEY_SP_NAME, null);
            spmail = pref.getString(KEY_SP_MAIL, null);
            rmail = pref.getString(KEY_R_MAIL, null);
            mail = pref.getString(KEY_MAIL, null);
            mobile = pref.getString(KEY_MOBILE, null);

            // The arguments follow the order id, p_fin, p_name, sp_fin, sp_name, sp_mail, r_mail,
            // mail, mobile, which the User constructor's parameters must match.
            User user = new User(pref.getString(KEY_APP_ID, null), ppin, pname, spfin, spname, spmail, rmail, mail, mobile);
            return user;
        }

        return null;
    }

    /**
     * Appends to the stored string, for example "a" plus "b" gives "a|b", while the first
     * notification is stored alone. A notification that itself contains "|" cannot be told apart
     * from two when the string is split later.
     */
    public void addNotification(String notification) {

        // get old notifications
        String oldNotifications = getNotifications();

        if (oldNotifications != null) {
            oldNotifications += "|" + notification;
        } else {
            oldNotifications = notification;
        }

        editor.putString(KEY_NOTIFICATIONS, oldNotifications);
        editor.commit();
    }

    /**
     * Returns null when no notification has ever been added, or after clear().
     */
    public String getNotifications() {
        return pref.getString(KEY_NOTIFICATIONS, null);
    }

    /**
     * Removes every key in the file, so getUser() returns null and getNotifications() returns null
     * afterwards.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }
}
