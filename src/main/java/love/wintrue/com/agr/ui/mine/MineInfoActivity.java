/*
 * Shows and edits the signed-in user's profile: on every resume it fetches the user record and
 * fills the avatar, name, phone and address rows, picking farmer or dealer fields by the returned
 * bean type. Tapping the avatar row goes through a storage-permission check, then the image
 * picker, then MediaUploader, and finally editUserInfo with the uploaded media id and URL.
 * uploadAvatar is re-entered from onComplete, so the same method both starts the upload and
 * finishes it. A flag in the application's Permissions object remembers a storage denial, so later
 * taps point to system settings instead of asking again.
 */
package love.wintrue.com.agr.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavimex.base.imagepicker.ImagePicker;
import com.quavimex.base.imagepicker.model.MediaFile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.DealerInfoBean;
import love.wintrue.com.agr.bean.FarmerInfoBean;
import love.wintrue.com.agr.bean.Permissions;
import love.wintrue.com.agr.ui.AMapLocationManager;
import love.wintrue.com.agr.ui.UserManager;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.MediaUploader;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.videoupload.TXUGCPublishTypeDef;
import love.wintrue.com.agr.widget.CircleImageView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import love.wintrue.com.agr.widget.home.PowerPop;

import pub.devrel.easypermissions.EasyPermissions;

public class MineInfoActivity extends BaseActivity implements MediaUploader.OnUploadCompleteListener ,EasyPermissions.PermissionCallbacks {

    /**
     * Left package-visible so MineInfoActivity$$ViewBinder can assign these views in
     * ButterKnife.bind and clear them in unbind.
     */
    CommonActionBar commonActionBar;
    CircleImageView mineinfoTxImg;
    LinearLayout mineinfoTxLl;
    TextView mineinfoNameTitle;
    TextView mineinfoName;
    LinearLayout mineinfoNameLl;
    TextView mineinfoPhoneTxt;
    LinearLayout mineinfoPhoneLl;
    TextView mineinfoAddressTxt;
    LinearLayout mineinfoTdLl;


    /**
     * Identifies the picker result in onActivityResult; it is separate from the permission request
     * code 100 used in onViewClicked.
     */
    private static final int REQUEST_CODE_SELECT_MEDIA = 11;
    private MediaUploader mMediaUploader;

    /**
     * The picked image; uploadAvatar uses it as the key when asking mMediaUploader for a publish
     * result, and does nothing while it is null.
     */
    private MediaFile avatarFile;

