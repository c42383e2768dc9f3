/*
 * Keeps one process-wide instance that edits and reloads the signed-in user's profile, choosing
 * the farmer or dealer request by User.isFarmer(). On success, editUserInfo and refreshUserInfo
 * both store the returned bean in cacheFarmerInfo or cacheDealerInfo. refreshUserInfo also copies
 * address, location, mobile, name and dealer id into the application's User. refreshUserInfo can
 * hand a cached bean to the SuccessHandler before its request returns, so one call may reach the
 * handler twice. logout only clears the two caches.
 */
package love.wintrue.com.agr.ui;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.hjq.toast.ToastUtils;

import java.util.Map;

import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.DealerInfoBean;
import love.wintrue.com.agr.bean.FarmerInfoBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.DealerEditTask;
import love.wintrue.com.agr.http.task.DealerInfoTask;
import love.wintrue.com.agr.http.task.FarmerEditeTask;
import love.wintrue.com.agr.http.task.FarmerInfoTask;

public class UserManager {

    /**
     * SingletonHolder is initialized on its first use, so the instance is created during the first
     * call and shared after that.
     */
    public static UserManager getInstance() {
        return UserManager.SingletonHolder.singleton;
    }

    private static class SingletonHolder {
        private final static UserManager singleton = new UserManager();
    }

    /**
     * Last farmer bean returned by an edit or refresh; refreshUserInfo reads it to answer early,
     * and logout clears it.
     */
    private FarmerInfoBean cacheFarmerInfo;
    /**
     * Dealer counterpart of cacheFarmerInfo, with the same writers and readers.
     */
    private DealerInfoBean cacheDealerInfo;

    /**
     * Drops only the cached beans; the User held by MApplication is not changed here.
     */
    public void logout() {
        cacheFarmerInfo = null;
        cacheDealerInfo = null;
    }

    /**
     * No loading flag and no handler, so the caller gets only the cache update or an error toast.
     */
    public void editUserInfo(Object fm, Map<String, String> mapParams) {
        editUserInfo(fm, false, mapParams, null);
    }

    /**
     * fm must be a support Fragment or a FragmentActivity; any other object, including null, makes
     * the call return without sending anything.
     */
    public void editUserInfo(Object fm, boolean showDialog,
                             Map<String, String> mapParams,
                             SuccessHandler handler) {
        LifecycleOwner owner;
        Activity a;
        if (fm instanceof Fragment) {
            Fragment f = ((Fragment) fm);
            // getViewLifecycleOwner throws when the fragment has no view, and requireActivity
            // throws when it is not attached, so call this while the fragment's view exists.
            owner = f.getViewLifecycleOwner();
            a = f.requireActivity();
        } else if (fm instanceof FragmentActivity) {
            owner = ((LifecycleOwner) fm);
            a = (Activity) fm;
        } else {
            return;
        }
        // The role comes from the current user at call time; unlike refreshUserInfo, this method
        // does not check that getUser_2 returned a user.
        if (MApplication.getInstance().getUser_2().isFarmer()) {
            FarmerEditeTask farmerEditeTask = new FarmerEditeTask(a, mapParams);
            farmerEditeTask.setCallBack(showDialog, new AbstractHttpResponseHandler<FarmerInfoBean>() {
                @Override
                public void onSuccess(FarmerInfoBean data) {
                    // The edit response replaces the cache, but unlike refreshUserInfo it does not
                    // copy fields into the application's User.
                    cacheFarmerInfo = data;
                    if (handler != null) {
                        handler.onResult(data);
                    }
                }

                @Override
                public void onFailure(String error, String msg) {
                    // On failure the handler is not called; only the server message is shown.
                    ToastUtils.show(msg);
                }
            });
            farmerEditeTask.send(owner);
        } else {
            DealerEditTask dealerEditTask = new DealerEditTask(a, mapParams);
            dealerEditTask.setCallBack(showDialog, new AbstractHttpResponseHandler<DealerInfoBean>() {
                @Override
                public void onSuccess(DealerInfoBean data) {
                    cacheDealerInfo = data;
                    if (handler != null) {
                        handler.onResult(data);
                    }
                }

                @Override
                public void onFailure(String error, String msg) {
                    ToastUtils.show(msg);
                }
            });
            dealerEditTask.send(owner);
        }
    }

