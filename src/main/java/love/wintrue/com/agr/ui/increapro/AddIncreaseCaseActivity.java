/*
 * Screen for composing and publishing a crop case. It has two modes: a video case, used when the
 * activity is launched with the publish-video extra, or a rich-text case with embedded images. The
 * user enters a title and picks a crop from a bottom dialog that a crop-list request fills. The
 * user also picks a cover image, plus a video or content images; checkButton enables the publish
 * button only when the required pieces are present. Publishing first makes sure a location is
 * known. Then publishMedias hands all media to MediaUploader and re-enters from onComplete until
 * every file has a result. It then builds a form map of media ids and URLs, location, title and
 * text, and sends it with SaveIncreaseCaseTask. On success it posts an EventBus message and
 * closes. Storage-permission denial is remembered in the app-wide Permissions object.
 */
package love.wintrue.com.agr.ui.increapro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.quavimex.base.imagepicker.ImagePicker;
import com.quavimex.base.imagepicker.model.MediaFile;
import com.quavimex.base.qmui.QMUIKeyboardHelper;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.CropBean;
import love.wintrue.com.agr.bean.Permissions;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetCropListTask;
import love.wintrue.com.agr.http.task.SaveIncreaseCaseTask;
import love.wintrue.com.agr.ui.AMapLocationManager;
import love.wintrue.com.agr.utils.MediaUploader;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.videoupload.TXUGCPublishTypeDef;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.BottomSelectDialog;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import love.wintrue.com.agr.widget.home.PowerPop;
import love.wintrue.com.agr.widget.richtext.RichTextEditor;

import pub.devrel.easypermissions.EasyPermissions;

