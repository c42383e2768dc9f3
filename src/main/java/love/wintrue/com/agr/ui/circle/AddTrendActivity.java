/*
 * Composes a trend post from text, up to six pictures or one video, a chosen circle and the latest
 * location. The media grid keeps a placeholder item with id 0 as its last entry while more media
 * can be added, and picked files go both into the grid and into the uploader. Publishing walks the
 * grid; if any file lacks an upload result it starts the uploader, and onComplete reruns the same
 * walk. Once every result exists it sends the save request, which sets RESULT_OK and finishes. The
 * circle list is fetched once and kept in a bottom dialog whose confirm callback records the
 * choice.
 */
package love.wintrue.com.agr.ui.circle;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.Permissions;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetCirclesListTask;
import love.wintrue.com.agr.http.task.SaveCircleTrendTask;
import love.wintrue.com.agr.ui.AMapLocationManager;
import love.wintrue.com.agr.ui.circle.adapter.AddMixedMediaAdapter;
import love.wintrue.com.agr.utils.MediaUploader;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.videoupload.TXUGCPublishTypeDef;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.BottomSelectDialog;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import love.wintrue.com.agr.widget.home.PowerPop;

import pub.devrel.easypermissions.EasyPermissions;

public class AddTrendActivity extends BaseActivity implements AMapLocationListener,
        MediaUploader.OnUploadCompleteListener, BottomSelectDialog.OnConfirmListener<PlantingCircleBean.PlantingCircleContentBean>
        , EasyPermissions.PermissionCallbacks {
    public static final int RC_CIRCLE_ADD_TREND = 22;

    /**
     * Request code for the picker launched in selectMedia and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_MEDIA = 11;

    /**
     * Latest location reported by the location callback; while it is null, publishing leaves out
     * every location parameter.
     */
    private AMapLocation mLocation;

    /**
     * Holds the files to upload and their publish results; files are added after picking and
     * removed on delete, so it follows the grid's contents.
     */
    private MediaUploader mMediaUploader;
    /**
     * Circle chosen in the bottom dialog; the publish click refuses with a toast while this is
     * null.
     */
    private PlantingCircleBean.PlantingCircleContentBean circleContentBean;

    /**
     * Built on the first successful circle-list response and reused afterwards, so later selector
     * clicks show it without another request.
     */
    private BottomSelectDialog<PlantingCircleBean.PlantingCircleContentBean> mSelectMyCircleDialog;

    CommonActionBar commonActionBar;
    EditText contentEdit;
    RecyclerView mediaRV;
    TextView selectedCircleText;

    CommonAlertDialog mdialog;
    PowerPop powerPop;
    /**
     * Grid position of the last tapped item, kept so that a permission granted later can continue
     * that tap; -1 until any item is tapped.
     */
    private int now_position = -1;

    private AddMixedMediaAdapter mTrendMediaAdapter;

    /**
     * 将添加图片按钮，定义为{@link MediaFile}，便于统一使用
     */
    private MediaFile addMedia = new MediaFile(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_circle_add_trend);
        // Binding must come before uiti, which uses the bound action bar, edit text and grid.
        ButterKnife.bind(this);

        mMediaUploader = new MediaUploader(THIS);
        uiti();

        // Loads the circle list without opening the dialog, so a later tap on the selector can
        // show it at once.
        httpRequestAllCircles(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Location is requested again on each resume until a fix has been stored.
        if (mLocation == null) {
            AMapLocationManager.getInstance().startLocation(THIS, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
    }

    @Override
    public void finish() {
        super.finish();

        // Applied after every finish, including the one that follows a successful save.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_bottom_out);
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarTitle(R.string.circles_add_trend);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(THIS, R.drawable.bg_white));
        commonActionBar.setRightTxtBtn2(R.string.common_publish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish button is enabled by the text alone, so the circle check is made
                // here on click.
                if (circleContentBean == null) {
                    showToastMsg("请选择圈子！");
                    return;
                }

                publicMedias();
            }
        });
        // Starts disabled; checkButton enables it once the text has non-whitespace content.
        commonActionBar.getRightBtn().setEnabled(false);

        mTrendMediaAdapter = new AddMixedMediaAdapter();
        // A tap goes ahead only with storage permission. If the permission is missing and the
        // app-wide flag records an earlier denial, a dialog points to settings. Otherwise the
        // permission is requested and an explanatory pop stays up until a permission callback
        // dismisses it.
        mTrendMediaAdapter.setOnItemClickListener((adapter, view, position) -> {
            now_position = position;

            // 判断是否有读取本地文件权限
            if (EasyPermissions.hasPermissions(THIS, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Only the placeholder (id 0) opens the picker; with permission, a tap on picked
                // media does nothing here.
                if (mTrendMediaAdapter.getItem(position).getId() == 0) {
                    selectMedia();
                }
            } else if (MApplication.getInstance().getPermissions().isWrite_external_storage()) {
                showDialog("获取文件权限被拒绝，请在手动在设置中打开此权限");
            } else {
                EasyPermissions.requestPermissions(THIS, getString(R.string.locatiom_permission_rationale),
                        100, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                showPop(commonActionBar, "1.文件访问权限：用于获取本地文件及图片等功能");
            }
        });
        mTrendMediaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.circle_trend_del_btn: {
                    final MediaFile deletedMedia = mTrendMediaAdapter.getItem(position);

                    // The file is also removed from the uploader, so the uploader no longer holds
                    // a file that is gone from the grid.
                    mMediaUploader.removeUploadFile(deletedMedia);
                    mTrendMediaAdapter.removeAt(position);

                    int size = mTrendMediaAdapter.getItemCount();

                    // 确保集合中最后一个是添加媒体按钮
                    if (size == 0 || mTrendMediaAdapter.getData().get(size - 1).getId() != 0) {
                        // For example, with six pictures and no placeholder, deleting one leaves
                        // five pictures whose last id is not 0, so the placeholder is appended. If
                        // the placeholder is already last, nothing is added.
                        mTrendMediaAdapter.addData(size, addMedia);
                    }

                    // setHasFixedSize stops adapter changes from resizing the grid, so a layout
                    // pass is requested by hand after each change.
                    mediaRV.requestLayout();
                    checkButton();
                }
                break;
            }
        });

        // The grid starts with just the placeholder; selectMedia relies on this, reading a count
        // of one as nothing picked yet.
        mTrendMediaAdapter.addData(addMedia);

        mediaRV.setHasFixedSize(true);
        mediaRV.addItemDecoration(new MediaGridInset(3, QMUIDisplayHelper.dp2px(THIS, 15), false));
        mediaRV.setAdapter(mTrendMediaAdapter);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged is used, to re-evaluate the publish button after every
                // edit.
                checkButton();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trend_select_circle_container: {
                // Shows the cached dialog, or fetches the list and opens the dialog when the
                // request succeeds.
                httpRequestAllCircles(true);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the grid and the uploader unchanged.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_SELECT_MEDIA: {
                if (data != null) {
                    List<MediaFile> selectedPicList = ImagePicker.obtainResult(data);

                    mMediaUploader.addUploadFiles(selectedPicList);
                    // Inserting at index 0 keeps the placeholder last.
                    mTrendMediaAdapter.addData(0, selectedPicList);

                    // 如果选中的媒体类型是视频或者 图片已经达到6张，移除添加媒体按钮
                    if ((selectedPicList.size() == 1 && selectedPicList.get(0).isVideo())
                            || mTrendMediaAdapter.getItemCount() > 6) {
                        // With six pictures the grid holds seven items, so the last one, the
                        // placeholder, is removed. A single video also removes it, since the
                        // picker allows one video.
                        mTrendMediaAdapter.removeAt(mTrendMediaAdapter.getItemCount() - 1);
                    }

                    mediaRV.requestLayout();
                    checkButton();
                }
            }
            break;
        }
    }

    private void selectMedia() {
        // A count of one means only the placeholder is present, so either type may be picked, up
        // to six pictures or one video. Otherwise a different choose mode is used, and the picker
        // is limited to the remaining slots.
        if (mTrendMediaAdapter.getItemCount() == 1) {
            ImagePicker.from(THIS)
                    .choose(0)
                    .theme(R.style.ImagePickerTheme)
                    .capture(true)
                    .mediaTypeExclusive(true)
                    .maxSelectablePerMediaType(6, 1)
                    .forResult(REQUEST_CODE_SELECT_MEDIA);
        } else {
            // Fills up to six items. For example, three pictures plus the placeholder gives 6 - 4
            // + 1 = 3.
            int count = 6 - mTrendMediaAdapter.getItemCount() + 1;
            ImagePicker.from(THIS)
                    .choose(1)
                    .theme(R.style.ImagePickerTheme)
                    .capture(true)
                    .mediaTypeExclusive(true)
                    .maxSelectable(count)
                    .forResult(REQUEST_CODE_SELECT_MEDIA);
        }
    }

    private void checkButton() {
        // Enabled exactly when the trimmed text is non-empty.
        if (!contentEdit.getText().toString().trim().isEmpty()) {
            commonActionBar.getRightBtn().setEnabled(true);
        } else {
            commonActionBar.getRightBtn().setEnabled(false);
        }
    }

    private void publicMedias() {
        List<MediaFile> mediaFileList = mTrendMediaAdapter.getData();
        if (mediaFileList.isEmpty()) {
            return;
        }

        List<String> trendPicIds = new ArrayList<>();
        List<String> trendPicUrls = new ArrayList<>();

        String mediaFileId = null;
        String mediaUrl = null;
        String mediaCoverUrl = null;

        for (MediaFile media : mediaFileList) {
            // The placeholder has no upload result to look up.
            if (media.getId() == 0) {
                continue;
            }

            Object publishResult = mMediaUploader.getPublishResult(media);
            // The first file without a result starts the upload under a wait dialog and abandons
            // this pass. onComplete reruns this method. onError only hides the dialog, so pressing
            // publish again starts the uploader again.
            if (publishResult == null) {
                showWaitDialog(getString(R.string.txt_on_wait));
                mMediaUploader.start(THIS, this);
                return;
            } else if (publishResult instanceof TXUGCPublishTypeDef.TXMediaPublishResult) {
                // Picture results accumulate into parallel id and URL lists; a video result fills
                // the single video id, URL and cover fields.
                TXUGCPublishTypeDef.TXMediaPublishResult piRes = (TXUGCPublishTypeDef.TXMediaPublishResult) publishResult;
                trendPicIds.add(piRes.mediaId);
                trendPicUrls.add(piRes.mediaURL);
            } else if (publishResult instanceof TXUGCPublishTypeDef.TXPublishResult) {
                TXUGCPublishTypeDef.TXPublishResult vpRes = (TXUGCPublishTypeDef.TXPublishResult) publishResult;
                mediaFileId = vpRes.videoId;
                mediaUrl = vpRes.videoURL;
                mediaCoverUrl = vpRes.coverURL;
            }
        }

        hideWaitDialog();

        Map<String, String> params = new HashMap<>();
        // circleContentBean is set here because this method runs only from the publish click,
        // which checks it, or from onComplete after an upload that click started.
        params.put("circleId", "" + circleContentBean.getCircleId());
        if (mLocation != null) {
            // All location fields are sent as strings, and only when a fix has been stored.
            params.put("latitude", "" + mLocation.getLatitude());
            params.put("longitude", "" + mLocation.getLongitude());
            params.put("province", "" + mLocation.getProvince());
            params.put("city", "" + mLocation.getCity());
            params.put("district", "" + mLocation.getDistrict());
            params.put("street", "" + mLocation.getStreet());
            params.put("streetNumber", "" + mLocation.getStreetNum());
            params.put("adcode", "" + mLocation.getAdCode());
            params.put("address", "" + mLocation.getAddress());
        }
        params.put("trendText", contentEdit.getText().toString().trim());

        // Video values that are null or empty are left out rather than sent blank.
        if (mediaFileId != null && !mediaFileId.isEmpty()) {
            params.put("mediaFileId", mediaFileId);
        }
        if (mediaUrl != null && !mediaUrl.isEmpty()) {
            params.put("mediaUrl", mediaUrl);
        }
        if (mediaCoverUrl != null && !mediaCoverUrl.isEmpty()) {
            params.put("mediaCoverUrl", mediaCoverUrl);
        }

        if (!trendPicIds.isEmpty()) {
            // Both lists are filled in grid order, so ids and URLs line up by position: ids a,b
            // pair with URLs x,y.
            params.put("trendPicIds", joinToString(trendPicIds, ","));
            params.put("trendPicUrls", joinToString(trendPicUrls, ","));
        }

        httpRequestSaveTrend(params);
    }

    private String joinToString(List<String> list, String split) {
        // Puts the separator before every element but the first: [a, b, c] with "," gives a,b,c,
        // and an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        int size = 0;
        for (String str : list) {
            size++;
            if (size > 1) {
                sb.append(split);
            }
            sb.append(str);
        }
        return sb.toString();
    }

    private void httpRequestAllCircles(final boolean isOpen) {
        // Once the list has loaded, every call shows the cached dialog and sends no request,
        // whatever isOpen says.
        if (mSelectMyCircleDialog != null) {
            hideSoftKeyboard();
            mSelectMyCircleDialog.show();
            return;
        }

        GetCirclesListTask task = new GetCirclesListTask(THIS, true);
        // The dialog is built on every success but shown only when isOpen is true. On failure it
        // stays null, so the next tap on the selector retries the request.
        task.setCallBack(isOpen, new AbstractHttpResponseHandler<PlantingCircleBean>() {
            @Override
            public void onSuccess(PlantingCircleBean plantingCircleBean) {
                List<PlantingCircleBean.PlantingCircleContentBean> contentBeanList =
                        plantingCircleBean.getContent();

                mSelectMyCircleDialog = new BottomSelectDialog<>(THIS, R.string.trend_select_planting_circle,
                        contentBeanList);
                mSelectMyCircleDialog.setOnConfirmListener(AddTrendActivity.this);

                if (isOpen) {
                    hideSoftKeyboard();
                    mSelectMyCircleDialog.show();
                }
            }

            @Override
            public void onFailure(String error_code, String msg) {
                showToastMsg(msg);
            }
        });
        task.send(THIS);
    }

    private void httpRequestSaveTrend(Map<String, String> params) {
        SaveCircleTrendTask task = new SaveCircleTrendTask(THIS, params);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                // Reports success to the launching activity before finishing.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String error_code, String msg) {
                showToastMsg(msg);
            }
        });
        task.send(THIS);
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Each update overwrites the last; publicMedias sends whichever fix is stored when it
        // runs.
        mLocation = amapLocation;
    }

    @Override
    public void onComplete() {
        // Reruns publishing: files that now have results are collected, and if any still lacks one
        // the uploader is started again.
        publicMedias();
    }

    @Override
    public void onError(int errorId) {
        // Only the wait dialog is closed; no retry happens until publish is pressed again.
        hideWaitDialog();
    }

    @Override
    public void onSelected(PlantingCircleBean.PlantingCircleContentBean contentBean) {
        circleContentBean = contentBean;
        selectedCircleText.setText(contentBean.getCircleName());

        // 选择圈子后，检查按钮状态
        checkButton();
    }

    /**
     * 提示弹出框
     */
    private void showDialog(String content) {
        // Created once and reused; the title, message and buttons are set again on each call.
        if (mdialog == null) {
            mdialog = new CommonAlertDialog(this);
        }
        mdialog.setTitle(R.string.common_tips);
        mdialog.setMessage(content);
        mdialog.setNegativeButton(R.string.common_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        mdialog.setPositiveButton(R.string.common_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's system settings page, where the permission can be granted by
                // hand.
                Util.openAppSettings(THIS);
                mdialog.dismiss();

            }
        });
        mdialog.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Dismisses the pop that the item-click handler showed alongside the permission request.
        powerPop.dismiss();

        Permissions permissions = MApplication.getInstance().getPermissions();
        // Clears the app-wide denial flag that the item-click handler checks.
        permissions.setWrite_external_storage(false);
        MApplication.getInstance().setPermissions(permissions);

        // Continues the tap that triggered the request: if it was on the placeholder, the picker
        // opens now.
        if (now_position > -1) {
            if (mTrendMediaAdapter.getItem(now_position).getId() == 0) {
                selectMedia();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        powerPop.dismiss();

        Permissions permissions = MApplication.getInstance().getPermissions();
        // Records the denial app-wide, so the next tap without permission shows the settings
        // dialog instead of asking again.
        permissions.setWrite_external_storage(true);
        MApplication.getInstance().setPermissions(permissions);

        showToastMsg("拒绝了该权限,可能影响获取图片");
    }

    private void showPop(RelativeLayout relativeLayout, String content) {
        // Built once; content is used only when the pop is first created, and later calls reuse
        // the existing pop and its text.
        if (powerPop == null) {
            powerPop = new PowerPop(THIS, content);
        }
        // Shown at the top centre of the window that holds the given action bar.
        powerPop.showAtLocation(relativeLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
