/*
 * Forwards a farm record to a planting circle the user picks. It reads the RecordInfoBean that the
 * detail screen serialized into the intent, then previews the video cover or first picture along
 * with the record text. The circle list is prefetched quietly on create and turned into a bottom
 * selection dialog that is built once and reused. Picking a circle fills the label and enables
 * submit. Submit sends the record id and circle id, then toasts and closes on success.
 */
package love.wintrue.com.agr.ui.fields;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.widget.KButton;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.bean.PlantingCircleBean.PlantingCircleContentBean;
import love.wintrue.com.agr.bean.RecordInfoBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetCirclesListTask;
import love.wintrue.com.agr.http.task.RecordInfoSyncTask;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.BottomSelectDialog;

public class RecordInfoSyncActivity extends BaseActivity implements BottomSelectDialog.OnConfirmListener<PlantingCircleContentBean> {

    /**
     * The key string is shared with FarmerRecordInfoActivity, which stores the record under it.
     */
    public final static String INTENT_KEY_RECORD_INFO = "FarmerRecordInfoActivity.recordInfo";

    CommonActionBar commonActionBar;
    ImageView recordImg;
    TextView contentText;
    KButton submitBtn;
    TextView circleText;

    /**
     * Taken from the intent in onCreate; uiti and the sync request both dereference it.
     */
    private RecordInfoBean recordInfo;
    //选择要同步的种植圈
    private BottomSelectDialog<PlantingCircleContentBean> mSelectMyCircleDialog;
    //选择的种植圈对象
    private PlantingCircleContentBean circleContentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_info_sync);
        ButterKnife.bind(this);

        recordInfo = (RecordInfoBean) getIntent().getSerializableExtra(INTENT_KEY_RECORD_INFO);
        // Stays disabled until onSelected runs, so a record cannot be sent without a circle.
        submitBtn.setEnabled(false);
        uiti();
        // With false, the dialog is built but not opened, so the first tap on the container can
        // show it without a wait.
        httpRequestAllCircles(false);
    }

    private void uiti() {
        //init action bar
        commonActionBar.setLeftImgBtn(v -> finish());
        commonActionBar.setActionBarTitle("转发到种植圈");
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
        //记录信息
        if(!TextUtils.isEmpty(recordInfo.getMediaUrl())){
            ImageUtils.load(recordImg, recordInfo.getMediaCoverUrl(), R.color.list_item_placeholder);
        }else {
            List<String> urlList = recordInfo.getPicUrlList();
            String imgUrl = "";
            if(urlList != null && !urlList.isEmpty()){
                imgUrl = urlList.get(0);
            }
            ImageUtils.load(recordImg, imgUrl, R.color.list_item_placeholder);
        }
        contentText.setText(recordInfo.getRecordText());
    }

    public void onViewClicked(View view) {
        // Both bound views route here; the id decides whether to open the circle picker or submit.
        switch (view.getId()) {
            case R.id.record_select_circle_container: {
                httpRequestAllCircles(true);
            }
            break;
            case R.id.record_sync_submit_btn: {
                // A second guard beside the disabled button, in case a click arrives with no
                // circle chosen.
                if(circleContentBean != null){
                    httpRequestRecordToTrend();
                }
            }
            break;
        }
    }

    //同步农事记录到种植圈
    private void httpRequestRecordToTrend() {
        // The ids are turned into strings by concatenation; a record id of 42 becomes "42".
        String recordId = "" + recordInfo.getRecordId();
        String circleId = "" + circleContentBean.getCircleId();
        RecordInfoSyncTask task = new RecordInfoSyncTask(this, recordId, circleId);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsg("转发成功");
                // Closes without posting any event, unlike the delete flow on the detail screen.
                finish();
            }

            @Override
            public void onFailure(final String errorCode, final String errorMessage) {
                showToastMsg(errorMessage);
            }

        });
        task.send(this);
    }

    //get my circle list
    private void httpRequestAllCircles(boolean show) {
        // Once a list has loaded, the cached dialog is reused and no new request is made, so the
        // circle list is not refreshed while this screen is open. If the quiet prefetch failed,
        // the dialog is still null and a tap fetches again with show set to true.
        if (mSelectMyCircleDialog != null) {
            hideSoftKeyboard();
            mSelectMyCircleDialog.show();
            return;
        }
        GetCirclesListTask task = new GetCirclesListTask(this, true);
        // The same flag goes to the task and decides below whether the newly built dialog opens at
        // once.
        task.setCallBack(show, new AbstractHttpResponseHandler<PlantingCircleBean>() {
            @Override
            public void onSuccess(PlantingCircleBean data) {
                List<PlantingCircleContentBean> list = data.getContent();
                mSelectMyCircleDialog = new BottomSelectDialog<>(THIS, R.string.trend_select_planting_circle, list);
                // This activity's onSelected receives the circle the user confirms.
                mSelectMyCircleDialog.setOnConfirmListener(RecordInfoSyncActivity.this);
                if (show) {
                    mSelectMyCircleDialog.show();
                }

            }

            @Override
            public void onFailure(final String errorCode, final String errorMessage) {
                showToastMsg(errorMessage);
            }

        });
        task.send(this);
    }

    @Override
    public void onSelected(PlantingCircleContentBean circleContentBean) {
        this.circleContentBean = circleContentBean;
        circleText.setText(circleContentBean.getCircleName());
        submitBtn.setEnabled(true);
    }
}
