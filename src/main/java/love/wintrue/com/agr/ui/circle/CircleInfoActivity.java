/*
 * Shows one planting circle as a header with the circle card and description, followed by a paged
 * list of the circle's trends. The circle id comes from the launching intent, either directly or
 * from a passed circle bean, and the screen closes if neither gives a nonzero id. Circle info and
 * the first trend page are fetched on create and again on each resume, and the info response
 * replaces the cached bean and redraws the header. The header is built on the first refresh, which
 * is also when the adapter is attached to the RecyclerView. Join and like toggles change the
 * cached beans locally only after the server confirms.
 */
package love.wintrue.com.agr.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quavimex.base.imageviewer.ImageViewerBuilder;
import com.quavimex.base.imageviewer.SimplePhoto;
import com.quavimex.base.imageviewer.SimpleViewerCustomizer;
import com.quavimex.base.imageviewer.core.Photo;
import com.quavimex.base.imageviewer.core.viewer.SimpleDataProvider;
import com.quavimex.base.imageviewer.core.viewer.SimpleImageLoader;
import com.quavimex.base.imageviewer.core.viewer.SimpleTransformer;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.CircleJoinSwitchTask;
import love.wintrue.com.agr.http.task.CircleTrendLikeSwitchTask;
import love.wintrue.com.agr.http.task.GetCircleInfoTask;
import love.wintrue.com.agr.http.task.GetCirclesTrendListTask;
import love.wintrue.com.agr.ui.circle.adapter.CirclesTrendListAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.ExpandableTextView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.circle.CircleItemView;

/**
 * 圈子详情
 */
public class CircleInfoActivity extends BaseActivity {

    /**
     * Intent extra keys: the content extra must hold a Serializable circle bean and the id extra a
     * long.
     */
    public final static String INTENT_KEY_CIRCLE_CONTENT = "CircleDetailsActivity.circle_content";
    public static final String INTENT_KEY_CIRCLE_ID = "CircleDetailsActivity.circleId";

    // 由 CircleInfoActivity$$ViewBinder 绑定
    CommonActionBar commonActionBar;
    RecyclerView circleTrendList;

    private PlantingCircleBean.PlantingCircleContentBean circleContentBean;
    /**
     * Zero means no id was found, and onCreate finishes the activity instead of querying with it.
     */
    private long circleId;                      // 圈子id

    /**
     * Page number of the latest trend request, starting at 1; a refresh resets it and a load-more
     * increments it before sending.
     */
    private int pageFrom = 1;
    private CirclesTrendListAdapter trendListAdapter;
    /**
     * Guards refreshHeaderView so the header is inflated and added to the adapter only once.
     */
    private boolean hasSetHeader = false;

