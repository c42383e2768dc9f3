/*
 * The Application subclass: it stores itself in a static field, sets up the toast, refresh-layout
 * and location helpers, and caches the User and Permissions. Each is loaded lazily from
 * PreferenceConfig and written back whenever it is set. It also reports Wi-Fi state, exits through
 * ActivityManager, and reads version info from the package manager.
 */
package love.wintrue.com.agr.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hjq.toast.ToastUtils;

import love.wintrue.com.agr.bean.Permissions;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.config.PreferenceConfig;
import love.wintrue.com.agr.ui.AMapLocationManager;
import love.wintrue.com.agr.utils.SmartRefreshLayoutConifg;

/**
 * The application: holds the logged-in user and the permission flags, both kept across starts.
 */
public class MApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static MApplication instance;
    private User user;
    private Permissions permissions;
    private String display;

    public static MApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls, so anything they start can already reach getInstance.
        instance = this;
        ToastUtils.init(this);
        SmartRefreshLayoutConifg.init();
        AMapLocationManager.init(this);
    }

    /**
     * Never null: an empty User when nobody is logged in.
     */
    public User getUser_2() {
        // Reads stored data only when nothing is cached. The empty fallback User is cached but not
        // saved, so later calls return the same object.
        if (user == null) {
            user = PreferenceConfig.readUser(this);
        }
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * Null logs out.
     */
    public void setUser(User user) {
        this.user = user;
        // The cache and storage are updated together, so the next start sees the same user.
        PreferenceConfig.saveUser(this, user);
    }

    public Permissions getPermissions() {
        if (permissions == null) {
            // Loaded the same way as the user, with an empty Permissions as the fallback.
            permissions = PreferenceConfig.reaPermissions(this);
        }
        if (permissions == null) {
            permissions = new Permissions();
        }
        return permissions;
    }

    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
        PreferenceConfig.savePermissions(this, permissions);
    }

    /**
     * Kept in memory only; null until setDisplay is called and lost when the process restarts.
     */
    public String getDisplay_2() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public boolean isWifiConnectNetWork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network gives false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected network of type TYPE_WIFI counts; mobile and every other type give
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public void exit() {
        ActivityManager.getInstance().appExit();
    }

    private PackageInfo packageInfo() {
        try {
            // Any exception, such as the package not being found, gives null, so callers fall back
            // to defaults.
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getVersion() {
        PackageInfo info = packageInfo();
        // Empty string when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }
}
