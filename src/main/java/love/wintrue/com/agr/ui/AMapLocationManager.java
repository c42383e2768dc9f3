/*
 * Singleton that wraps one AMap location client, hands each fix to one-shot listeners and runs the
 * location permission flow. init must run first, because it stores the application context used by
 * the client and by permission checks, and it records the SDK privacy consent. startLocation(host,
 * listener) ties the listener to the host's lifecycle, queues it and starts a fix.
 * onLocationChanged then delivers that fix to every queued listener and empties the queue.
 * Permission results come back through the EasyPermissions callbacks, which store the outcome in
 * the application's Permissions object, post an EventBus message, and either retry locating or
 * show a settings dialog.
 */
package love.wintrue.com.agr.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.Permissions;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 定位管理器。
 */
public class AMapLocationManager implements AMapLocationListener, EasyPermissions.PermissionCallbacks {

    /**
     * Replaced only by successful fixes, so getLastLocation returns the last good fix, or null
     * until one arrives.
     */
    private AMapLocation lastLocation;
    /**
     * Listeners waiting for the next fix; addListener keeps out duplicates and onLocationChanged
     * empties the list after each delivery.
     */
    private final List<AMapLocationListener> mCallbacks = new ArrayList<>();

    /**
     * Request code that onPermissionsGranted checks before it restarts locating.
     */
    private static final int RC_LOCATION = 0x21;

    /**
     * Only the application context is stored here; it stays null until init, and while it is null
     * hasLocationPermission returns false.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    /**
     * Built lazily on the first start that has permission, then reused; after unInit the next
     * start builds a fresh client.
     */
    private AMapLocationClient mLocationClient;