    // 头部视图
    CircleItemView circleItemView;
    /**
     * Both header views are looked up inside the inflated header and stay null until
     * refreshHeaderView first runs.
     */
    ExpandableTextView circleDescText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_circle_info);

        Intent intent = getIntent();
        // The bean extra may be absent, so it is null-checked before its id is used.
        circleContentBean = (PlantingCircleBean.PlantingCircleContentBean) intent.getSerializableExtra(INTENT_KEY_CIRCLE_CONTENT);
        circleId = intent.getLongExtra(INTENT_KEY_CIRCLE_ID, 0L);

        // An explicit id extra takes precedence. Example: extras with no id but a bean whose
        // circle id is 42 give circleId 42.
        if (circleId == 0 && circleContentBean != null) {
            circleId = circleContentBean.getCircleId();
        }

        // Returns before views are bound, so no request is ever sent with id 0.
        if (circleId == 0) {
            finish();
            return;
        }

        // Binding must come before initView, which configures the bound action bar and leads to
        // the adapter being attached to the bound list.
        ButterKnife.bind(this);

        initView();
        httpRequestCircleInfo();                   // 请求圈子详情接口
        httpRequestCircleList(true);               // 请求圈子动态列表
    }

    @Override
    protected void onResume() {
        // Reloads circle info and resets the trend list to page 1 each time the activity comes
        // back to the foreground.
        super.onResume();
        httpRequestCircleInfo();                   // 请求圈子详情接口
        httpRequestCircleList(true);               // 请求圈子动态列表
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, so after this the action bar and list references are null.
        ButterKnife.unbind(this);
    }

    // ------------------------------------------------------------------ 初始化

    private void initView() {
        // The left button closes the screen; the separation line is hidden and a white background
        // is set.
        commonActionBar.setLeftImgBtn(view -> finish());
        commonActionBar.setActionBarTitle(R.string.circles_title);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));

        // The adapter is created before any request is sent, so the request callbacks and the
        // header setup can rely on it being non-null.
        trendListAdapter = new CirclesTrendListAdapter(false, true);
        // Only taps on the likes text toggle a like, and i is the item's data position.
        // refreshHeaderView replaces this listener when the header is first added.
        trendListAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.circle_trend_likes_text) {
                httpRequestLikeCircle(i);
            }
        });

        trendListAdapter.setOnItemClickListener((adapter, view, i) -> {
            // 点击查看动态详情
            CircleTrendBean.CircleTrendContentBean contentBean = trendListAdapter.getItem(i);
            // The tapped trend bean is serialized into the bundle for the trend detail screen.
            Bundle bundle = new Bundle();
            bundle.putSerializable(CircleTrendInfoActivity.INTENT_KEY_CIRCLE_TREND_CONTENT, contentBean);
            ActivityUtil.next(this, CircleTrendInfoActivity.class, bundle, false);
        });

        trendListAdapter.setOnImageClickListener((itemPosition, photoIndex, view) -> {
            // 点击查看图片（位置含头部视图，需减一）

            List<String> imgUrlList = trendListAdapter.getItem(itemPosition-1).getTrendPicUrlList();
            // Example: the first trend under the header arrives as itemPosition 1 and reads data
            // item 0.
            if (imgUrlList == null || imgUrlList.isEmpty()) {
                return;
            }

            // Each URL becomes a photo tagged with its index, and the one whose index equals
            // photoIndex is where the viewer opens. Example: with three URLs and photoIndex 1, the
            // viewer opens on the second photo.
            List<Photo> photos = new ArrayList<>();
            SimplePhoto thumbnail = null;
            for (int i = 0; i < imgUrlList.size(); ++i) {
                SimplePhoto photo = new SimplePhoto(imgUrlList.get(i), i);
                photos.add(photo);


                if (photoIndex == i) {
                    thumbnail = photo;
                }
            }

            // A photoIndex outside the list leaves no start photo, so no viewer is shown.
            if (thumbnail == null) {
                return;
            }

            ImageViewerBuilder builder = new ImageViewerBuilder(
                    this,
                    new SimpleTransformer(),
                    new SimpleDataProvider(thumbnail, photos),
                    new SimpleImageLoader()
            );

            // The customizer is applied to the builder before show so its settings take effect.
            SimpleViewerCustomizer customizer = new SimpleViewerCustomizer();
            customizer.process(this, builder);
            builder.show();
        });

        // When a bean came with the intent, the header appears at once instead of waiting for the
        // info request.
        if (circleContentBean != null) {
            refreshHeaderView();
        }
    }

    // ------------------------------------------------------------------ 数据请求区

    private void httpRequestCircleInfo() {
        // 获取圈子信息
        GetCircleInfoTask getCircleInfoTask = new GetCircleInfoTask(this, circleId);
        // On success the server bean replaces the intent bean, so later join toggles read the
        // fresh joined state and member count. A failure only shows the error message.
        getCircleInfoTask.setCallBack(true, new AbstractHttpResponseHandler<PlantingCircleBean.PlantingCircleContentBean>() {
            @Override
            public void onSuccess(PlantingCircleBean.PlantingCircleContentBean result) {
                circleContentBean = result;
                refreshHeaderView();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToastMsg(errorMsg);
            }
        });
        getCircleInfoTask.send();
    }

    /**
     * Loads 20 trends of this circle. refresh true resets pageFrom to 1, and false advances it by
     * one before the request is sent.
     */
    private void httpRequestCircleList(final boolean refresh) {
        // 请求圈子动态列表
        pageFrom = (refresh) ? 1 : pageFrom + 1;
        int pageSize = 20;

        GetCirclesTrendListTask getCirclesTrendListTask = new GetCirclesTrendListTask(this, pageFrom, pageSize, circleId, false);
        getCirclesTrendListTask.setCallBack(false, new AbstractHttpResponseHandler<CircleTrendBean>() {

            @Override
            public void onSuccess(CircleTrendBean result) {
                // pageFrom is read when the response arrives: page 1 replaces the whole list, and
                // any later page is appended.
                if (pageFrom == 1) {
                    trendListAdapter.setList(result.getContent());
                } else {
                    trendListAdapter.addData(result.getContent());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToastMsg(errorMsg);
            }
        });
        getCirclesTrendListTask.send();
    }

    /**
     * Toggles membership of the cached circle by requesting the opposite of isJoined; the local
     * bean changes only after success. This needs circleContentBean to be non-null, and its only
     * caller is the header's action button, which exists only after a bean was set.
     */
    private void httpRequestJoinCircle() {
        // 加入/退出圈子

        final boolean isJoin = !circleContentBean.isJoined();
        CircleJoinSwitchTask joinSwitchTask = new CircleJoinSwitchTask(this, circleContentBean.getCircleId(), isJoin);
        joinSwitchTask.setCallBack(true, new AbstractHttpResponseHandler<String>() {

            @Override
            public void onSuccess(String result) {
                circleContentBean.setJoined(isJoin);

                // The member count is adjusted by one locally instead of being fetched again.
                // Example: joining a circle that shows 10 farmers makes it 11, and the header is
                // then redrawn.
                if (isJoin) {
                    circleContentBean.setFarmers(circleContentBean.getFarmers() + 1);
                } else {
                    circleContentBean.setFarmers(circleContentBean.getFarmers() - 1);
                }
                refreshHeaderView();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToastMsg(errorMsg);
            }
        });
        joinSwitchTask.send();
    }

    /**
     * position is the adapter's data index, and the bean is captured so the callback updates that
     * same object.
     */
    private void httpRequestLikeCircle(final int position) {
        // 点赞/取消点赞
        CircleTrendBean.CircleTrendContentBean contentBean = trendListAdapter.getItem(position);

        final boolean isLike = !contentBean.isLiked();
        CircleTrendLikeSwitchTask likeSwitchTask = new CircleTrendLikeSwitchTask(this, contentBean.getTrendId(), isLike);
        likeSwitchTask.setCallBack(false, new AbstractHttpResponseHandler<String>() {

            @Override
            public void onSuccess(String result) {

                contentBean.setLiked(isLike);

                // Example: a trend with 5 likes goes to 6 when liked and to 4 when unliked, each
                // with a short toast.
                if (isLike) {
                    contentBean.setLikes(contentBean.getLikes() + 1);

                    Toast.makeText(THIS, R.string.common_like_success, Toast.LENGTH_SHORT).show();
                } else {
                    contentBean.setLikes(contentBean.getLikes() - 1);

                    Toast.makeText(THIS, R.string.common_unlike_success, Toast.LENGTH_SHORT).show();
                }

                // Adapter rows include header rows, so the header count is added to the data
                // index. With one header, data item 0 is row 1.
                trendListAdapter.notifyItemChanged(position + trendListAdapter.headerLayoutCount());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToastMsg(errorMsg);
            }
        });
        likeSwitchTask.send();
    }

    // ------------------------------------------------------------------ 视图刷新区

    private void refreshHeaderView() {
        // Runs on every info update but builds the header only once; the header view fields set
        // here are reused on later calls.
        if (!hasSetHeader) {
            // 添加头部视图

            View headerView = this.getLayoutInflater().inflate(R.layout.adapter_circle_info_header_item, null);
            circleItemView = headerView.findViewById(R.id.circle_item_view);
            circleDescText = headerView.findViewById(R.id.circle_desc_text);
            trendListAdapter.addHeaderView(headerView);

            // The header's first child has its top margin zeroed, and its params are applied to
            // the header itself. The casts assume the header root is a ViewGroup and the child
            // uses margin params.
            ViewGroup headerLayout = (ViewGroup) headerView;
            View view = headerLayout.getChildAt(0);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = 0;
            headerView.setLayoutParams(layoutParams);

            // This is the only place the adapter is attached to the list, so trends are not shown
            // until the header has been set up once.
            circleTrendList.setAdapter(trendListAdapter);

            circleItemView.setActionBtnClickListener(view1 -> httpRequestJoinCircle());

            // From here on, a child click anywhere in an item toggles that item's like, not only a
            // tap on the likes text.
            trendListAdapter.setOnItemChildClickListener((adapter, view12, i) -> httpRequestLikeCircle(i));

            hasSetHeader = true;
        }

        // Each call redraws the card and the description from the current bean.
        circleItemView.setModel(circleContentBean);
        circleDescText.setText(circleContentBean.getCircleDescription());
    }

}
