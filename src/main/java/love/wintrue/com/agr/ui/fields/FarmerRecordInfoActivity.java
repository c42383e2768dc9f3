/*
 * Shows one farm record, fetched from the server by the id passed in the intent. On success it
 * fills the farmer avatar, name, a weather line and the record text. It then either sets up the
 * video player (when a media URL exists) or lays out a picture grid whose taps open a full-screen
 * image viewer. The action bar's delete icon asks for confirmation, sends a delete request, and on
 * success posts a refresh event on EventBus and closes. The sync button hands the loaded record to
 * RecordInfoSyncActivity. The player callbacks hide the action bar in full-screen mode and restore
 * it afterwards.
 */
package love.wintrue.com.agr.ui.fields;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.imageviewer.ImageViewerBuilder;
import com.quavimex.base.imageviewer.SimplePhoto;
import com.quavimex.base.imageviewer.SimpleViewerCustomizer;
import com.quavimex.base.imageviewer.core.Photo;
import com.quavimex.base.imageviewer.core.viewer.SimpleDataProvider;
import com.quavimex.base.imageviewer.core.viewer.SimpleImageLoader;
import com.quavimex.base.imageviewer.core.viewer.SimpleTransformer;
import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUIStatusBarHelper;
import com.quavimex.base.widget.KButton;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.bean.RecordInfoBean;
import love.wintrue.com.agr.bean.WeatherBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetRecordInfoTask;
import love.wintrue.com.agr.http.task.RecordDeleteTask;
import love.wintrue.com.agr.ui.circle.adapter.NineImageAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.widget.ExpandableTextView;
import love.wintrue.com.agr.widget.NiceGridView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;

public class FarmerRecordInfoActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback {


    /**
     * Intent extra key for the record id as a String; onCreate reads it, and both the fetch and
     * delete requests send it.
     */
    public final static String INTENT_KEY_RECORD_ID = "FarmerRecordInfoActivity.recordId";

    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the intent lacks the
     * extra, so the "" default does not survive onCreate.
     */
    private String recordId = "";

    CommonActionBar commonActionBar;
    ImageView avatarImg;
    TextView nameText;
    TextView infoText;
    ExpandableTextView contentText;
    NiceGridView imagesView;
    ViewGroup videoContainer;
    ImageView videoImage;
    SuperPlayerView recordFarmerVideoView;
    KButton recordSyncBtn;

