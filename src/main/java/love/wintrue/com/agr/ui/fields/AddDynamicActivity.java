/*
 * Screen for publishing a field activity record: text, a grid of picked images or video, a chosen
 * farm field, an optional planting circle, and the device location once a fix arrives. onCreate
 * binds the views, builds the media grid with a trailing add tile, and prefetches the circle and
 * field lists into bottom select dialogs that are cached and reused. Publishing first starts the
 * media uploader if any picked file has no upload result yet. Once the upload completes,
 * publicMedias runs again, collects the media ids and URLs into a parameter map, and sends it to
 * the save task. Storage permission is checked before media is picked, and an app-wide denial flag
 * sends users to settings after an earlier refusal.
 */
package love.wintrue.com.agr.ui.fields;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quavimex.base.imagepicker.ImagePicker;
import com.quavimex.base.imagepicker.model.MediaFile;
import com.quavimex.base.imagepicker.ui.widget.MediaGridInset;
import com.quavimex.base.qmui.QMUIDisplayHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.FarmFieldBean;
import love.wintrue.com.agr.bean.Permissions;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetCirclesListTask;
import love.wintrue.com.agr.http.task.GetFarmFieldListTask;
import love.wintrue.com.agr.http.task.SaveFarmingRecordTask;
import love.wintrue.com.agr.ui.AMapLocationManager;
import love.wintrue.com.agr.ui.circle.adapter.AddMixedMediaAdapter;
import love.wintrue.com.agr.utils.ClickHelper;
import love.wintrue.com.agr.utils.MediaUploader;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.videoupload.TXUGCPublishTypeDef;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.BottomSelectDialog;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import love.wintrue.com.agr.widget.home.PowerPop;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 田地动态-发布动态
 */