    private CommonAlertDialog deniedDialog;
    /**
     * Weak, so a finished host Activity can still be collected; every startLocation(host,
     * listener) call replaces it.
     */
    private WeakReference<Activity> currentAct; // 记录当前宿主Activity

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final AMapLocationManager singleton = new AMapLocationManager();
    }

    public static AMapLocationManager getInstance() {
        return SingletonHolder.singleton;
    }

    public static void init(Context context) {
        mContext = context.getApplicationContext();

        // Consent is recorded here, before startLocation ever constructs a client.
        AMapLocationClient.updatePrivacyShow(mContext, true, true); // 首次定位隐私协议
        AMapLocationClient.updatePrivacyAgree(mContext, true); // 同意首次定位隐私协议
    }

    public void unInit() {
        mLocationClient.onDestroy();
        mLocationClient = null;
    }

    /**
     * 是否有定位权限
     *
     * @return bool
     */
    public boolean hasLocationPermission() {
        if (mContext != null){
            return EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        return false;
    }

    public void requestPermission(Activity act){
        // onPermissionsDenied sets this flag true and onPermissionsGranted sets it false, so after
        // a denial no new prompt is made.
        if (!MApplication.getInstance().getPermissions().isAcesss_fine_location()){
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
            // The request runs on a new thread after a 100 ms pause, so this method returns before
            // the prompt appears.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    SystemClock.sleep(100);
                    EasyPermissions.requestPermissions(act,
                            act.getString(R.string.locatiom_permission_rationale), RC_LOCATION, perms);
                }
            }.start();

            // Posted at once, without waiting for the prompt; the matching _OVER message is posted
            // when either permission result arrives.
            EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_LOCAL_POWER"));

        }

    }

    /**
     * 当系统定位提示框被拒绝, 再次请求定位权限时, 需要先引导用户去应用信息界面打开定位权限.
     *
     * @param activity act
     */
    public void showPermissionsDeniedDialog(final Activity activity) {
        // One dialog instance is reused; returning while it is showing prevents a second copy on
        // top.
        if (deniedDialog != null && deniedDialog.isShowing()) return;

        if (deniedDialog == null) {
            // Built with the first activity passed in and reused until a host's ON_DESTROY sets it
            // back to null.
            deniedDialog = new CommonAlertDialog(activity);
            deniedDialog.setTitle("提示");
            deniedDialog.setMessage(R.string.locatiom_permission_denied);
            deniedDialog.setNegativeButton(R.string.common_cancel, v -> {
                if (deniedDialog != null) {
                    deniedDialog.dismiss();
                }
            });
            deniedDialog.setPositiveButton(R.string.common_confirm, v -> {
                if (deniedDialog != null) {
                    deniedDialog.dismiss();
                }
                // The confirm button dismisses the dialog first, then opens this app's settings
                // page for the activity.
                Util.openAppSettings(activity);
            });
        }
        deniedDialog.show();
    }


    /**
     * 开启单次定位, 回调一次后移除监听.
     *
     * @param host     Activity or Fragment
     * @param listener 回调接口
     */
    public void startLocation(Object host, AMapLocationListener listener) {
        // The host must be a FragmentActivity or a support Fragment; any other type throws before
        // the listener is queued.
        if (host instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) host;
            currentAct = new WeakReference<>(activity);
            // On destroy, the dialog is dismissed and dropped and the listener removed, so a
            // destroyed host is never called back.
            activity.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    if (deniedDialog != null) {
                        deniedDialog.dismiss();
                    }
                    deniedDialog = null;
                    removeListener(listener);
                }
            });
        } else if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            currentAct = new WeakReference<>(fragment.requireActivity());
            // Bound to the fragment's view lifecycle, so the listener is dropped when the view is
            // destroyed, even if the fragment lives on.
            fragment.getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    if (deniedDialog != null) {
                        deniedDialog.dismiss();
                    }
                    deniedDialog = null;
                    removeListener(listener);
                }
            });

        } else {
            throw new RuntimeException("不支持的Host类型 : " + host);
        }

        // Queue first, then start, so the fix that this start produces reaches the new listener.
        addListener(listener);
        startLocation(true);
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * Without permission no fix is requested, and queued listeners wait for a later fix or for
     * their host's destroy.
     */
    private void startLocation(boolean needDialog) {
        if (hasLocationPermission()) {
            try {
                if (mLocationClient == null) {
                    // The client uses the application context and reports only to this manager,
                    // which then forwards each fix to the queued listeners.
                    mLocationClient = new AMapLocationClient(mContext);
                    /* 设置定位回调监听*/
                    mLocationClient.setLocationListener(this);
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                    option.setNeedAddress(true);
                    mLocationClient.setLocationOption(option);
                }
                // Stopping first makes repeated calls restart the request instead of leaving the
                // previous one running.
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (needDialog) {
            if (activity() == null) {
                return;
            }
        }
    }

    private Activity activity() {
        if (currentAct != null) {
            return currentAct.get();
        }
        return null;
    }

    private void removeListener(AMapLocationListener listener) {
        this.mCallbacks.remove(listener);
    }

    private void addListener(AMapLocationListener listener) {
        // contains compares with equals, so a listener registered twice still gets only one
        // callback.
        if (!this.mCallbacks.contains(listener)) {
            this.mCallbacks.add(listener);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Failed fixes still go to the listeners but never overwrite lastLocation.
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            this.lastLocation = location;
        }
        // The queue is taken and emptied first, so each queued listener is called once and a
        // callback that starts a new request queues its listener for the next fix.
        List<AMapLocationListener> queued = new ArrayList<>(mCallbacks);
        mCallbacks.clear();
        for (AMapLocationListener listener : queued) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied on this
        // object.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Closes the pair begun by the MESSAGE_REFRESH_LOCAL_POWER post in requestPermission.
        EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_LOCAL_POWER_OVER"));

        Permissions permissions = MApplication.getInstance().getPermissions();
        // Clearing the flag lets requestPermission prompt again later.
        permissions.setAcesss_fine_location(false);

        MApplication.getInstance().setPermissions(permissions);

        // Retries only for this manager's own request code and only when fine location was
        // granted, passing false so no dialog path is taken.
        if (requestCode == RC_LOCATION && perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation(false);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_LOCAL_POWER_OVER"));

        Permissions permissions = MApplication.getInstance().getPermissions();
        // Setting the flag stops requestPermission from prompting again until a grant clears it.
        permissions.setAcesss_fine_location(true);

        MApplication.getInstance().setPermissions(permissions);

        Activity activity = activity();
        // There is no host to show the dialog on, for example after the Activity was collected.
        if (activity == null) {
            return;
        }

        // When the object returned by getUser_2 reports hasLatLng, the settings dialog is skipped.
        if (MApplication.getInstance().getUser_2().hasLatLng()){
            return;
        }
        showPermissionsDeniedDialog(activity);
    }

}
