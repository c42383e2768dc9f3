package love.wintrue.com.agr.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.bean.Constant;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.bean.TrendCommentBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.CircleJoinSwitchTask;
import love.wintrue.com.agr.http.task.CircleTrendLikeSwitchTask;
import love.wintrue.com.agr.http.task.GetCircleInfoTask;
import love.wintrue.com.agr.http.task.GetTrendCommentsListTask;
import love.wintrue.com.agr.http.task.GetTrendInfoTask;
import love.wintrue.com.agr.http.task.TrendCommentDeleteTask;
import love.wintrue.com.agr.http.task.TrendCommentTask;
import love.wintrue.com.agr.http.task.TrendDeleteTask;
import love.wintrue.com.agr.ui.circle.adapter.TrendCommentsAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.CollectionUtil;
import love.wintrue.com.agr.utils.WechatShareUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.circle.CircleItemView;
import love.wintrue.com.agr.widget.circle.CommentEmptyView;
import love.wintrue.com.agr.widget.circle.TrendBottomCommentView;
import love.wintrue.com.agr.widget.circle.TrendItemView;
import love.wintrue.com.agr.widget.dialog.CommentDialog;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import love.wintrue.com.agr.widget.dialog.TrendCommentInfoDialog;

public class CircleTrendInfoActivity extends BaseActivity implements CommentDialog.OnCommentListener,
        SuperPlayerView.OnSuperPlayerViewCallback {

    public static final String INTENT_KEY_CIRCLE_TREND_CONTENT = "CircleTrendInfoActivity.circle_trend_content";
    private static final int VIDEO_PLAYER_MODE_FLOAT = 2;
    private static final float sPlayerViewDisplayRatio = 9f / 16;
    private CommonAlertDialog deleteTrendDialog;
    private CommonAlertDialog deleteCommentDialog;
    CommonActionBar commonActionBar;
    RecyclerView circlesTrendInfoRV;
    TrendBottomCommentView bottomCommentView;
    ViewGroup bottomTrendStatusContainer;
    ImageView bottomTrendStatusIcon;
    TextView bottomTrendStatusText;
    SuperPlayerView caseInfoVideoView;
    private CommentEmptyView emptyView;
    private TrendCommentsAdapter commentsAdapter;
    private CircleTrendBean.CircleTrendContentBean trendContentBean;
    private TrendCommentBean.TrendCommentContentBean replyCommentBean;
    private int pageFrom = 1;
    private TrendItemView trendItemView;
    private CircleItemView trendCircleItemView;
    private View trendCommentsTitleContainer;
    private TextView trendCommentsTitleText;
    private TextView trendCommentsInfoText;
    private CommentDialog commentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_circle_trend_info);
        Intent intent = this.getIntent();
        ButterKnife.bind(this);
        this.trendContentBean = (CircleTrendBean.CircleTrendContentBean) intent.getSerializableExtra(INTENT_KEY_CIRCLE_TREND_CONTENT);
        this.uiti();
        this.httpRequestTrendInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        caseInfoVideoView.release();
        caseInfoVideoView.resetPlayer();
        ButterKnife.unbind(this);
    }

    private void uiti() {
        this.commonActionBar.setLeftImgBtn(v -> this.finish());
        this.commonActionBar.setActionBarTitle(R.string.circles_trend_details);
        this.commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
        this.commonActionBar.setRightImgBtn(R.drawable.icon_actionbar_share, v -> {
            String url = String.format("https://share.example/#/circle-dynamic-details?id=%d", this.trendContentBean.getTrendId());
            String thumb = TextUtils.isEmpty(this.trendContentBean.getTrendPicUrls()) ? "" : CollectionUtil.getOrNull(this.trendContentBean.getTrendPicUrlList(), 0);
            WechatShareUtil.share(this.trendContentBean.getCircleName(), this.trendContentBean.getTrendText(), url, thumb);
        });
    }

    private void showCommentDialog() {
        if (this.commentDialog == null) {
            this.commentDialog = new CommentDialog(this);
            this.commentDialog.setOnCommentListener(this);
        }
        if (this.commentDialog.isShowing()) {
            return;
        }
        if (this.replyCommentBean != null) {
            if (this.replyCommentBean.isDeleted()) {
                return;
            }
            this.commentDialog.show(this.getString(R.string.common_reply) + this.replyCommentBean.getFarmerName() + ":");
        } else {
            this.commentDialog.show(this.getString(R.string.common_input_comment));
        }
    }

    private void httpRequestCircleInfo() {
        GetCircleInfoTask getCircleInfoTask = new GetCircleInfoTask(this, this.trendContentBean.getCircleId());
        getCircleInfoTask.setCallBack(false, new AbstractHttpResponseHandler<PlantingCircleBean.PlantingCircleContentBean>() {
            @Override
            public void onSuccess(PlantingCircleBean.PlantingCircleContentBean model) {
                CircleTrendInfoActivity.this.trendContentBean.setCircleBean(model);
                CircleTrendInfoActivity.this.trendCircleItemView.setModel(model);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                CircleTrendInfoActivity.this.showToastMsg(errMsg);
            }
        });
        getCircleInfoTask.send(this);
    }

    private void httpRequestTrendInfo() {
        GetTrendInfoTask getTrendInfoTask = new GetTrendInfoTask(this, this.trendContentBean.getTrendId());
        getTrendInfoTask.setCallBack(true, new AbstractHttpResponseHandler<CircleTrendBean.CircleTrendContentBean>() {
            @Override
            public void onSuccess(CircleTrendBean.CircleTrendContentBean model) {
                CircleTrendInfoActivity.this.trendContentBean = model;
                if (CircleTrendInfoActivity.this.trendContentBean.isOwner()) {
                    CircleTrendInfoActivity.this.commonActionBar
                            .setRightImgBtn(R.drawable.icon_actionbar_delete, v -> CircleTrendInfoActivity.this.delTrend(CircleTrendInfoActivity.this.trendContentBean));

                    if (CircleTrendInfoActivity.this.trendContentBean.getTrendStatus() == Constant.REVIEW_STATUS_PASS) {
                        CircleTrendInfoActivity.this.commonActionBar.setRightImg2Btn(R.drawable.icon_actionbar_share, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = String.format("https://share.example/#/circle-dynamic-details?id=%d", CircleTrendInfoActivity.this.trendContentBean.getTrendId());
                                String thumb = TextUtils.isEmpty(CircleTrendInfoActivity.this.trendContentBean.getTrendPicUrls()) ? "" : CollectionUtil
                                        .getOrNull(CircleTrendInfoActivity.this.trendContentBean.getTrendPicUrlList(), 0);
                                WechatShareUtil.share(CircleTrendInfoActivity.this.trendContentBean.getCircleName(), CircleTrendInfoActivity.this
                                        .trendContentBean.getTrendText(), url, thumb);
                            }
                        });
                    }
                }
                View headerView = CircleTrendInfoActivity.this.getLayoutInflater().inflate(R.layout.adapter_circle_trend_info_header_item, null);
                CircleTrendInfoActivity.this.trendItemView = (TrendItemView) headerView.findViewById(R.id.trend_item_view);
                CircleTrendInfoActivity.this.trendItemView.setOnImageClickListener((position, imageView) -> {
                    List<String> urls = CircleTrendInfoActivity.this.trendContentBean.getTrendPicUrlList();
                    if (urls == null || urls.isEmpty()) {
                        return;
                    }
                    SimpleTransformer.put(position, (ImageView) imageView);
                    SimplePhoto current = null;
                    List<Photo> photos = new ArrayList<>();
                    for (int i = 0; i < urls.size(); i++) {
                        String url = urls.get(i);
                        SimplePhoto photo = new SimplePhoto(url, i);
                        photos.add(photo);
                        if (position == i) {
                            current = photo;
                        }
                    }
                    if (current == null) {
                        return;
                    }
                    ImageViewerBuilder builder = new ImageViewerBuilder(CircleTrendInfoActivity.this, new SimpleTransformer(), new SimpleDataProvider(current,
                            photos), new SimpleImageLoader());
                    new SimpleViewerCustomizer().process(CircleTrendInfoActivity.this, builder);
                    builder.show();
                });
                CircleTrendInfoActivity.this.trendCircleItemView = (CircleItemView) headerView.findViewById(R.id.trend_circle_item_view);
                if (model.getCircleBean() == null) {
                    CircleTrendInfoActivity.this.httpRequestCircleInfo();
                } else {
                    CircleTrendInfoActivity.this.trendCircleItemView.setModel(model.getCircleBean());
                }
                CircleTrendInfoActivity.this.trendCircleItemView.setActionBtnClickListener(v -> {
                    if (CircleTrendInfoActivity.this.trendContentBean.getCircleBean() == null) {
                        return;
                    }
                    CircleTrendInfoActivity.this.httpRequestAddCircle();
                });
                CircleTrendInfoActivity.this.trendCircleItemView.setOnClickListener(v -> {
                    if (CircleTrendInfoActivity.this.trendContentBean.getCircleBean() == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(CircleInfoActivity.INTENT_KEY_CIRCLE_CONTENT, CircleTrendInfoActivity.this.trendContentBean.getCircleBean());
                    ActivityUtil.next(THIS, CircleInfoActivity.class, bundle, false);
                });

                CircleTrendInfoActivity.this.trendCommentsTitleContainer = headerView.findViewById(R.id.trend_comments_title_container);
                CircleTrendInfoActivity.this.trendCommentsTitleContainer.setVisibility(View.GONE);
                CircleTrendInfoActivity.this.trendCommentsTitleText = (TextView) headerView.findViewById(R.id.trend_comments_title_text);
                CircleTrendInfoActivity.this.trendCommentsInfoText = (TextView) headerView.findViewById(R.id.trend_comments_info_text);

                if (TextUtils.isEmpty(CircleTrendInfoActivity.this.trendContentBean.getMediaUrl())) {
                    CircleTrendInfoActivity.this.caseInfoVideoView.setVisibility(View.GONE);
                } else {
                    CircleTrendInfoActivity.this.caseInfoVideoView.setVisibility(View.VISIBLE);
                    CircleTrendInfoActivity.this.caseInfoVideoView.setPlayerViewCallback(CircleTrendInfoActivity.this);
                    SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                    superPlayerModel.coverPictureUrl = CircleTrendInfoActivity.this.trendContentBean.getMediaCoverUrl();
                    superPlayerModel.isEnableCache = true;
                    superPlayerModel.url = CircleTrendInfoActivity.this.trendContentBean.getMediaUrlAlurl();
                    CircleTrendInfoActivity.this.caseInfoVideoView.playWithModelNeedLicence(superPlayerModel);
                }

                CircleTrendInfoActivity.this.trendItemView.setTag(VIDEO_PLAYER_MODE_FLOAT); // 动态详情视频相关
                CircleTrendInfoActivity.this.trendItemView.setModel(CircleTrendInfoActivity.this.trendContentBean);
                CircleTrendInfoActivity.this.trendItemView.setOnSuperPlayerView(CircleTrendInfoActivity.this);
                CircleTrendInfoActivity.this.trendItemView.hideCircleName();
                CircleTrendInfoActivity.this.trendItemView.hideCommentLikes();

                CircleTrendInfoActivity.this.commentsAdapter = new TrendCommentsAdapter();
                CircleTrendInfoActivity.this.commentsAdapter.addHeaderView(headerView);
                CircleTrendInfoActivity.this.emptyView = new CommentEmptyView(THIS);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(THIS, 490));
                CircleTrendInfoActivity.this.emptyView.setLayoutParams(layoutParams);
                CircleTrendInfoActivity.this.commentsAdapter.setHeaderWithEmptyEnable(true);
                if (CircleTrendInfoActivity.this.trendContentBean.getTrendStatus() == Constant.REVIEW_STATUS_PASS) {
                    CircleTrendInfoActivity.this.commentsAdapter.setEmptyView(CircleTrendInfoActivity.this.emptyView);
                }
                CircleTrendInfoActivity.this.circlesTrendInfoRV.setAdapter(CircleTrendInfoActivity.this.commentsAdapter);
                CircleTrendInfoActivity.this.commentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.trend_comment_btn:
                        case R.id.trend_farmer_comment_content_text:
                            CircleTrendInfoActivity.this.replyCommentBean = (TrendCommentBean.TrendCommentContentBean) CircleTrendInfoActivity.this
                                    .commentsAdapter.getItem(position);
                            CircleTrendInfoActivity.this.showCommentDialog();
                            break;

                        case R.id.trend_comment_del_btn:
                            CircleTrendInfoActivity.this.delComment((TrendCommentBean.TrendCommentContentBean) CircleTrendInfoActivity.this
                                    .commentsAdapter.getItem(position), position);
                            break;

                        case R.id.trend_comment_reply_container:
                            TrendCommentBean.TrendCommentContentBean bean = (TrendCommentBean.TrendCommentContentBean) CircleTrendInfoActivity.this
                                    .commentsAdapter.getItem(position);
                            TrendCommentInfoDialog trendCommentInfoDialog = new TrendCommentInfoDialog(CircleTrendInfoActivity.this.THIS, bean);
                            trendCommentInfoDialog.show();
                            break;
                    }
                });
                CircleTrendInfoActivity.this.bottomCommentView.setLikeClickListener(v -> CircleTrendInfoActivity.this.httpRequestLikeCircle());
                CircleTrendInfoActivity.this.bottomCommentView.setCommentClickListener(view -> {
                    CircleTrendInfoActivity.this.replyCommentBean = null;
                    CircleTrendInfoActivity.this.showCommentDialog();
                });
                CircleTrendInfoActivity.this.refreshTrend();

                if (model.getTrendStatus() == Constant.REVIEW_STATUS_PASS) {
                    CircleTrendInfoActivity.this.httpRequestCommentsList(true);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                CircleTrendInfoActivity.this.showToastMsg(errMsg);
            }
        });
        getTrendInfoTask.send(this);
    }

    private void httpRequestLikeCircle() {
        final boolean isLike = !this.trendContentBean.isLiked();
        CircleTrendLikeSwitchTask circleTrendLikeSwitchTask = new CircleTrendLikeSwitchTask(this, this.trendContentBean.getTrendId(), isLike);
        circleTrendLikeSwitchTask.setCallBack(false, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String model) {
                CircleTrendInfoActivity.this.trendContentBean.setLiked(isLike);
                if (isLike) {
                    CircleTrendInfoActivity.this.trendContentBean.setLikes(CircleTrendInfoActivity.this.trendContentBean.getLikes() + 1);
                    Toast.makeText(CircleTrendInfoActivity.this.THIS, R.string.common_like_success, Toast.LENGTH_SHORT).show();
                } else {
                    CircleTrendInfoActivity.this.trendContentBean.setLikes(CircleTrendInfoActivity.this.trendContentBean.getLikes() - 1);
                    Toast.makeText(CircleTrendInfoActivity.this.THIS, R.string.common_unlike_success, Toast.LENGTH_SHORT).show();
                }
                CircleTrendInfoActivity.this.refreshTrend();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                CircleTrendInfoActivity.this.showToastMsg(errMsg);
            }
        });
        circleTrendLikeSwitchTask.send(this);
    }

    private void httpRequestAddCircle() {
        final PlantingCircleBean.PlantingCircleContentBean circleBean = this.trendContentBean.getCircleBean();
        if (circleBean == null) {
            return;
        }
        final boolean isJoin = !circleBean.isJoined();
        CircleJoinSwitchTask circleJoinSwitchTask = new CircleJoinSwitchTask(this, circleBean.getCircleId(), isJoin);
        circleJoinSwitchTask.setCallBack(false, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String model) {
                circleBean.setJoined(isJoin);
                if (isJoin) {
                    circleBean.setFarmers(circleBean.getFarmers() + 1);
                } else {
                    circleBean.setFarmers(circleBean.getFarmers() - 1);
                }
                CircleTrendInfoActivity.this.trendCircleItemView.setModel(circleBean);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                CircleTrendInfoActivity.this.showToastMsg(errMsg);
            }
        });
        circleJoinSwitchTask.send(this);
    }

    @Override
    public void onPublish(String comment) {
        this.httpRequestComment(comment);
    }

    private void httpRequestComment(String comment) {

        long replyCommentId = 0;
        long replyFarmerId = 0;

        if (this.replyCommentBean != null) {
            replyCommentId = this.replyCommentBean.getTrendCommentId();
            this.replyCommentBean = null;
        }

        TrendCommentTask addCircleTrendCommentTask = new TrendCommentTask(this, this.trendContentBean.getTrendId(), comment, replyCommentId,
                replyFarmerId);
        addCircleTrendCommentTask.setCallBack(false, new AbstractHttpResponseHandler<TrendCommentBean.TrendCommentContentBean>() {
            @Override
            public void onSuccess(TrendCommentBean.TrendCommentContentBean model) {
                CircleTrendInfoActivity.this.trendContentBean.setComments(CircleTrendInfoActivity.this.trendContentBean.getComments() + 1);
                CircleTrendInfoActivity.this.refreshTrend();
                CircleTrendInfoActivity.this.httpRequestCommentsList(true);

            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                CircleTrendInfoActivity.this.showToastMsg(errMsg);
            }
        });
        addCircleTrendCommentTask.send(this);
    }

    private void httpRequestCommentsList(boolean isReset) {
        if (isReset) {
            this.pageFrom = 1;
        } else {
            this.pageFrom++;
        }
        GetTrendCommentsListTask getTrendCommentsListTask = new GetTrendCommentsListTask(this, this.pageFrom, 9999, this.trendContentBean.getTrendId());
        getTrendCommentsListTask.setCallBack(false, new AbstractHttpResponseHandler<TrendCommentBean>() {
            @Override
            public void onSuccess(TrendCommentBean model) {
                CircleTrendInfoActivity.this.trendCommentsTitleContainer.setVisibility(View.VISIBLE);
                if (!CircleTrendInfoActivity.this.commentsAdapter.hasEmptyView()) {
                    CircleTrendInfoActivity.this.commentsAdapter.setEmptyView(CircleTrendInfoActivity.this.emptyView);
                }

                CircleTrendInfoActivity.this.emptyView.showEmpty(CircleTrendInfoActivity.this.getString(R.string.trend_comment_is_empty));
                if (CircleTrendInfoActivity.this.pageFrom == 1) {
                    CircleTrendInfoActivity.this.commentsAdapter.setList(model.getContent());
                } else {
                    CircleTrendInfoActivity.this.commentsAdapter.addData(model.getContent());
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                CircleTrendInfoActivity.this.showToastMsg(errMsg);
            }
        });
        getTrendCommentsListTask.send(this);
    }

    private void httpRequestDelComment(TrendCommentBean.TrendCommentContentBean item, final int position) {
        TrendCommentDeleteTask trendCommentDeleteTask = new TrendCommentDeleteTask(this, item.getTrendCommentId());
        trendCommentDeleteTask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String model) {
                TrendCommentBean.TrendCommentContentBean bean = (TrendCommentBean.TrendCommentContentBean) CircleTrendInfoActivity.this
                        .commentsAdapter.getItem(position);
                bean.setDeleted(true);
                bean.setCommentText(CircleTrendInfoActivity.this.getString(R.string.trend_comment_has_been_deleted));
                CircleTrendInfoActivity.this.commentsAdapter.notifyItemChanged(position + 1);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                CircleTrendInfoActivity.this.showToastMsg(errMsg);
            }
        });
        trendCommentDeleteTask.send(this);
    }

    private void httpRequestDelTrend(CircleTrendBean.CircleTrendContentBean trendContentBean) {
        TrendDeleteTask trendDeleteTask = new TrendDeleteTask(this, trendContentBean.getTrendId());
        trendDeleteTask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String model) {
                EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_CIRCLE_DELET"));
                CircleTrendInfoActivity.this.finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                CircleTrendInfoActivity.this.showToastMsg(errMsg);
            }
        });
        trendDeleteTask.send(this);
    }

    private void delComment(final TrendCommentBean.TrendCommentContentBean item, final int position) {
        if (this.deleteCommentDialog == null) {
            this.deleteCommentDialog = new CommonAlertDialog(this);
        }
        this.deleteCommentDialog.setTitle(R.string.common_tips);
        this.deleteCommentDialog.setMessage(R.string.trend_comment_delete_message);
        this.deleteCommentDialog.setNegativeButton(R.string.common_cancel, v -> CircleTrendInfoActivity.this.deleteCommentDialog.dismiss());
        this.deleteCommentDialog.setPositiveButton(R.string.common_confirm, v -> {
            CircleTrendInfoActivity.this.deleteCommentDialog.dismiss();
            CircleTrendInfoActivity.this.httpRequestDelComment(item, position);
        });
        this.deleteCommentDialog.show();
    }

    private void delTrend(final CircleTrendBean.CircleTrendContentBean trendContentBean) {
        if (this.deleteTrendDialog == null) {
            this.deleteTrendDialog = new CommonAlertDialog(this);
        }
        this.deleteTrendDialog.setTitle(R.string.common_tips);
        this.deleteTrendDialog.setMessage(R.string.trend_delete_trend_message);
        this.deleteTrendDialog.setNegativeButton(R.string.common_cancel, v -> CircleTrendInfoActivity.this.deleteTrendDialog.dismiss());
        this.deleteTrendDialog.setPositiveButton(R.string.common_confirm, v -> {
            CircleTrendInfoActivity.this.deleteTrendDialog.dismiss();
            CircleTrendInfoActivity.this.httpRequestDelTrend(trendContentBean);
        });
        this.deleteTrendDialog.show();
    }

    private void refreshTrend() {
        switch (this.trendContentBean.getTrendStatus()) {
            case Constant.REVIEW_STATUS_PENDING:
                this.bottomCommentView.setVisibility(View.GONE);
                this.bottomTrendStatusContainer.setVisibility(View.VISIBLE);
                this.bottomTrendStatusIcon.setVisibility(View.VISIBLE);
                this.bottomTrendStatusText.setText(R.string.trend_status_pending);
                this.bottomTrendStatusContainer.setBackgroundResource(R.color.green_200);
                break;
            case Constant.REVIEW_STATUS_PASS:
                this.trendCommentsInfoText.setText(this.getString(R.string.trend_comments_and_likes, this.trendContentBean.getViews(), this.trendContentBean
                        .getLikes()));
                this.trendCommentsTitleText.setText(this.trendContentBean.getComments() > 0 ? (this.getString(R.string.trend_farmer_comment) + "（" + this
                        .trendContentBean.getComments() + ")") : this.getString(R.string.trend_farmer_comment));
                this.bottomCommentView.setComments(this.trendContentBean.getComments());
                this.bottomCommentView.setLikeStatus(this.trendContentBean.isLiked());
                this.bottomCommentView.setCommentHintText(R.string.common_write_a_review, R.drawable.icon_trend_write);
                this.bottomCommentView.setVisibility(View.VISIBLE);
                this.bottomTrendStatusContainer.setVisibility(View.GONE);
                break;
            case Constant.REVIEW_STATUS_NOT_PASS:
                this.bottomCommentView.setVisibility(View.GONE);
                this.bottomTrendStatusContainer.setVisibility(View.VISIBLE);
                this.bottomTrendStatusIcon.setVisibility(View.GONE);
                this.bottomTrendStatusText.setText("审核不通过，原因：" + this.trendContentBean.getReviewNote());
                this.bottomTrendStatusContainer.setBackgroundResource(R.color.red_100);
                break;
        }

    }

    @Override
    public void onStartFullScreenPlay() {
        commonActionBar.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        QMUIStatusBarHelper.translucent(CircleTrendInfoActivity.this);
        bottomCommentView.setVisibility(trendContentBean.getTrendStatus() == Constant.REVIEW_STATUS_PASS ? View.VISIBLE : View.GONE);
        commonActionBar.setVisibility(View.VISIBLE);
        bottomTrendStatusContainer.setVisibility(trendContentBean.getTrendStatus() == Constant.REVIEW_STATUS_PASS ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onError(int errCode) {

    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onShowCacheListClick() {

    }


    private void adjustSuperPlayerViewAndMaskHeight() {
        int screenWidth = QMUIDisplayHelper.getScreenWidth(this);
        ViewGroup.LayoutParams playerLayoutParams = caseInfoVideoView.getLayoutParams();
        playerLayoutParams.width = screenWidth;
        playerLayoutParams.height = (int) (sPlayerViewDisplayRatio * screenWidth);
        caseInfoVideoView.setLayoutParams(playerLayoutParams);
    }

}