    /**
     * Created on first use by showDialog and reused afterwards.
     */
    CommonAlertDialog mdialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineinfo);
        ButterKnife.bind(this);
        // Must exist before onActivityResult adds a picked file to it.
        mMediaUploader = new MediaUploader(this);
        uiti();
    }

    private void uiti(){
        commonActionBar.setLeftImgBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  finish();
            }
        });
        commonActionBar.setActionBarTitle("个人信息");
        commonActionBar.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_white));

        // Chooses the name label and the placeholder set as the avatar's background; Glide later
        // loads the real avatar into the same view as its image, leaving this background in place.
        if(MApplication.getInstance().getUser_2().isFarmer()){
            mineinfoNameTitle.setText(R.string.mine_farmer_name_title);
            mineinfoTxImg.setBackgroundResource(R.drawable.icon_farmer_avatar_placeholder);
        }else{
            mineinfoNameTitle.setText(R.string.mine_dealer_name_title);
            mineinfoTxImg.setBackgroundResource(R.drawable.icon_dealer_avatar_placeholder);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume means values edited in the screens opened from onViewClicked
        // are shown when the user returns here.
        httpRequestUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // powerPop is only created by showPop, right after the permission request in
        // onViewClicked. It is null when the answer reaches a recreated instance (e.g. after a
        // rotation while the system dialog was open).
        if (powerPop != null) powerPop.dismiss();
        // Clearing the flag records that storage access is no longer denied, so a later tap
        // without the permission requests it again instead of showing the settings dialog.
        Permissions permissions = MApplication.getInstance().getPermissions();
        permissions.setWrite_external_storage(false);
        MApplication.getInstance().setPermissions(permissions);

        // Opens the same single-image picker as the granted branch in onViewClicked, with capture
        // enabled; its result comes back in onActivityResult under REQUEST_CODE_SELECT_MEDIA.
        ImagePicker.from(this)
                .choose(1)
                .theme(R.style.ImagePickerTheme)
                .capture(true)
                .maxSelectable(1)
                .forResult(REQUEST_CODE_SELECT_MEDIA);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (powerPop != null) powerPop.dismiss();
        Permissions permissions = MApplication.getInstance().getPermissions();
        // Setting the flag to true marks a denial; from then on onViewClicked shows the settings
        // dialog instead of requesting the permission again.
        permissions.setWrite_external_storage(true);
        MApplication.getInstance().setPermissions(permissions);

        showToastMsg("拒绝了该权限,可能影响获取图片");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK result, leaving avatarFile and any upload untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_MEDIA && data != null) {
            // maxSelectable(1) limits the pick to one file, so only index 0 is read.
            avatarFile = ImagePicker.obtainResult(data).get(0);
            mMediaUploader.addUploadFile(avatarFile);
            uploadAvatar();
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mineinfo_tx_ll: //修改头像
                // Three paths: with the permission held, the picker opens. If a denial is stored
                // in the flag, the settings dialog is shown. Otherwise the permission is requested
                // and an explanation popup appears under the action bar, and the answer arrives in
                // the EasyPermissions callbacks.
                if(EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    ImagePicker.from(this)
                            .choose(1)
                            .theme(R.style.ImagePickerTheme)
                            .capture(true)
                            .maxSelectable(1)
                            .forResult(REQUEST_CODE_SELECT_MEDIA);
                }else if(MApplication.getInstance().getPermissions().isWrite_external_storage()){
                    showDialog("获取文件权限被拒绝，请在手动在设置中打开此权限");
                }else{
                    EasyPermissions.requestPermissions(MineInfoActivity.this,getString(R.string.locatiom_permission_rationale), 100, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // The popup is created after the request call; onPermissionsGranted and
                    // onPermissionsDenied dismiss it.
                    showPop(commonActionBar,"1.文件访问权限：用于获取本地文件及图片等功能");
                }

                break;
            case R.id.mineinfo_name_ll: //修改用户名字
                ActivityUtil.next(this, EditNameActivity.class);
                break;
            case R.id.mineinfo_phone_ll: //修改电话号码
                ActivityUtil.next(this, VerifyPhoneActivity.class);
                break;
            case R.id.mineinfo_td_ll: //修改地址
                // Without location permission a Yes/No dialog is shown instead of the edit screen,
                // and Yes opens this app's system settings page.
                if(AMapLocationManager.getInstance().hasLocationPermission()){
                    ActivityUtil.next(this, EditLocationActivity.class);
                }else {
                    final CommonAlertDialog dialog = new CommonAlertDialog(this);
                    dialog.setTitle("提示");
                    dialog.setMessage("无法获取位置信息，请开启手机定位！");
                    dialog.setNegativeButton("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Util.openAppSettings(MineInfoActivity.this);
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs twice per avatar change. On the first call, after a pick, the uploader has no result
     * for avatarFile yet, so a wait dialog is shown and the upload starts with this as listener.
     * On the second call, from onComplete, a TXMediaPublishResult's mediaId and mediaURL are sent
     * through editUserInfo, and the image is reloaded from the avatar URL in the returned bean.
     * Any other result type only hides the wait dialog.
     */
    private void uploadAvatar() {
        if (avatarFile == null) return;
        Object publishResult = mMediaUploader.getPublishResult(avatarFile);
        Map<String, String> params = new HashMap<>();
        if (publishResult == null) {
            showWaitDialog(getString(R.string.txt_on_wait));
            mMediaUploader.start(this, this);
        } else if (publishResult instanceof TXUGCPublishTypeDef.TXMediaPublishResult) {
            TXUGCPublishTypeDef.TXMediaPublishResult mediaResult = (TXUGCPublishTypeDef.TXMediaPublishResult) publishResult;
            params.put("avatarFileId", mediaResult.mediaId);
            params.put("avatarUrl", mediaResult.mediaURL);
            hideWaitDialog();
            // The callback receives either a farmer or a dealer bean; any other type leaves the
            // avatar image as it is.
            UserManager.getInstance().editUserInfo(this, true, params, success -> {
                if(success instanceof FarmerInfoBean){
                    FarmerInfoBean farmerInfoBean = (FarmerInfoBean)success;
                    Glide.with(mineinfoTxImg).load(farmerInfoBean.getAvatarUrl()).into(mineinfoTxImg);
                }else if(success instanceof DealerInfoBean){
                    DealerInfoBean dealerInfoBean = (DealerInfoBean)success;
                    Glide.with(mineinfoTxImg).load(dealerInfoBean.getAvatarUrl()).into(mineinfoTxImg);
                }
            });
        } else {
            hideWaitDialog();
        }
    }

    /**
     * Fetches the current user and fills the rows by bean type. For a farmer, getDealerStatus() ==
     * 1 makes the name row show the dealer name after the '(已停用)' label, and any other value shows
     * the farmer name. A dealer always shows the dealer name.
     */
    private void httpRequestUserInfo() {

        UserManager.getInstance().refreshUserInfo(this, false, userInfoBean -> {
            if (userInfoBean instanceof FarmerInfoBean) {
                FarmerInfoBean farmerInfoBean = (FarmerInfoBean)userInfoBean;
                Glide.with(mineinfoTxImg).load(farmerInfoBean.getAvatarUrl()).into(mineinfoTxImg);

                if(farmerInfoBean.getDealerStatus()==1){
                    mineinfoName.setText("(已停用)"+ farmerInfoBean.getDealerName());
                }else{
                    mineinfoName.setText(farmerInfoBean.getFarmerName());
                }
                mineinfoPhoneTxt.setText(farmerInfoBean.getMobile());
                mineinfoAddressTxt.setText(farmerInfoBean.getAddress());
            } else if (userInfoBean instanceof DealerInfoBean) {
                DealerInfoBean dealerInfoBean = (DealerInfoBean)userInfoBean;
                Glide.with(mineinfoTxImg).load(dealerInfoBean.getAvatarUrl()).into(mineinfoTxImg);
                mineinfoPhoneTxt.setText(dealerInfoBean.getMobile());
                mineinfoAddressTxt.setText(dealerInfoBean.getAddress());
                mineinfoName.setText(dealerInfoBean.getDealerName());
            }
        });
    }

    @Override
    public void onComplete() {
        uploadAvatar();
    }

    @Override
    public void onError(int uploadResultCode) {
        // A failed upload only hides the wait dialog; avatarFile stays set and no message is
        // shown.
        hideWaitDialog();
    }


    /**
     * Reuses one dialog and resets its title, message and both buttons on each call; Confirm opens
     * the app settings so the user can grant the permission by hand.
     */
    private void showDialog(String tips) {

        if (null == mdialog) {
            mdialog = new CommonAlertDialog(this);
        }
        mdialog.setTitle(R.string.common_tips);
        mdialog.setMessage(tips);
        mdialog.setNegativeButton(R.string.common_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        mdialog.setPositiveButton(R.string.common_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openAppSettings(MineInfoActivity.this);
                mdialog.dismiss();
            }
        });
        mdialog.show();
    }

    PowerPop powerPop;
    /**
     * The action bar is passed as the anchor here, so CommonActionBar must be a RelativeLayout;
     * the popup is placed at the top centre of the anchor's window with no offset.
     */
    private void showPop(RelativeLayout rl, String tip) {
        powerPop = new PowerPop(MineInfoActivity.this,tip);
        powerPop.showAtLocation(rl, Gravity.TOP | Gravity.CENTER_HORIZONTAL,0,0);
    }

}
