/*
 * A process-wide singleton list of live activities, filled and emptied by BaseActivity's onCreate
 * and onDestroy. It is used to finish every activity, or every one not marked @ActivityConfig, or
 * to end the process.
 */
package love.wintrue.com.agr.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.utils.ActivityConfig;

/**
 * 打开的 Activity 栈，BaseActivity 在创建和销毁时登记
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy so that removeActivity calls made while the loop runs cannot disturb
        // it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 关闭除 @ActivityConfig 标注(登录相关)以外的所有 Activity
     */
    public void finishAllActivityExcept() {
        for (Activity activity : new ArrayList<>(activities)) {
            // Only activities whose own class carries @ActivityConfig are kept open.
            if (!activity.getClass().isAnnotationPresent(ActivityConfig.class)) {
                activity.finish();
            }
        }
    }

    public void appExit() {
        finishAllActivity();
        // The process is killed right after the finish requests, without waiting for them to
        // complete.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