    /**
     * 刷新接口信息
     */
    public void refreshUserInfo(FragmentActivity fm) {
        // No handler and no cache short-cut, so the call only refreshes the cache and the stored
        // User.
        refreshUserInfo(fm, false, null);
    }

    public void refreshUserInfo(FragmentActivity fm, boolean showDialog, SuccessHandler handler) {
        User user = MApplication.getInstance().getUser_2();
        // Without a current user, nothing is sent and the handler is never called.
        if (user == null) return;
        if (user.isFarmer()) {
            // A cached farmer bean goes to the handler at once. With showDialog true that ends the
            // call; otherwise the request still runs and the handler is called again with the
            // fresh bean.
            if (cacheFarmerInfo != null && handler != null) {
                handler.onResult(cacheFarmerInfo);
                if (showDialog) return;
            }
            FarmerInfoTask farmerInfoTask = new FarmerInfoTask(fm, user.getUserId());
            // setCallBack always gets false here, so showDialog only decides the cache short-cut
            // above.
            farmerInfoTask.setCallBack(false, new AbstractHttpResponseHandler<FarmerInfoBean>() {
                @Override
                public void onSuccess(FarmerInfoBean data) {
                    // The user read before the request is updated in place and then stored through
                    // setUser; farmerName becomes the username.
                    cacheFarmerInfo = data;
                    user.setAdcode(data.getAdcode());
                    user.setAddress(data.getAddress());
                    user.setDistrict(data.getDistrict());
                    user.setCity(data.getCity());
                    user.setLatitude(data.getLatitude());
                    user.setLongitude(data.getLongitude());
                    user.setMobile(data.getMobile());
                    user.setStreet(data.getStreet());
                    user.setStreetNumber(data.getStreetNumber());
                    user.setProvince(data.getProvince());
                    user.setUsername(data.getFarmerName());
                    user.setDealerId(data.getDealerId());
                    MApplication.getInstance().setUser(user);
                    if (handler != null) {
                        handler.onResult(data);
                    }
                }

                @Override
                public void onFailure(String error, String msg) {
                    ToastUtils.show(msg);
                }
            });
            farmerInfoTask.send(fm);
        } else {
            // Unlike the farmer branch, the cache is delivered only when showDialog is true, and
            // the request runs in every case. With showDialog true and a cached bean the handler
            // runs twice; otherwise it runs once, after the response.
            if (showDialog) {
                if (cacheDealerInfo != null) {
                    if (handler != null) {
                        handler.onResult(cacheDealerInfo);
                    }
                }
            }
            DealerInfoTask dealerInfoTask = new DealerInfoTask(fm, user.getUserId());
            dealerInfoTask.setCallBack(false, new AbstractHttpResponseHandler<DealerInfoBean>() {
                @Override
                public void onSuccess(DealerInfoBean data) {
                    cacheDealerInfo = data;
                    user.setAdcode(data.getAdcode());
                    user.setAddress(data.getAddress());
                    user.setDistrict(data.getDistrict());
                    user.setCity(data.getCity());
                    // Latitude and longitude are turned into text by string concatenation, while
                    // the farmer branch passes them on unchanged.
                    user.setLatitude("" + data.getLatitude());
                    user.setLongitude("" + data.getLongitude());
                    user.setMobile(data.getMobile());
                    user.setStreet(data.getStreet());
                    user.setStreetNumber(data.getStreetNumber());
                    user.setProvince(data.getProvince());
                    // dealerName becomes the username, as farmerName does in the farmer branch.
                    user.setUsername(data.getDealerName());
                    user.setDealerId(data.getDealerId());
                    MApplication.getInstance().setUser(user);
                    if (handler != null) {
                        handler.onResult(data);
                    }
                }

                @Override
                public void onFailure(String error, String msg) {
                    ToastUtils.show(msg);
                }
            });
            dealerInfoTask.send(fm);
        }
    }
}
