/*
 * Small platform helpers: dialing, clipboard copy, an eleven-digit mobile check, opening the app
 * settings page or a map route, and a double-click guard whose one timestamp is shared by every
 * caller.
 */
package love.wintrue.com.agr.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Util {

    /**
     * Matches a 1 followed by exactly ten digits; spaces or a country prefix fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static long lastClickTime;

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean isValidMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 调起地图应用导航
     */
    public static void openNavigation(Activity activity, double fromLat, double fromLng, double toLat, double toLng,
                                      String destName) {
        // Coordinates are appended as Java double text, and only the destination name is
        // URL-encoded.
        Uri uri = Uri.parse("amapuri://route/plan/?slat=" + fromLat + "&slon=" + fromLng + "&dlat=" + toLat
                + "&dlon=" + toLng + "&dname=" + Uri.encode(destName) + "&dev=0&t=0");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 500ms 内的重复点击
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // The time is stored even when a click is rejected, so taps every 300 ms keep returning
        // true. The first call compares against zero and returns false.
        lastClickTime = now;
        return fast;
    }
}