public class AddIncreaseCaseActivity extends BaseActivity implements AMapLocationListener,
        MediaUploader.OnUploadCompleteListener, BottomSelectDialog.OnConfirmListener<CropBean.CropContentBean>, EasyPermissions.PermissionCallbacks{
    /**
     * The cover and video pickers share this code. onActivityResult tells them apart by whether
     * the chosen file is a video.
     */
    private static final int REQUEST_CODE_SELECT_MEDIA = 11;
    private static final int REQUEST_CODE_SELECT_CONTENT_MEDIA = 12;
    public static final String BUNDLE_KEY_IS_PUBLISH_VIDEO_INCREASE_CASE = "publish_video_increase_case";
    /**
     * Used only for the counter text; a 12-character title shows "12/40".
     */
    private static final int TITLE_MAX_LENGTH = 40;
    private BottomSelectDialog<CropBean.CropContentBean> mSelectMyCropDialog;
    /**
     * Assigned by the generated view binder, which is why these fields are package-private.
     */
    CommonActionBar commonActionBar;
    EditText titleEdit;
    TextView titleLengthText;
    RichTextEditor contentEdit;
    TextView selectedCropText;
    ImageView selectedCoverImage;
    ImageView selectedCoverDelImage;
    ImageView selectedVideoImage;
    ImageView selectedVideoDelImage;
    ImageView selectedVideoFlagImage;
    Group caseVideoViews;
    View caseAddContentImageBtn;
    ViewGroup caseRootView;

    /**
     * The cover always becomes index 0 of the upload list, and its result supplies picFileId and
     * picUrl.
     */
    private MediaFile coverImageFile;
    private MediaFile videoFile;
    /**
     * Accumulates across picker rounds. Each round may add at most 60 minus the current count.
     */
    private List<MediaFile> contentImages;

    private MediaUploader mMediaUploader;

    /**
     * The crop chosen in the bottom dialog; required before the publish button is enabled.
     */
    private CropBean.CropContentBean cropBean;

    /**
     * 定位
     */
    private AMapLocation mLocation;
    /**
     * False until the first location request in this activity.
     */
    private boolean initLocation = false;
    private boolean isPublishVideo = false;
    PowerPop powerPop;
    CommonAlertDialog mdialog;
    /**
     * Records which picker, 0 for the cover and 1 for the video, started a permission request, so
     * onPermissionsGranted reopens the same one.
     */
    private int now_position = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_increase_case_add);
        ButterKnife.bind(this);
        isPublishVideo = getIntent().getBooleanExtra(BUNDLE_KEY_IS_PUBLISH_VIDEO_INCREASE_CASE, false);

        mMediaUploader = new MediaUploader(this);

        uiti();

        // Prefetches the crop list without showing it, so the first tap on the crop view can show
        // the cached dialog at once.
        httpRequestAllCrop(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location starts on the first resume. On later resumes it starts again only while no fix
        // has arrived and permission is now granted, for example after the user returns from
        // system settings.
        if (!initLocation || (mLocation == null && AMapLocationManager.getInstance().hasLocationPermission())) {
            initLocation = true;
            AMapLocationManager.getInstance().startLocation(this, this);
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
        overridePendingTransition(R.anim.fade_in, R.anim.slide_bottom_out);
    }

    @SuppressLint("CheckResult")
    private void uiti() {
        commonActionBar.setLeftImgBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (isPublishVideo) {
            caseVideoViews.setVisibility(View.VISIBLE);
            caseAddContentImageBtn.setVisibility(View.GONE);

            commonActionBar.setActionBarTitle(R.string.increase_case_add_voice);
        } else {
            caseVideoViews.setVisibility(View.GONE);
            caseAddContentImageBtn.setVisibility(View.VISIBLE);

            commonActionBar.setActionBarTitle(R.string.increase_case_add_image);
        }
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));

        // Publish: validates the rich-text content, then publishes only if a location is
        // available. Otherwise it starts location and returns, and the user has to tap publish
        // again after the fix arrives.
        commonActionBar.setRightTxtBtn2(R.string.common_publish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即发布
                List<RichTextEditor.EditData> editList = contentEdit.buildEditData(false);
                //拼接起来全部的text内容
                StringBuilder contentText = new StringBuilder();
                for (RichTextEditor.EditData itemData : editList) {
                    if (!TextUtils.isEmpty(itemData.inputStr)) {
                        contentText.append(itemData.inputStr);
                    }
                }

                if (editList.isEmpty()) {
                    showToastMsg(getString(R.string.increase_case_content_is_empty));
                    return;
                }
                // The 5000 limit counts only text segments; images add nothing to the length.
                if (contentText.toString().length() > 5000) {
                    showToastMsg(getString(R.string.increase_case_content_over_limit));
                    return;
                }

                User user = MApplication.getInstance().getUser_2();
                // A coordinate saved on the user is enough to proceed. In that case mLocation may
                // be null, and no address fields are sent.
                if (mLocation != null || user.hasLatLng()) {
                    publishMedias();
                } else {
                    AMapLocationManager.getInstance().startLocation(THIS, AddIncreaseCaseActivity.this);
                }
            }
        });
        // Starts disabled; checkButton alone turns it on.
        commonActionBar.getRightBtn().setEnabled(false);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String titleStr = titleEdit.getText().toString();
                int textLength = titleStr.length();
                titleLengthText.setText(textLength + "/" + TITLE_MAX_LENGTH);
                checkButton();
            }
        });
        // Setting empty text fires afterTextChanged once, so the counter shows "0/40" and
        // checkButton runs at startup.
        titleEdit.setText("");

        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.OnKeyboardVisibilityListener() {
            @Override
            public boolean onVisibilityChanged(boolean visible, int keyboardHeight) {
                if (visible) {
                    // Pads the root by the keyboard height so the editor stays above the keyboard,
                    // and removes the padding when the keyboard hides.
                    caseRootView.setPadding(0,0,0,keyboardHeight);
                } else {
                    caseRootView.setPadding(0,0,0,0);
                }
                return false;
            }
        });

    }

    /**
     * Single click handler for the views wired by the view binder, dispatched by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.case_video_image:
                now_position = 1;
                // Three outcomes. With storage permission, the picker opens. If a denial was
                // recorded earlier, a dialog offers app settings. Otherwise, the permission is
                // requested and an explanatory popup is shown under the action bar.
                if ((EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    // The video picker passes 2 to choose, while the cover and content pickers
                    // pass 1.
                    ImagePicker.from(this)
                            .choose(2)
                            .theme(R.style.ImagePickerTheme)
                            .capture(true)
                            .maxSelectable(1)
                            .forResult(REQUEST_CODE_SELECT_MEDIA);
                } else if (MApplication.getInstance().getPermissions().isWrite_external_storage()) {
                    showDialog("获取文件权限被拒绝，请在手动在设置中打开此权限");
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.locatiom_permission_rationale), 100,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );
                    showPop(commonActionBar, "1.文件访问权限：用于获取本地文件及图片等功能");
                }

                break;
            case R.id.case_cover_image:
                now_position = 0;
                if ((EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    ImagePicker.from(this)
                            .choose(1)
                            .theme(R.style.ImagePickerTheme)
                            .capture(true)
                            .maxSelectable(1)
                            .forResult(REQUEST_CODE_SELECT_MEDIA);
                } else if (MApplication.getInstance().getPermissions().isWrite_external_storage()) {
                    showDialog("获取文件权限被拒绝，请在手动在设置中打开此权限");
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.locatiom_permission_rationale), 100,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );
                    showPop(commonActionBar, "1.文件访问权限：用于获取本地文件及图片等功能");
                }

                break;
            case R.id.case_cover_del_image:
                // Clearing the cover disables publishing again through checkButton.
                coverImageFile = null;
                selectedCoverImage.setImageDrawable(null);
                selectedCoverDelImage.setVisibility(View.GONE);
                checkButton();
                break;
            case R.id.case_video_del_image:
                videoFile = null;
                selectedVideoImage.setImageDrawable(null);
                selectedVideoDelImage.setVisibility(View.GONE);
                selectedVideoFlagImage.setVisibility(View.GONE);
                checkButton();
                break;
            case R.id.case_crop_title_text:
            case R.id.case_crop_name_text:
                httpRequestAllCrop(true);
                break;
            case R.id.case_content_add_image_btn:
                // With 45 images already added, the picker allows 15 more; with none added, 60.
                int contentImageSize = contentImages != null ? 60 - contentImages.size() : 60;
                if ((EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    ImagePicker.from(this)
                            .choose(1)
                            .theme(R.style.ImagePickerTheme)
                            .capture(true)
                            .maxSelectable(contentImageSize)
                            .forResult(REQUEST_CODE_SELECT_CONTENT_MEDIA);
                } else {
                    // This branch never requests permission; without it, only the settings dialog
                    // appears.
                    showDialog("获取文件权限被拒绝，请在手动在设置中打开此权限");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_MEDIA && data != null) {
            List<MediaFile> selectedMedias = ImagePicker.obtainResult(data);
            // Only the first selection is used; the pickers that use this code allow one file.
            MediaFile selectedMedia = selectedMedias.get(0);
            // The kind of file returned, not the view that was tapped, decides whether it fills
            // the video slot or the cover slot.
            if (selectedMedia.isVideo()) {
                videoFile = selectedMedia;
                Glide.with(selectedCoverImage).load(selectedMedia.getUri()).into(selectedVideoImage);
                selectedVideoDelImage.setVisibility(View.VISIBLE);
                selectedVideoFlagImage.setVisibility(View.VISIBLE);
            } else {
                coverImageFile = selectedMedia;
                Glide.with(selectedCoverImage).load(selectedMedia.getUri()).into(selectedCoverImage);
                selectedCoverDelImage.setVisibility(View.VISIBLE);
            }
            checkButton();
        } else if (requestCode == REQUEST_CODE_SELECT_CONTENT_MEDIA && data != null) {
            List<MediaFile> selectedMedias = ImagePicker.obtainResult(data);
            if (contentImages == null) {
                contentImages = new ArrayList<>();
            }
            // Each image is kept in the list and inserted into the editor under the same Uri.
            // publishMedias later looks up the uploaded URL by that Uri.
            contentImages.addAll(selectedMedias);
            for (MediaFile selectedMedia : selectedMedias) {
                contentEdit.insertImage(selectedMedia.getUri());
            }
        }
    }

    @SuppressLint("CheckResult")
    private void publishMedias() {
        // Re-entered from the uploader's completion callback, which can arrive after the activity
        // is gone.
        if (isDestroyed()) {
            return;
        }

        // Order matters: index 0 is treated as the cover, then the video if any, then the content
        // images.
        List<MediaFile> mediaFiles = new ArrayList<>();
        mediaFiles.add(coverImageFile);
        if (videoFile != null) {
            mediaFiles.add(videoFile);
        }
        // Maps each content image Uri to its upload result; read while building the HTML body.
        HashMap<Uri, TXUGCPublishTypeDef.TXMediaPublishResult> imageResultMap = null;
        if (contentImages != null) {
            imageResultMap = new HashMap<>();
            mediaFiles.addAll(contentImages);
        }
        if (mediaFiles.isEmpty()) {
            return;
        }

        // Called on every pass, including the pass re-entered from onComplete.
        mMediaUploader.addUploadFiles(mediaFiles);

        int mediaCount = mediaFiles.size();
        HashMap<String, Object> dataMap = new HashMap<>();
        // The first file without a result shows the wait dialog, starts the uploader and returns.
        // For example, with cover, video and two images, the first pass starts the upload; the
        // pass from onComplete then reads all four results and continues.
        for (int i = 0; i < mediaCount; i++) {
            MediaFile mediaFile = mediaFiles.get(i);
            Object mediaResultData = mMediaUploader.getPublishResult(mediaFile);
            if (mediaResultData == null) {
                showWaitDialog(getString(R.string.txt_on_wait));
                mMediaUploader.start(THIS, false, AddIncreaseCaseActivity.this);
                return;
            } else {
                if (mediaResultData instanceof TXUGCPublishTypeDef.TXMediaPublishResult) {
                    TXUGCPublishTypeDef.TXMediaPublishResult publishResult = (TXUGCPublishTypeDef.TXMediaPublishResult) mediaResultData;
                    // Image results split by position: index 0 fills the cover fields, later
                    // images go into the Uri map.
                    if (i == 0) {
                        dataMap.put("picFileId", publishResult.mediaId);
                        dataMap.put("picUrl", publishResult.mediaURL);
                    } else {
                        imageResultMap.put(mediaFile.getUri(), publishResult);
                    }
                } else if (mediaResultData instanceof TXUGCPublishTypeDef.TXPublishResult) {
                    TXUGCPublishTypeDef.TXPublishResult publishResult = (TXUGCPublishTypeDef.TXPublishResult) mediaResultData;
                    dataMap.put("mediaFileId", publishResult.videoId);
                    dataMap.put("mediaUrl", publishResult.videoURL);
                }
            }
        }

        hideWaitDialog();

        //上传媒体成功后，则执行发布操作。
        dataMap.put("cropId", "" + cropBean.getCropId());

        // Address fields are sent only with a fresh fix. The "" + prefix turns a null field into
        // the text "null".
        if (mLocation != null) {
            dataMap.put("latitude", "" + mLocation.getLatitude());
            dataMap.put("longitude", "" + mLocation.getLongitude());
            dataMap.put("province", "" + mLocation.getProvince());
            dataMap.put("city", "" + mLocation.getCity());
            dataMap.put("district", "" + mLocation.getDistrict());
            dataMap.put("street", "" + mLocation.getStreet());
            dataMap.put("streetNumber", "" + mLocation.getStreetNum());
            dataMap.put("adcode", "" + mLocation.getAdCode());
            dataMap.put("address", "" + mLocation.getAddress());
        }

        dataMap.put("caseTitle", titleEdit.getText().toString().trim());


        List<RichTextEditor.EditData> editList = contentEdit.buildEditData(false);
        // Video mode sends caseType 0 and only the first editor segment's text.
        if (isPublishVideo) {
            dataMap.put("caseType", "0");
            dataMap.put("caseText", editList.get(0).inputStr);
        } else {
            dataMap.put("caseType", "1");
            // Image mode sends caseType 1 and an HTML body. Text segments are HTML-escaped inside
            // span tags. Image segments become img tags with the uploaded URL and decoded pixel
            // size, so a 1080x720 photo yields width="1080" height="720".
            StringBuilder htmlBuilder = new StringBuilder();
            for (RichTextEditor.EditData itemData : editList) {
                if (!TextUtils.isEmpty(itemData.inputStr)) {
                    htmlBuilder.append("<span>" + TextUtils.htmlEncode(itemData.inputStr) + "</span>");
                } else {
                    Uri imageUri = itemData.imageUri;
                    BitmapFactory.Options options = getWidthAndHeight(imageUri);
                    String imageHtml = String.format("<img src=\"%s\" width=\"%d\" height=\"%d\">"
                            , imageResultMap.get(imageUri).mediaURL, options.outWidth, options.outHeight);
                    htmlBuilder.append(imageHtml);
                }
            }
            dataMap.put("caseText", htmlBuilder.toString());
        }

        httpRequestSaveCase(dataMap);
    }

    /**
     * inJustDecodeBounds reads only the image header into outWidth and outHeight, without
     * allocating a bitmap. On an exception, the options come back with whatever those fields
     * already held.
     */
    private BitmapFactory.Options getWidthAndHeight(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // try-with-resources closes the content stream even if decoding fails.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return options;
    }

    @SuppressLint("CheckResult")
    private void httpRequestAllCrop(final boolean show) {
        if (mSelectMyCropDialog != null) {
            hideSoftKeyboard();
            mSelectMyCropDialog.show();
            return;
        }
        GetCropListTask task = new GetCropListTask(this);
        task.setCallBack(show, new AbstractHttpResponseHandler<CropBean>() {
            @Override
            public void onSuccess(CropBean response) {
                final List<CropBean.CropContentBean> dataList = response.getContent();
                // The dialog is built even when not shown, which caches it for the next tap.
                mSelectMyCropDialog = new BottomSelectDialog<>(THIS, R.string.crop_type, dataList);
                mSelectMyCropDialog.setOnConfirmListener(AddIncreaseCaseActivity.this);
                if (show) {
                    hideSoftKeyboard();
                    mSelectMyCropDialog.show();
                }
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send(this);

    }

    private void httpRequestSaveCase(Map<String, Object> dataMap) {
        SaveIncreaseCaseTask task = new SaveIncreaseCaseTask(this, dataMap);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String response) {
                // Announces the new case to any subscriber before closing this screen.
                EventBus.getDefault().post(new MessageEvent("MESSAGE_ADD_INCREASE_CASE"));
                AddIncreaseCaseActivity.this.finish();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send(this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        hideWaitDialog();
        // Error code 0 means a valid fix. A failed attempt keeps any earlier mLocation and only
        // shows the code.
        if (location.getErrorCode() == 0) {
            mLocation = location;
        } else {
            showToastMsg("定位失败，错误码 (" + location.getErrorCode() + ")");
        }
    }

    @Override
    public void onComplete() {
        //所有文件上传完成，执行发布操作
        publishMedias();
    }

    @Override
    public void onError(int errorCode) {
        // An upload error only closes the wait dialog; publishing restarts only on the next tap.
        hideWaitDialog();
    }

    @Override
    public void onSelected(CropBean.CropContentBean cropContentBean) {
        cropBean = cropContentBean;
        selectedCropText.setText(cropBean.getCropName());
        checkButton();
    }

    /**
     * Disables the button first, then enables it only when the title is non-blank, a crop is
     * chosen, a cover is set, and, in video mode, a video is set. Content is checked separately by
     * the publish handler.
     */
    private void checkButton() {
        commonActionBar.getRightBtn().setEnabled(false);
        String titleStr = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(titleStr)) {
            return;
        }

        if (cropBean == null) {
            return;
        }

        if (coverImageFile == null) {
            return;
        }

        if (isPublishVideo && videoFile == null) {
            return;
        }

        commonActionBar.getRightBtn().setEnabled(true);
    }

    private void showDialog(String justContent) {
        // One dialog instance is reused, and its texts and buttons are reset on every call.
        if (mdialog == null) {
            mdialog = new CommonAlertDialog(this);
        }
        mdialog.setTitle(R.string.common_tips);
        mdialog.setMessage(justContent);
        mdialog.setNegativeButton(R.string.common_cancel, (view) -> mdialog.dismiss());
        mdialog.setPositiveButton(R.string.common_confirm, (view) -> {
            //去设置界面
            Util.openAppSettings(this);
            mdialog.dismiss();
        });

        mdialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls back into onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // powerPop was created by showPop when the request was made.
        powerPop.dismiss();
        Permissions permissions = MApplication.getInstance().getPermissions();
        // Granting clears the denial flag, so later taps go straight to the picker.
        permissions.setWrite_external_storage(false);
        MApplication.getInstance().setPermissions(permissions);
        //判断现在是第几个
        if (now_position == 0) {
            ImagePicker.from(this)
                    .choose(1)
                    .theme(R.style.ImagePickerTheme)
                    .capture(true)
                    .maxSelectable(1)
                    .forResult(REQUEST_CODE_SELECT_MEDIA);
        } else {
            ImagePicker.from(this)
                    .choose(2)
                    .theme(R.style.ImagePickerTheme)
                    .capture(true)
                    .maxSelectable(1)
                    .forResult(REQUEST_CODE_SELECT_MEDIA);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        powerPop.dismiss();
        Permissions permissions = MApplication.getInstance().getPermissions();
        // Setting the flag makes the next cover or video tap show the settings dialog instead of
        // asking again.
        permissions.setWrite_external_storage(true);
        MApplication.getInstance().setPermissions(permissions);
        showToastMsg("拒绝了该权限,可能影响获取图片");
    }

    private void showPop(RelativeLayout relativeGroup, String permission) {
        powerPop = new PowerPop(this, permission);
        // The action bar is passed as the anchor; the popup is placed at the top, centred
        // horizontally.
        powerPop.showAtLocation(relativeGroup, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
