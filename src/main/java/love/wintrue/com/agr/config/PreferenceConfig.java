/*
 * Reads and writes app settings through the PrefersUtil singleton, using one key constant per
 * value. Strings and the guide flag go through its string and boolean accessors. Position, user
 * and permissions are stored with saveObject and cast back after readObject. Each read that finds
 * nothing returns a default: 0 for position, null for user and permissions, and false for the
 * guide flag.
 */
package love.wintrue.com.agr.config;

import android.content.Context;

import love.wintrue.com.agr.bean.Permissions;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.utils.PrefersUtil;

public class PreferenceConfig {

    public static final String APP_UNIQUEID = "app_uniqueid";
    /**
     * The key text differs from POSITION, so the base data string and the saved position never
     * overwrite each other.
     */
    public static final String BASEDATASTRING = "position_string";
    public static final String POSITION = "position";
    public static final String BASEDATA = "baseData";
    public static final String CITY = "city";
    public static final String LOCATION = "location";
    public static final String USER = "user";
    public static final String PERMISSIONS = "permissions";
    /**
     * 是否显示过引导页
     */
    public static final String SHOWN_GUIDE_PAGE = "shown_guide_page";

    public static String getAppUniqueID(Context mContext) {
        return PrefersUtil.getInstance().getStrValue(APP_UNIQUEID);
    }

    public static void saveAppUniqueId(Context mContext, String uniqueid) {
        PrefersUtil.getInstance().setValue(APP_UNIQUEID, uniqueid);
    }
    public static String getBaseData(Context mContext) {
        return PrefersUtil.getInstance().getStrValue(BASEDATASTRING);

    }

    public static void setBaseData(Context mContext, String baseData) {
        PrefersUtil.getInstance().setValue(BASEDATASTRING, baseData);
    }

    public static void savePosition(Context mContext, int position) {
        // The int is autoboxed to an Integer here, which is the type readPosition casts back to.
        PrefersUtil.getInstance().saveObject(POSITION,position);
    }

    public static int readPosition(Context mContext) {
        // Returns 0 when nothing is stored; otherwise a second read does the cast, which only
        // succeeds if an Integer was saved.
        if (PrefersUtil.getInstance().readObject(POSITION) == null) {
            return 0;
        }
        return (Integer) PrefersUtil.getInstance().readObject(POSITION);
    }


    public static void saveUser(Context mContext, User user) {
        PrefersUtil.getInstance().saveObject(USER, user);
    }

    public static User readUser(Context mContext) {
        // Null when no user was saved; otherwise the stored object is cast to User.
        if (PrefersUtil.getInstance().readObject(USER) == null) {
            return null;
        }
        return (User) PrefersUtil.getInstance().readObject(USER);
    }


    public static void savePermissions(Context mContext, Permissions permissions) {
        PrefersUtil.getInstance().saveObject(PERMISSIONS, permissions);
    }

    public static Permissions reaPermissions(Context mContext) {
        // Null when no permissions were saved; otherwise the stored object is cast to Permissions.
        if (PrefersUtil.getInstance().readObject(PERMISSIONS) == null) {
            return null;
        }
        return (Permissions) PrefersUtil.getInstance().readObject(PERMISSIONS);
    }


    public static boolean isShowGuide() {
        // Defaults to false, so the guide counts as not shown until shownGuide has run.
        return PrefersUtil.getInstance().getBooleanValue(SHOWN_GUIDE_PAGE, false);
    }

    /**
     * Only ever writes true; no method in this class sets the flag back to false.
     */
    public static void shownGuide() {
        PrefersUtil.getInstance().setValue(SHOWN_GUIDE_PAGE, true);
    }




}