    /**
     * Stays null until the fetch succeeds; onViewClicked relies on that to ignore sync taps made
     * before the data arrives.
     */
    private RecordInfoBean recordInfo;//记录数据
    //记录删除提示框
    private CommonAlertDialog deleteRecordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_record_info);
        // Must come after setContentView so the binder can find the views; it also wires the sync
        // button to onViewClicked.
        ButterKnife.bind(this);

        recordId = getIntent().getStringExtra(INTENT_KEY_RECORD_ID);

        // Set up the action bar before the request, so back and delete work while the record is
        // still loading.
        uiti();
        httpRequestRecordInfo();
    }

    private void uiti() {
        //init action bar
        commonActionBar.setLeftImgBtn(v -> finish());
        commonActionBar.setActionBarTitle("农事记录详情");
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
        // The delete icon is usable even before the record loads, because deletion needs only
        // recordId.
        commonActionBar.setRightImgBtn(R.drawable.icon_actionbar_delete, v ->
                delRecord());

    }

    /**
     * The record bean is sent as a Serializable under RecordInfoSyncActivity's key; that screen
     * reads it back from the intent in its onCreate.
     */
    public void onViewClicked(View view) {
        if (recordInfo != null) {
            Bundle args = new Bundle();
            args.putSerializable(RecordInfoSyncActivity.INTENT_KEY_RECORD_INFO, recordInfo);
            ActivityUtil.next(FarmerRecordInfoActivity.this, RecordInfoSyncActivity.class, args, false);
        }
    }

    //删除记录
    private void delRecord() {
        // The dialog is created once and reused; the setters below run on every call and just
        // reassign the same title, message and handlers.
        if (deleteRecordDialog == null) {
            deleteRecordDialog = new CommonAlertDialog(this);
        }
        deleteRecordDialog.setTitle(R.string.common_tips);
        deleteRecordDialog.setMessage(R.string.record_delete_message);
        deleteRecordDialog.setNegativeButton(R.string.common_cancel, view -> {
            deleteRecordDialog.dismiss();
        });
        deleteRecordDialog.setPositiveButton(R.string.common_confirm, view -> {
            // Dismiss first, so the dialog is gone before the delete request starts.
            deleteRecordDialog.dismiss();
            httpRequestDelRecord();
        });
        deleteRecordDialog.show();
    }

    //获取记录数据
    private void httpRequestRecordInfo() {
        GetRecordInfoTask task = new GetRecordInfoTask(this, recordId);
        task.setCallBack(true, new AbstractHttpResponseHandler<RecordInfoBean>() {
            @Override
            public void onSuccess(RecordInfoBean data) {
                // Stored before the views are filled, so the sync button works as soon as this
                // callback returns.
                recordInfo = data;
                // data
                ImageUtils.load(avatarImg, data.getFarmerAvatarUrl(), R.drawable.icon_farmer_avatar_placeholder);
                nameText.setText(data.getFarmerName());
                WeatherBean weatherBean = data.getWeather();
                // For example, weather "sunny", temperature 25 and precipitation 0 give "天气：sunny
                // 丨 温度：25℃ 丨 降水：0mm".
                String weatherInfoStr = String.format(
                        "天气：%s  丨 温度：%s℃ 丨 降水：%smm",
                        weatherBean.getWeather(), weatherBean.getTemperature(), weatherBean.getPrecipitation());
                infoText.setText(weatherInfoStr);
                // content
                contentText.setMaxCollapsedLines(Integer.MAX_VALUE);
                contentText.setText(data.getRecordText());
                contentText.setText(data.getRecordText(), new SparseBooleanArray(), 0);
                // Converts 192dp to pixels for this screen; at a density of 3.0 that is 576px,
                // which becomes the width and height of a lone image in the grid.
                int size = QMUIDisplayHelper.dp2px(THIS, 192);
                //媒体数据
                if (TextUtils.isEmpty(data.getMediaUrl())) {
                    recordFarmerVideoView.setVisibility(View.GONE);
                } else {
                    //视频控件
                    recordFarmerVideoView.setVisibility(View.VISIBLE);
                    // Register this activity as the callback before playing, so full-screen
                    // changes reach onStartFullScreenPlay and onStopFullScreenPlay.
                    recordFarmerVideoView.setPlayerViewCallback(FarmerRecordInfoActivity.this);
                    SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                    superPlayerModel.coverPictureUrl = data.getMediaCoverUrl();
                    superPlayerModel.isEnableCache = true;
                    superPlayerModel.url = data.getMediaUrlAlurl();
                    recordFarmerVideoView.playWithModelNeedLicence(superPlayerModel);
                }
                // Same test as above. With media, both the grid and videoContainer are hidden and
                // only the cover image is loaded into videoImage.
                if (!TextUtils.isEmpty(data.getMediaUrl())) {
                    videoContainer.setVisibility(View.GONE);
                    imagesView.setVisibility(View.GONE);
                    String videoCover = data.getMediaCoverUrl();

                    ImageUtils.load(videoImage, videoCover, R.color.list_item_placeholder);

                } else {
                    List<String> urlList = data.getPicUrlList();
                    // With no media and no pictures (null or empty list), both the grid and the
                    // video container are hidden.
                    if (urlList == null || urlList.isEmpty()) {
                        videoContainer.setVisibility(View.GONE);
                        imagesView.setVisibility(View.GONE);

                    } else {
                        videoContainer.setVisibility(View.GONE);
                        imagesView.setVisibility(View.VISIBLE);
                        imagesView.setSingleImageSize(size, size);
                        imagesView.setAdapter(new NineImageAdapter(THIS, urlList));
                        // Each tap rebuilds the whole photo list, giving each SimplePhoto its
                        // index. With three URLs and a tap at position 1, photos holds indexes 0,
                        // 1 and 2, and currentPhoto is the one with index 1.
                        imagesView.setOnImageClickListener((position, url) -> {
                            List<Photo> photos = new ArrayList<>();
                            SimplePhoto currentPhoto = null;
                            for (int i = 0; i < urlList.size(); i++) {
                                //遍历依次生成所有图片
                                SimplePhoto photo = new SimplePhoto(urlList.get(i), i);
                                photos.add(photo);
                                //找出当前点击图片对象
                                if (position == i) {
                                    currentPhoto = photo;
                                }
                            }
                            //防止极端情况下出现空指针
                            if (currentPhoto == null) {
                                return;
                            }
                            ImageViewerBuilder builder = new ImageViewerBuilder(FarmerRecordInfoActivity.this, new SimpleTransformer(), new SimpleDataProvider(currentPhoto, photos), new SimpleImageLoader());
                            // The customizer must process the builder before show so its settings
                            // apply to the viewer that opens.
                            new SimpleViewerCustomizer().process(FarmerRecordInfoActivity.this, builder);
                            builder.show();
                        });
                    }
                }
            }

            @Override
            public void onFailure(final String errorCode, final String errorMessage) {
                // On failure only a toast appears; the views keep their layout defaults and
                // recordInfo stays null.
                showToastMsg(errorMessage);
            }

        });
        task.send(this);
    }

    //删除记录
    private void httpRequestDelRecord() {
        RecordDeleteTask task = new RecordDeleteTask(this, recordId);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                // Posted before finish so that subscribers for MessageEvent can reload their
                // record lists; it is sent only after a successful delete.
                EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_RECORD"));
                finish();
            }

            @Override
            public void onFailure(final String errorCode, final String errorMessage) {
                showToastMsg(errorMessage);
            }

        });
        task.send(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called in onDestroy so the player stops and drops its resources once the screen is gone.
        recordFarmerVideoView.release();
        recordFarmerVideoView.resetPlayer();
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onStartFullScreenPlay() {
        // Hides the action bar while the video fills the screen.
        commonActionBar.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        // Reapply the translucent status bar when leaving full screen, then bring the action bar
        // back.
        QMUIStatusBarHelper.translucent(this);
        commonActionBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onShowCacheListClick() {

    }

}
