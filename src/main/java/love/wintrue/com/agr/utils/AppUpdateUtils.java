/*
 * Opens this app's own page in an app store through a market details URI built from the package
 * name. When no installed app can handle that URI, it shows a short toast instead.
 */
package love.wintrue.com.agr.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 到应用市场更新
 */
public class AppUpdateUtils {

    public static void dialogUpdateVersion(Activity activity) {
        intentAPP(activity);
    }

    /**
     * 打开本应用在应用市场的页面
     */
    public static void intentAPP(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
