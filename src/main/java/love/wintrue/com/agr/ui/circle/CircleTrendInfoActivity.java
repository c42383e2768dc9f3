/*
 * Shows one circle trend in full, with its images, video, circle card and comments, and handles
 * liking, commenting, joining the circle, sharing and deleting. onCreate takes a trend bean from
 * the intent only for its ids. The success callback of the trend fetch then replaces the bean with
 * the server copy and builds the list header, the comments adapter, the empty view and the video
 * player. The later steps (refreshTrend, comment loading, comment deletion) all rely on that
 * callback having run. The like, comment and join callbacks change the shared trendContentBean in
 * place and then redraw from it. The review status decides whether the comment bar or a status
 * banner shows at the bottom.
 */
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

/**
 * Serves as its own comment-dialog listener and player callback. Text published in the dialog
 * arrives at onPublish, and full-screen changes of the video arrive at the two full-screen methods
 * below.
 */
public class CircleTrendInfoActivity extends BaseActivity implements CommentDialog.OnCommentListener,
        SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * Extra key for the serialized trend bean. The extra must be present, because onCreate and the
     * first fetch read its trend id with no null check.
     */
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
    /**
     * Starts as the bean from the intent and is replaced by the server copy when the fetch
     * succeeds. The share, like, comment and delete handlers read this field at click time, so
     * they always use the latest copy.
     */
    private CircleTrendBean.CircleTrendContentBean trendContentBean;
    /**
     * Comment that the next published text replies to. Null means a plain comment on the trend.
     * showCommentDialog reads it for the hint, and httpRequestComment clears it when sending.
     */
    private TrendCommentBean.TrendCommentContentBean replyCommentBean;
    /**
     * One-based page counter for the comments list. httpRequestCommentsList resets it to 1 or
     * advances it before each request.
     */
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
        // The layout must be set before ButterKnife.bind can find the views. uiti and the trend
        // fetch both need the bound fields and the intent bean, so the calls must stay in this
        // order.
        super.setContentView(R.layout.activity_circle_trend_info);
        Intent intent = getIntent();
        ButterKnife.bind(this);
        trendContentBean = (CircleTrendBean.CircleTrendContentBean) intent.getSerializableExtra(INTENT_KEY_CIRCLE_TREND_CONTENT);
        uiti();
        httpRequestTrendInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases and resets the player that httpRequestTrendInfo may have started. This also
        // runs when the trend had no video and the player was only hidden.
        caseInfoVideoView.release();
        caseInfoVideoView.resetPlayer();
        ButterKnife.unbind(this);
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(v -> finish());
        commonActionBar.setActionBarTitle(R.string.circles_trend_details);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
        // Every user gets a share button at first. For the owner, httpRequestTrendInfo later
        // replaces it with delete. For example, trend id 42 yields a link ending in ?id=42. The
        // thumbnail is empty when there are no picture urls, and otherwise it is the first url of
        // the list or null.
        commonActionBar.setRightImgBtn(R.drawable.icon_actionbar_share, v -> {
            String url = String.format("https://share.example/#/circle-dynamic-details?id=%d", trendContentBean.getTrendId());
            String thumb = TextUtils.isEmpty(trendContentBean.getTrendPicUrls()) ? "" : CollectionUtil.getOrNull(trendContentBean.getTrendPicUrlList(), 0);
            WechatShareUtil.share(trendContentBean.getCircleName(), trendContentBean.getTrendText(), url, thumb);
        });
    }

    private void showCommentDialog() {
        // The dialog is created on first use and reused after that. A second tap while it is open
        // is ignored, so no second dialog stacks on top.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);
            commentDialog.setOnCommentListener(this);
        }
        if (commentDialog.isShowing()) {
            return;
        }
        if (replyCommentBean != null) {
            // Deleted comments stay in the list as placeholders, so replying to one is refused
            // silently. For a live target, the hint reads the reply prefix, the farmer's name and
            // a colon.
            if (replyCommentBean.isDeleted()) {
                return;
            }
            commentDialog.show(getString(R.string.common_reply) + replyCommentBean.getFarmerName() + ":");
        } else {
            commentDialog.show(getString(R.string.common_input_comment));
        }
    }

    private void httpRequestCircleInfo() {
        GetCircleInfoTask getCircleInfoTask = new GetCircleInfoTask(this, trendContentBean.getCircleId());
        getCircleInfoTask.setCallBack(false, new AbstractHttpResponseHandler<PlantingCircleBean.PlantingCircleContentBean>() {
            @Override
            public void onSuccess(PlantingCircleBean.PlantingCircleContentBean model) {
                // Storing the circle on the trend bean is what enables the circle card's join and
                // open handlers, since both return early while the circle bean is null.
                trendContentBean.setCircleBean(model);
                trendCircleItemView.setModel(model);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        getCircleInfoTask.send(this);
    }

    private void httpRequestTrendInfo() {
        GetTrendInfoTask getTrendInfoTask = new GetTrendInfoTask(this, trendContentBean.getTrendId());
        getTrendInfoTask.setCallBack(true, new AbstractHttpResponseHandler<CircleTrendBean.CircleTrendContentBean>() {
            @Override
            public void onSuccess(CircleTrendBean.CircleTrendContentBean model) {
                // Replaces the intent's bean entirely. Every later handler and refreshTrend read
                // this server copy.
                trendContentBean = model;
                if (trendContentBean.isOwner()) {
                    // For the owner, delete takes the first right button, so share has to move to
                    // the second slot. Share only comes back when the trend passed review, so
                    // owners of pending or rejected trends get no share button.
                    commonActionBar.setRightImgBtn(R.drawable.icon_actionbar_delete, v -> delTrend(trendContentBean));

                    if (trendContentBean.getTrendStatus() == Constant.REVIEW_STATUS_PASS) {
                        commonActionBar.setRightImg2Btn(R.drawable.icon_actionbar_share, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = String.format("https://share.example/#/circle-dynamic-details?id=%d", trendContentBean.getTrendId());
                                String thumb = TextUtils.isEmpty(trendContentBean.getTrendPicUrls()) ? "" : CollectionUtil.getOrNull(trendContentBean.getTrendPicUrlList(), 0);
                                WechatShareUtil.share(trendContentBean.getCircleName(), trendContentBean.getTrendText(), url, thumb);
                            }
                        });
                    }
                }
                // Everything from here on (header, adapter, player and listeners) is built only
                // after a successful fetch. This is why the comment list, refreshTrend and comment
                // deletion must not run before this point.
                View headerView = getLayoutInflater().inflate(R.layout.adapter_circle_trend_info_header_item, null);
                trendItemView = headerView.findViewById(R.id.trend_item_view);
                trendItemView.setOnImageClickListener((position, imageView) -> {
                    List<String> urls = trendContentBean.getTrendPicUrlList();
                    // With no picture urls there is nothing to view, so the tap is ignored.
                    if (urls == null || urls.isEmpty()) {
                        return;
                    }
                    // The tapped ImageView is registered under its position before the viewer is
                    // built from the SimpleTransformer.
                    SimpleTransformer.put(position, (ImageView) imageView);
                    SimplePhoto current = null;
                    List<Photo> photos = new ArrayList<>();
                    // Each url becomes a photo tagged with its index. The one whose index equals
                    // the tapped position becomes the viewer's starting photo.
                    for (int i = 0; i < urls.size(); i++) {
                        String url = urls.get(i);
                        SimplePhoto photo = new SimplePhoto(url, i);
                        photos.add(photo);
                        if (position == i) {
                            current = photo;
                        }
                    }
                    // A tapped position outside the url list leaves no starting photo, so the
                    // viewer is not opened.
                    if (current == null) {
                        return;
                    }
                    ImageViewerBuilder builder = new ImageViewerBuilder(CircleTrendInfoActivity.this, new SimpleTransformer(), new SimpleDataProvider(current,
                            photos), new SimpleImageLoader());
                    new SimpleViewerCustomizer().process(CircleTrendInfoActivity.this, builder);
                    builder.show();
                });
                trendCircleItemView = headerView.findViewById(R.id.trend_circle_item_view);
                // When the trend arrives without its circle, the circle is fetched separately.
                // Until that fetch returns, the card's click handlers below do nothing.
                if (model.getCircleBean() == null) {
                    httpRequestCircleInfo();
                } else {
                    trendCircleItemView.setModel(model.getCircleBean());
                }
                trendCircleItemView.setActionBtnClickListener(v -> {
                    if (trendContentBean.getCircleBean() == null) {
                        return;
                    }
                    httpRequestAddCircle();
                });
                trendCircleItemView.setOnClickListener(v -> {
                    if (trendContentBean.getCircleBean() == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(CircleInfoActivity.INTENT_KEY_CIRCLE_CONTENT, trendContentBean.getCircleBean());
                    ActivityUtil.next(THIS, CircleInfoActivity.class, bundle, false);
                });

                trendCommentsTitleContainer = headerView.findViewById(R.id.trend_comments_title_container);
                // The comments title stays hidden until the first successful comments load makes
                // it visible.
                trendCommentsTitleContainer.setVisibility(View.GONE);
                trendCommentsTitleText = headerView.findViewById(R.id.trend_comments_title_text);
                trendCommentsInfoText = headerView.findViewById(R.id.trend_comments_info_text);

                // The player is shown only when the trend has a media url. It is registered for
                // callbacks and starts playback at once, using the cover picture while loading and
                // caching enabled.
                if (TextUtils.isEmpty(trendContentBean.getMediaUrl())) {
                    caseInfoVideoView.setVisibility(View.GONE);
                } else {
                    caseInfoVideoView.setVisibility(View.VISIBLE);
                    caseInfoVideoView.setPlayerViewCallback(CircleTrendInfoActivity.this);
                    SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                    superPlayerModel.coverPictureUrl = trendContentBean.getMediaCoverUrl();
                    superPlayerModel.isEnableCache = true;
                    superPlayerModel.url = trendContentBean.getMediaUrlAlurl();
                    caseInfoVideoView.playWithModelNeedLicence(superPlayerModel);
                }

                trendItemView.setTag(VIDEO_PLAYER_MODE_FLOAT); // 动态详情视频相关
                trendItemView.setModel(trendContentBean);
                trendItemView.setOnSuperPlayerView(CircleTrendInfoActivity.this);
                trendItemView.hideCircleName();
                trendItemView.hideCommentLikes();

                commentsAdapter = new TrendCommentsAdapter();
                commentsAdapter.addHeaderView(headerView);
                emptyView = new CommentEmptyView(THIS);
                // The empty view is 490 dp tall, converted to pixels for this screen.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(THIS, 490));
                emptyView.setLayoutParams(layoutParams);
                // setHeaderWithEmptyEnable keeps the trend header visible while the list shows the
                // empty view. The empty view is attached here only for trends that passed review;
                // otherwise the comments load attaches it later.
                commentsAdapter.setHeaderWithEmptyEnable(true);
                if (trendContentBean.getTrendStatus() == Constant.REVIEW_STATUS_PASS) {
                    commentsAdapter.setEmptyView(emptyView);
                }
                circlesTrendInfoRV.setAdapter(commentsAdapter);
                // position is an index into the adapter's data. Comment-button and text taps set
                // the reply target, delete asks for confirmation first, and the reply area opens
                // the comment-thread dialog.
                commentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.trend_comment_btn:
                        case R.id.trend_farmer_comment_content_text:
                            replyCommentBean = commentsAdapter.getItem(position);
                            showCommentDialog();
                            break;

                        case R.id.trend_comment_del_btn:
                            delComment(commentsAdapter.getItem(position), position);
                            break;

                        case R.id.trend_comment_reply_container:
                            TrendCommentBean.TrendCommentContentBean bean = commentsAdapter.getItem(position);
                            TrendCommentInfoDialog trendCommentInfoDialog = new TrendCommentInfoDialog(THIS, bean);
                            trendCommentInfoDialog.show();
                            break;
                    }
                });
                bottomCommentView.setLikeClickListener(v -> httpRequestLikeCircle());
                bottomCommentView.setCommentClickListener(view -> {
                    // The bottom bar always starts a plain comment, so any earlier reply target is
                    // dropped first.
                    replyCommentBean = null;
                    showCommentDialog();
                });
                // The header text views now exist, so refreshTrend can fill the counts and pick
                // the bottom bar or status banner.
                refreshTrend();

                // Comments are only loaded for trends that passed review.
                if (model.getTrendStatus() == Constant.REVIEW_STATUS_PASS) {
                    httpRequestCommentsList(true);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        getTrendInfoTask.send(this);
    }

    private void httpRequestLikeCircle() {
        // The request asks for the opposite of the current liked state. The bean, the like count
        // and the bottom bar change only after the server agrees. For example, 5 likes while not
        // liked becomes liked with 6.
        final boolean isLike = !trendContentBean.isLiked();
        CircleTrendLikeSwitchTask circleTrendLikeSwitchTask = new CircleTrendLikeSwitchTask(this, trendContentBean.getTrendId(), isLike);
        circleTrendLikeSwitchTask.setCallBack(false, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String model) {
                trendContentBean.setLiked(isLike);
                if (isLike) {
                    trendContentBean.setLikes(trendContentBean.getLikes() + 1);
                    Toast.makeText(THIS, R.string.common_like_success, Toast.LENGTH_SHORT).show();
                } else {
                    trendContentBean.setLikes(trendContentBean.getLikes() - 1);
                    Toast.makeText(THIS, R.string.common_unlike_success, Toast.LENGTH_SHORT).show();
                }
                refreshTrend();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        circleTrendLikeSwitchTask.send(this);
    }

    private void httpRequestAddCircle() {
        // Without circle info there is nothing to toggle. The card's click handler already checks
        // this, and the check here covers any other caller.
        final PlantingCircleBean.PlantingCircleContentBean circleBean = trendContentBean.getCircleBean();
        if (circleBean == null) {
            return;
        }
        // Joining or leaving is the opposite of the current state. On success the farmer count
        // moves by one in the same direction and the card is redrawn from the same bean.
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
                trendCircleItemView.setModel(circleBean);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        circleJoinSwitchTask.send(this);
    }

    @Override
    public void onPublish(String comment) {
        httpRequestComment(comment);
    }

    private void httpRequestComment(String comment) {

        // Zero ids mean a plain comment. replyFarmerId is sent as 0 in every case here.
        long replyCommentId = 0;
        long replyFarmerId = 0;

        if (replyCommentBean != null) {
            replyCommentId = replyCommentBean.getTrendCommentId();
            // The reply target is cleared before the request is sent, so the next comment is plain
            // even if this one fails.
            replyCommentBean = null;
        }

        TrendCommentTask addCircleTrendCommentTask = new TrendCommentTask(this, trendContentBean.getTrendId(), comment, replyCommentId,
                replyFarmerId);
        addCircleTrendCommentTask.setCallBack(false, new AbstractHttpResponseHandler<TrendCommentBean.TrendCommentContentBean>() {
            @Override
            public void onSuccess(TrendCommentBean.TrendCommentContentBean model) {
                // The count is raised locally rather than refetched. After that, the bottom bar
                // and title are redrawn and the first page of comments is reloaded.
                trendContentBean.setComments(trendContentBean.getComments() + 1);
                refreshTrend();
                httpRequestCommentsList(true);

            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        addCircleTrendCommentTask.send(this);
    }

    private void httpRequestCommentsList(boolean isReset) {
        // Passing true restarts at page 1. Passing false moves to the next page.
        if (isReset) {
            pageFrom = 1;
        } else {
            pageFrom++;
        }
        GetTrendCommentsListTask getTrendCommentsListTask = new GetTrendCommentsListTask(this, pageFrom, 9999, trendContentBean.getTrendId());
        getTrendCommentsListTask.setCallBack(false, new AbstractHttpResponseHandler<TrendCommentBean>() {
            @Override
            public void onSuccess(TrendCommentBean model) {
                trendCommentsTitleContainer.setVisibility(View.VISIBLE);
                // A trend that was not passed at setup has no empty view yet, so the first
                // successful load attaches it. It then switches the empty view to its no-comments
                // text.
                if (!commentsAdapter.hasEmptyView()) {
                    commentsAdapter.setEmptyView(emptyView);
                }

                emptyView.showEmpty(getString(R.string.trend_comment_is_empty));
                // Page 1 replaces the whole list, which is what a reload after posting relies on.
                // Later pages are appended.
                if (pageFrom == 1) {
                    commentsAdapter.setList(model.getContent());
                } else {
                    commentsAdapter.addData(model.getContent());
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        getTrendCommentsListTask.send(this);
    }

    private void httpRequestDelComment(TrendCommentBean.TrendCommentContentBean item, final int position) {
        TrendCommentDeleteTask trendCommentDeleteTask = new TrendCommentDeleteTask(this, item.getTrendCommentId());
        trendCommentDeleteTask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String model) {
                // The comment is kept in the list but marked deleted and its text replaced.
                // position counts only data rows, so one is added for the header row when
                // notifying the adapter. For example, data row 0 is adapter row 1.
                TrendCommentBean.TrendCommentContentBean bean = commentsAdapter.getItem(position);
                bean.setDeleted(true);
                bean.setCommentText(getString(R.string.trend_comment_has_been_deleted));
                commentsAdapter.notifyItemChanged(position + 1);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        trendCommentDeleteTask.send(this);
    }

    private void httpRequestDelTrend(CircleTrendBean.CircleTrendContentBean trendContentBean) {
        TrendDeleteTask trendDeleteTask = new TrendDeleteTask(this, trendContentBean.getTrendId());
        trendDeleteTask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String model) {
                // Posts a refresh event on the default EventBus so other screens can react to the
                // deletion, then closes this screen.
                EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_CIRCLE_DELET"));
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        trendDeleteTask.send(this);
    }

    private void delComment(final TrendCommentBean.TrendCommentContentBean item, final int position) {
        // One confirmation dialog is reused. Its buttons are set again on every call, so the
        // confirm action always deletes the item and position from the latest tap.
        if (deleteCommentDialog == null) {
            deleteCommentDialog = new CommonAlertDialog(this);
        }
        deleteCommentDialog.setTitle(R.string.common_tips);
        deleteCommentDialog.setMessage(R.string.trend_comment_delete_message);
        deleteCommentDialog.setNegativeButton(R.string.common_cancel, v -> deleteCommentDialog.dismiss());
        deleteCommentDialog.setPositiveButton(R.string.common_confirm, v -> {
            deleteCommentDialog.dismiss();
            httpRequestDelComment(item, position);
        });
        deleteCommentDialog.show();
    }

    private void delTrend(final CircleTrendBean.CircleTrendContentBean trendContentBean) {
        if (deleteTrendDialog == null) {
            deleteTrendDialog = new CommonAlertDialog(this);
        }
        deleteTrendDialog.setTitle(R.string.common_tips);
        deleteTrendDialog.setMessage(R.string.trend_delete_trend_message);
        deleteTrendDialog.setNegativeButton(R.string.common_cancel, v -> deleteTrendDialog.dismiss());
        // Dismisses the dialog before the request. The trend is passed in from the delete button's
        // handler, which reads the field at click time.
        deleteTrendDialog.setPositiveButton(R.string.common_confirm, v -> {
            deleteTrendDialog.dismiss();
            httpRequestDelTrend(trendContentBean);
        });
        deleteTrendDialog.show();
    }

    private void refreshTrend() {
        // Switches the bottom area by review status. Pending shows the green banner with its icon,
        // passed shows the comment bar with current counts, and rejected shows the red banner with
        // the review note and no icon. Any other status leaves the views as they were.
        switch (trendContentBean.getTrendStatus()) {
            case Constant.REVIEW_STATUS_PENDING:
                bottomCommentView.setVisibility(View.GONE);
                bottomTrendStatusContainer.setVisibility(View.VISIBLE);
                bottomTrendStatusIcon.setVisibility(View.VISIBLE);
                bottomTrendStatusText.setText(R.string.trend_status_pending);
                bottomTrendStatusContainer.setBackgroundResource(R.color.green_200);
                break;
            case Constant.REVIEW_STATUS_PASS:
                trendCommentsInfoText.setText(getString(R.string.trend_comments_and_likes, trendContentBean.getViews(), trendContentBean.getLikes()));
                // Adds the count only when there is at least one comment. For example, 3 comments
                // gives the title text followed by (3), while 0 gives the bare title.
                trendCommentsTitleText.setText(trendContentBean.getComments() > 0 ? (getString(R.string.trend_farmer_comment) + "（" + trendContentBean.getComments() + ")") : getString(R.string.trend_farmer_comment));
                bottomCommentView.setComments(trendContentBean.getComments());
                bottomCommentView.setLikeStatus(trendContentBean.isLiked());
                bottomCommentView.setCommentHintText(R.string.common_write_a_review, R.drawable.icon_trend_write);
                bottomCommentView.setVisibility(View.VISIBLE);
                bottomTrendStatusContainer.setVisibility(View.GONE);
                break;
            case Constant.REVIEW_STATUS_NOT_PASS:
                bottomCommentView.setVisibility(View.GONE);
                bottomTrendStatusContainer.setVisibility(View.VISIBLE);
                bottomTrendStatusIcon.setVisibility(View.GONE);
                bottomTrendStatusText.setText("审核不通过，原因：" + trendContentBean.getReviewNote());
                bottomTrendStatusContainer.setBackgroundResource(R.color.red_100);
                break;
        }

    }

    @Override
    public void onStartFullScreenPlay() {
        // Only the action bar is hidden here. The bottom bar and banner are left to the restore
        // logic in onStopFullScreenPlay.
        commonActionBar.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        // Restores the translucent status bar, then reapplies the rule refreshTrend uses: the
        // comment bar for a passed trend, and the status banner otherwise.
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
