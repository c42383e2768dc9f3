/*
 * Static helpers that build an explicit Intent for a target class, copy an optional Bundle into
 * its extras and start it from a Context, Activity or Fragment. The overloads funnel into one
 * plain start and one start for a result.
 */
package love.wintrue.com.agr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import love.wintrue.com.agr.R;

/**
 * 页面跳转
 */
public class ActivityUtil {

    public static void next(Context context, Class<?> cls) {
        next(context, cls, null, false);
    }

    public static void next(Context context, Class<?> cls, boolean finishSelf) {
        next(context, cls, null, finishSelf);
    }

    public static void next(Context context, Class<?> cls, Bundle bundle, boolean finishSelf) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context, such as the application, needs
        // NEW_TASK or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Finishing runs only after the new page has been started, and a non-Activity context is
        // never finished.
        if (finishSelf && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void next(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void next(Fragment fragment, Class<?> cls, int requestCode) {
        // Going through the fragment makes the result arrive in the fragment's onActivityResult.
        // requireContext throws if the fragment is detached.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), cls), requestCode);
    }

    /**
     * 从底部滑入
     */
    public static void nextBottom(Activity activity, Class<?> cls) {
        nextBottom(activity, cls, null, -1);
    }

    public static void nextBottom(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        next(activity, cls, bundle, requestCode);
        activity.overridePendingTransition(R.anim.common_slide_in_bottom, R.anim.common_stay);
    }
}