public class AddDynamicActivity extends BaseActivity implements AMapLocationListener,
        MediaUploader.OnUploadCompleteListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code passed to the picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int REQUEST_CODE_SELECT_MEDIA = 0X0B;
    CommonActionBar commonActionBar;
    EditText contentEdit;
    RecyclerView mediaRV;

    TextView selectedCircleText;
    TextView selectedFieldText;
    CheckBox selectCircleCb;
    ViewGroup selectCircleContainer;
    TextView fieldDynamicSelectedField;
    private AddMixedMediaAdapter mMixedMediaAdapter;
    /**
     * Add tile with id 0. Code throughout treats id 0 as "not a real file": a tap on it opens the
     * picker, and publishing skips it. The same instance is put back into the grid after
     * deletions.
     */
    private MediaFile addMedia = new MediaFile(0L);
    //地图获取
    private AMapLocation mLocation;
    /**
     * Makes onResume start location only once per activity instance, not on every return to the
     * foreground.
     */
    private boolean initLocation = false;
    private MediaUploader mMediaUploader;//媒体文件上传器
    private BottomSelectDialog<PlantingCircleBean.PlantingCircleContentBean> mSelectMyCircleDialog;
    private BottomSelectDialog<FarmFieldBean.FarmFieldContentBean> mSelectMyFieldDialog;
    private PlantingCircleBean.PlantingCircleContentBean circleContentBean;
    private FarmFieldBean.FarmFieldContentBean fieldContentBean;
    CommonAlertDialog mdialog;
    PowerPop powerPop;//授权
    /**
     * Grid position tapped just before a permission request, so onPermissionsGranted can resume
     * the pick; -1 means no item has been tapped yet.
     */
    private int now_position=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_fields_adddynamic);
        // Binding must follow setContentView, because the binder looks up the views in the
        // inflated layout.
        ButterKnife.bind(this);
        mMediaUploader = new MediaUploader(this);
        uiti();
        // Passing show=false only builds and caches each dialog, so later container taps can show
        // it without another request.
        httpRequestAllCircles(false);
        httpRequestAllFields(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!initLocation) {
            initLocation = true;
            AMapLocationManager.getInstance().startLocation(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the base teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish, and every close path in this screen, such
        // as the action bar back button and a successful save, goes through this method.
        super.finish();
        //关闭时的动画
        this.overridePendingTransition(R.anim.fade_in, R.anim.slide_bottom_out);

    }

    private void uiti() {
// 顶部工具栏
        commonActionBar.setLeftImgBtn(v -> finish());
        commonActionBar.setActionBarTitle(R.string.fields_add_dynamic);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
        // Publishing requires a chosen field, plus a circle when the circle checkbox is on. Text
        // is enforced separately, because checkButton keeps this button disabled until the content
        // is non-blank. The fast double-click guard stops a second tap from starting a second
        // publish.
        commonActionBar.setRightTxtBtn2(R.string.common_publish, v -> {
            if (fieldContentBean==null){
                showToastMsg("请选择田地！");
                return;
            }
            if (selectCircleCb.isChecked()){
                if (circleContentBean==null){
                    showToastMsg("请选择圈子！");
                    return;
                }
            }
            if (!ClickHelper.isFastDoubleClick()) {
                publicMedias();
            }
        });
        // Starts disabled because the text box starts empty.
        commonActionBar.getRightBtn().setEnabled(false);
        fieldDynamicSelectedField.setText("选择田地");
        mMixedMediaAdapter = new AddMixedMediaAdapter();
        mMixedMediaAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is saved before the permission check so that a later grant can continue
            // the pick.
            now_position=position;
            // If write permission is missing and the app-wide flag records an earlier denial, the
            // user is sent to a settings dialog instead of being asked again. Otherwise the app
            // requests the permission and shows a banner explaining what it is for.
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (MApplication.getInstance().getPermissions().isWrite_external_storage()) {
                    showDialog("获取文件权限被拒绝，请在手动在设置中打开此权限");
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.locatiom_permission_rationale), 100, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    showPop(commonActionBar, "1.文件访问权限：用于获取本地文件及图片等功能");
                }
            } else {
                // 点击了添加媒体文件
                MediaFile mediaFile = mMixedMediaAdapter.getItem(position);
                // Only the add tile opens the picker; a tap on a real media item does nothing
                // here.
                if (mediaFile.getId() == 0L) {
                    selectMedia();
                }
            }

        });
        mMixedMediaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.circle_trend_del_btn) {
                // 点击了删除按钮
                MediaFile mediaFile = mMixedMediaAdapter.getItem(position);
                // The file is also removed from the uploader, so a deleted file is neither
                // uploaded nor published.
                mMediaUploader.removeUploadFile(mediaFile);
                mMixedMediaAdapter.removeAt(position);
                int nums = mMixedMediaAdapter.getItemCount();
                // Puts the add tile back when the grid is now empty or ends with a real file. For
                // example, six images have no tile; deleting one leaves five, the last has a
                // nonzero id, so the tile is inserted at index 5.
                if (nums == 0 || mMixedMediaAdapter.getData().get(nums - 1).getId() != 0L) {
                    mMixedMediaAdapter.addData(nums, addMedia);
                }
                // Forces a re-measure, since the grid has a fixed size and would not otherwise
                // react to the item count changing.
                mediaRV.requestLayout();
                checkButton();
            }
        });
        mMixedMediaAdapter.addData(addMedia);
        mediaRV.setHasFixedSize(true);
        // The 15dp gap is converted to pixels for the device density before the decoration uses
        // it.
        mediaRV.addItemDecoration(new MediaGridInset(3, QMUIDisplayHelper.dp2px(this, 15), false));
        mediaRV.setAdapter(mMixedMediaAdapter);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish button is enabled or disabled again after every edit.
                checkButton();
            }
        });

        // The circle picker is visible only while the box is checked; publishing also ignores the
        // chosen circle when the box is unchecked.
        selectCircleCb.setOnCheckedChangeListener((buttonView, isChecked) ->
                selectCircleContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE));
    }

    /**
     * Click target for both containers wired by the view binder. Each call either shows the cached
     * dialog or fetches the list and shows the dialog when the fetch succeeds.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.field_dynamic_select_circle_container:
                httpRequestAllCircles(true);
                break;
            case R.id.field_dynamic_select_field_container:
                httpRequestAllFields(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored and leave the grid as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_MEDIA && data != null) {
            List<MediaFile> mediaFiles = ImagePicker.obtainResult(data);
            mMediaUploader.addUploadFiles(mediaFiles);
            // New files go to the front so the add tile stays last.
            mMixedMediaAdapter.addData(0, mediaFiles);
            // The add tile (last item) is dropped after a single video pick, or when the grid
            // holds more than six items, meaning six files plus the tile. For example, 2 images
            // already there plus 4 picked gives 6 files plus the tile, 7 items, so the tile is
            // removed.
            if ((mediaFiles.size() == 1 && mediaFiles.get(0).isVideo())
                    || mMixedMediaAdapter.getItemCount() > 6) {
                mMixedMediaAdapter.removeAt(mMixedMediaAdapter.getItemCount() - 1);
            }
            mediaRV.requestLayout();
            checkButton();
        }
    }

    private void selectMedia() {
        // A count of 1 means only the add tile is present, so this is the first pick. Otherwise
        // the picker opens with a different choose setting and a cap on the remaining slots.
        if (mMixedMediaAdapter.getItemCount() == 1) {
            ImagePicker.from(this)
                    .choose(0)
                    .theme(R.style.ImagePickerTheme)
                    .capture(true)
                    .mediaTypeExclusive(true)
                    .maxSelectablePerMediaType(6, 1)
                    .forResult(REQUEST_CODE_SELECT_MEDIA);
        } else {
            // The item count includes the add tile, so remaining = 6 - (count - 1). For example, 3
            // images plus the tile is 4 items, which leaves 3 slots.
            int maxSelectable = 6 - mMixedMediaAdapter.getItemCount() + 1;
            ImagePicker.from(this)
                    .choose(1)
                    .theme(R.style.ImagePickerTheme)
                    .capture(true)
                    .mediaTypeExclusive(true)
                    .maxSelectable(maxSelectable)
                    .forResult(REQUEST_CODE_SELECT_MEDIA);
        }

    }

    private void checkButton() {
        // Trimming keeps the button disabled for text that is only whitespace.
        String content = contentEdit.getText().toString().trim();
        if (!content.isEmpty()) {
            commonActionBar.getRightBtn().setEnabled(true);
        } else {
            commonActionBar.getRightBtn().setEnabled(false);
        }
    }

    /**
     * Runs from the publish button and again from onComplete. The first real file without an
     * upload result starts the uploader and returns, so the save request is sent only when every
     * real file has a result.
     */
    private void publicMedias() {

        List<MediaFile> mediaFiles = mMixedMediaAdapter.getData();
        Map<String, String> params = new HashMap<>();

        if (!mediaFiles.isEmpty()) {
            List<String> fileIds = new ArrayList<>(), urls = new ArrayList<>();
            String videoFileId = null, videoUrl = null, coverUrl = null;
            for (MediaFile mediaFile : mediaFiles) {
                // Skips the add tile, which has nothing to upload.
                if (mediaFile.getId() == 0) {
                    continue;
                }
                Object publishResult = mMediaUploader.getPublishResult(mediaFile);
                if (publishResult == null) {
                    // The wait dialog stays up through the upload and the save; it is hidden by
                    // the save callbacks or by onError.
                    showWaitDialog(getString(R.string.txt_on_wait));
                    mMediaUploader.start(this, true, this);
                    return;
                }

                // Image results add to parallel id and URL lists. A video result overwrites the
                // single video variables, so they hold only the last video result seen.
                if (publishResult instanceof TXUGCPublishTypeDef.TXMediaPublishResult) {
                    TXUGCPublishTypeDef.TXMediaPublishResult result = (TXUGCPublishTypeDef.TXMediaPublishResult) publishResult;
                    fileIds.add(result.mediaId);
                    urls.add(result.mediaURL);
                } else if (publishResult instanceof TXUGCPublishTypeDef.TXPublishResult) {
                    TXUGCPublishTypeDef.TXPublishResult result = (TXUGCPublishTypeDef.TXPublishResult) publishResult;
                    videoFileId = result.videoId;
                    coverUrl = result.coverURL;
                    videoUrl = result.videoURL;
                }
            }

            // Null or empty media values are left out of the map rather than sent blank.
            if (videoFileId != null && !videoFileId.isEmpty()) {
                params.put("mediaFileId", videoFileId);
            }
            if (videoUrl != null && !videoUrl.isEmpty()) {
                params.put("mediaUrl", videoUrl);
            }
            if (coverUrl != null && !coverUrl.isEmpty()) {
                params.put("mediaCoverUrl", coverUrl);
            }
            if (!fileIds.isEmpty()) {
                // Ids and URLs are joined in the same loop order, so the nth entry of each string
                // belongs to the same image.
                params.put("recordPicIds", joinToString(fileIds, ","));
                params.put("recordPicUrls", joinToString(urls, ","));
            }
        }
        // fieldContentBean is non-null here because the publish handler returns without a field,
        // the uploader is only started from this method, and the field is never cleared.
        params.put("farmFieldId", "" + fieldContentBean.getFarmFieldId());
        // A circle that was chosen and then unchecked is not sent.
        if (circleContentBean!=null&&selectCircleCb.isChecked()) {
            params.put("circleId", "" + circleContentBean.getCircleId());
        }
        // Location fields are added only after onLocationChanged has delivered a fix.
        if (mLocation != null) {
            params.put("latitude", "" + mLocation.getLatitude());
            params.put("longitude", "" + mLocation.getLongitude());
            params.put("province", "" + mLocation.getProvince());
            params.put("city", "" + mLocation.getCity());
            params.put("district", "" + mLocation.getDistrict());
            params.put("street", "" + mLocation.getStreet());
            params.put("streetNumber", "" + mLocation.getStreetNum());
            params.put("adcode", "" + mLocation.getAdCode());
            params.put("address", mLocation.getAddress() + "");
        }
        params.put("recordText", contentEdit.getText().toString().trim());

        httpRequestSaveDynamic(params);

    }

    /**
     * Puts the delimiter only between items: "a","b","c" with "," gives "a,b,c", and an empty list
     * gives an empty string.
     */
    private String joinToString(List<String> strings, String delimiter) {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (String str : strings) {
            if (++count > 1) {
                builder.append(delimiter);
            }
            builder.append(str);
        }
        return builder.toString();
    }

    /**
     * Once the dialog is cached, each call just shows it. Otherwise the call fetches the circles,
     * builds and caches the dialog, and shows it only when show is true. Failures are shown as a
     * toast and leave the dialog unbuilt, so the next tap fetches again.
     */
    private void httpRequestAllCircles(boolean show) {
        if (mSelectMyCircleDialog!=null){
            hideSoftKeyboard();
            mSelectMyCircleDialog.show();
            return;
        }
        GetCirclesListTask task = new GetCirclesListTask(this, true);
        task.setCallBack(show,new AbstractHttpResponseHandler<PlantingCircleBean>() {
            @Override
            public void onSuccess(PlantingCircleBean data) {
                List<PlantingCircleBean.PlantingCircleContentBean> circleList = data.getContent();
                mSelectMyCircleDialog = new BottomSelectDialog<>(THIS, R.string.circles_select_my_circle,circleList);
                mSelectMyCircleDialog.setOnConfirmListener(mCircleConfirmListener);
                if (show){
                    hideSoftKeyboard();
                    mSelectMyCircleDialog.show();
                }
            }

            @Override
            public void onFailure(String errorCode,String msg) {
                showToastMsg(msg);
            }
        });
        task.send(this);
    }

    /**
     * Same cache-or-fetch pattern as the circle list, applied to the farm fields the record is
     * published to.
     */
    private void httpRequestAllFields(boolean show) {
        if (mSelectMyFieldDialog!=null){
            hideSoftKeyboard();
            mSelectMyFieldDialog.show();
            return;
        }
        GetFarmFieldListTask task = new GetFarmFieldListTask(this);
        task.setCallBack(show,new AbstractHttpResponseHandler<FarmFieldBean>() {
            @Override
            public void onSuccess(FarmFieldBean data) {
                List<FarmFieldBean.FarmFieldContentBean> fieldList = data.getContent();
                mSelectMyFieldDialog = new BottomSelectDialog<>(THIS, R.string.fields_select_field_to_publish, fieldList);
                mSelectMyFieldDialog.setOnConfirmListener(mFieldConfirmListener);
                if (show){
                    hideSoftKeyboard();
                    mSelectMyFieldDialog.show();
                }

            }

            @Override
            public void onFailure(String errorCode,String msg) {
                showToastMsg(msg);
            }
        });
        task.send(this);
    }

    /**
     * On success it posts a refresh event, hides the wait dialog and closes the screen. On failure
     * it shows the message and keeps the screen open with the entered content.
     */
    private void httpRequestSaveDynamic(Map<String, String> params) {
        SaveFarmingRecordTask task = new SaveFarmingRecordTask(this, params);
        task.setCallBack(false,new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_RECORD"));
                hideWaitDialog();
                finish();
            }

            @Override
            public void onFailure(String errorCode,String msg) {
                hideWaitDialog();
                showToastMsg(msg);
            }
        });
        task.send(this);
    }

    /**
     * Confirming a circle stores it for publishing and shows its name. checkButton only looks at
     * the text, so the selection itself does not change the button state.
     */
    private BottomSelectDialog.OnConfirmListener<PlantingCircleBean.PlantingCircleContentBean> mCircleConfirmListener = (value) -> {
        circleContentBean=value;
        selectedCircleText.setText(value.getCircleName());
        checkButton();
    };

    /**
     * Stores the chosen field, which the publish handler requires, and shows its name.
     */
    private BottomSelectDialog.OnConfirmListener<FarmFieldBean.FarmFieldContentBean> mFieldConfirmListener = (value) -> {
        fieldContentBean=value;
        selectedFieldText.setText(value.getFarmFieldName());
        checkButton();
    };

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Each update replaces the stored fix, so publishing uses the latest one received.
        mLocation=amapLocation;
    }

    @Override
    public void onComplete() {
        publicMedias();
    }

    @Override
    public void onError(int reason) {
        hideWaitDialog();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // powerPop was set by showPop when the request was made, and it is dismissed here.
        powerPop.dismiss();
        Permissions permissions = MApplication.getInstance().getPermissions();
        // Clearing the app-wide denial flag lets later taps request the permission instead of
        // pointing to settings.
        permissions.setWrite_external_storage(false);
        MApplication.getInstance().setPermissions(permissions);
        // Resumes the pick only if the tapped item was the add tile.
        if (now_position>-1){
            MediaFile mediaFile = mMixedMediaAdapter.getItem(now_position);
            if (mediaFile.getId() == 0L) {
                selectMedia();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        powerPop.dismiss();
        Permissions permissions = MApplication.getInstance().getPermissions();
        // Recording the denial app-wide makes the next tap show the settings dialog instead of
        // asking again.
        permissions.setWrite_external_storage(true);
        MApplication.getInstance().setPermissions(permissions);

        showToastMsg("拒绝了该权限,可能影响获取图片");
    }

    /**
     * 手动拒绝后弹框提示，跳转到设置权限
     * @param text 提示内容
     */
    private void showDialog(String text){
        // Created once and reused; the title, message and buttons are set again on every call.
        if (mdialog==null){
            mdialog=new CommonAlertDialog(this);
        }
        mdialog.setTitle(R.string.common_tips);
        mdialog.setMessage(text);
        mdialog.setNegativeButton(R.string.common_cancel, v -> mdialog.dismiss());
        mdialog.setPositiveButton(R.string.common_confirm, v -> {
            Util.openAppSettings(this);
            mdialog.dismiss();
        });
        mdialog.show();
    }
    /**
     * 在顶部显示权限用途说明弹框
     */
    private void showPop(RelativeLayout rl, String pop_text) {
        // A new banner is created on each call and shown at the top centre of the given layout.
        powerPop = new PowerPop(this, pop_text);
        powerPop.showAtLocation(rl, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
