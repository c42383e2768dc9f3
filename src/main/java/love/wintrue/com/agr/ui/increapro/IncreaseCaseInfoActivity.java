/*
 * Shows one planting-case detail screen as either a long article or a video/audio post, with its
 * comment list, likes, sharing and deletion. onCreate reads the case from the intent, builds the
 * UI with uiti and then fetches the full case. On success, uiti runs again on the server data,
 * playback starts and, for an approved case only, page 1 of comments loads. The caseInfoBean,
 * replyCommentBean and pageFrom fields are shared by the request methods, whose success callbacks
 * update the local state and then call refreshCaseInfo. The lifecycle overrides and the player
 * callbacks keep the embedded player, the system bars and the bottom bars in step.
 */
package love.wintrue.com.agr.ui.increapro;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quavimex.base.adapter.listener.OnLoadMoreListener;
import com.quavimex.base.imageviewer.ImageViewerBuilder;
import com.quavimex.base.imageviewer.SimplePhoto;
import com.quavimex.base.imageviewer.SimpleViewerCustomizer;
import com.quavimex.base.imageviewer.core.Photo;
import com.quavimex.base.imageviewer.core.viewer.SimpleDataProvider;
import com.quavimex.base.imageviewer.core.viewer.SimpleImageLoader;
import com.quavimex.base.imageviewer.core.viewer.SimpleTransformer;
import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUIKeyboardHelper;
import com.quavimex.base.qmui.QMUIStatusBarHelper;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.CaseCommentBean;
import love.wintrue.com.agr.bean.Constant;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.CaseCommentDeleteTask;
import love.wintrue.com.agr.http.task.CaseCommentTask;
import love.wintrue.com.agr.http.task.GetCaseCommentsListTask;
import love.wintrue.com.agr.http.task.GetIncreaseCaseInfoTask;
import love.wintrue.com.agr.http.task.IncreaseCaseDeleteTask;
import love.wintrue.com.agr.http.task.IncreaseCaseLikeSwitchTask;
import love.wintrue.com.agr.ui.increapro.adapter.CaseCommentsAdapter;
import love.wintrue.com.agr.utils.WechatShareUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.circle.CommentEmptyView;
import love.wintrue.com.agr.widget.circle.TrendBottomCommentView;
import love.wintrue.com.agr.widget.dialog.CaseCommentInfoDialog;
import love.wintrue.com.agr.widget.dialog.CommentDialog;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import love.wintrue.com.agr.widget.increasecase.IncreaseCaseInfoView;

public class IncreaseCaseInfoActivity
        extends BaseActivity

        /*评论框回调*/
        implements CommentDialog.OnCommentListener,
        SuperPlayerView.OnSuperPlayerViewCallback {


    /**
     * Intent extra key under which the caller must put a serializable IncreaseCaseInfoBean;
     * setStatusBar and uiti dereference it, so a missing extra fails at startup.
     */
    public static final String INTENT_KEY_INCREASE_CASE_INFO = "IncreaseCaseInfoActivity.increase_case_info";
    /**
     * Height over width for the player, so a 1080 px wide screen gives a 607 px tall player.
     */
    private static final float sPlayerViewDisplayRatio = 9.0f / 16.0f;

    View statusBar;
    SuperPlayerView videoView;
    CommonActionBar commonActionBar;
    RecyclerView caseInfoRV;
    TrendBottomCommentView bottomCommentView;
    ViewGroup bottomTrendStatusContainer;         //底部
    ImageView bottomTrendStatusIcon;
    TextView bottomTrendStatusText;

    //控件------------------------------------------------------------------------------------------
    private CommentDialog commentDialog;
    private CommonAlertDialog deleteCommentDialog;
    private CommonAlertDialog deleteCaseDialog;
    private IncreaseCaseInfoView caseInfoView;
    private CaseCommentsAdapter commentsAdapter;
    private CommentEmptyView emptyView;
    private View caseCommentsTitleContainer;
    private TextView caseCommentsTitleText;
    private TextView caseCommentsInfoText;
    // 是否手动暂停
    private boolean mIsManualPause;

    //数据------------------------------------------------------------------------------------------\
    private IncreaseCaseInfoBean caseInfoBean;
    /**
     * Comment being replied to, or null for a top-level comment; set by taps on list items,
     * cleared by the bottom comment button and consumed by httpRequestComment.
     */
    private CaseCommentBean.CaseCommentContentBean replyCommentBean;
    /**
     * One-based page of the comment list last requested; it is reset to 1 on refresh, advanced by
     * load-more and stepped back when a request fails.
     */
    private int pageFrom = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bean is read before super.onCreate so that it is already set if the base class calls
        // the overridden setStatusBar during creation.
        caseInfoBean = (IncreaseCaseInfoBean) getIntent().getSerializableExtra(INTENT_KEY_INCREASE_CASE_INFO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_case_info);
        ButterKnife.bind(this);

        // The UI is first built from the intent's bean so the screen shows content at once, and is
        // rebuilt when httpRequestCaseInfo returns fuller data.
        uiti();
        httpRequestCaseInfo();
    }

    @Override
    protected void setStatusBar() {
        // Article cases keep the base status bar handling, while video cases draw under a
        // translucent status bar, with the statusBar view standing in for its height.
        if (caseInfoBean.getCaseType() == Constant.CASE_TYPE_ARTICLE){
            super.setStatusBar();
        }else {
            QMUIStatusBarHelper.translucent(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here, and it is reset only when it is not in floating-window
        // mode.
        videoView.release();
        if (videoView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            videoView.resetPlayer();
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SuperPlayerDef.PlayerState state = videoView.getPlayerState();
        // Playback resumes only if the player had started, no VIP view is shown and the user had
        // not paused it before the activity was paused, so a video the user paused stays paused.
        if (state == SuperPlayerDef.PlayerState.PLAYING||state== SuperPlayerDef.PlayerState.PAUSE) {
            if (!videoView.isShowingVipView() && !mIsManualPause)
                videoView.onResume();
            if (videoView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT)
                videoView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        }
        //全屏播放时重新隐藏状态栏和导航栏
        if (videoView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // API 12 to 18 hide the navigation and status bars; API 19 and later also add sticky
            // immersive mode, and API 11 and below change nothing.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
        videoView.setNeedToPause(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records whether the video was already paused when the activity left the foreground,
        // which onResume reads through mIsManualPause; floating-window playback is left untouched.
        if (videoView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            if (videoView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
                mIsManualPause = true;
            } else {
                mIsManualPause = false;
            }
            videoView.onPause();
            videoView.setNeedToPause(true);
        }
    }

    @Override
    public void onStartFullScreenPlay() {
        // In fullscreen, every overlay bar is hidden so the video fills the window.
        bottomCommentView.setVisibility(View.GONE);
        commonActionBar.setVisibility(View.GONE);
        statusBar.setVisibility(View.GONE);
        bottomTrendStatusContainer.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        QMUIStatusBarHelper.translucent(this);
        bottomCommentView.setVisibility(View.VISIBLE);
        commonActionBar.setVisibility(View.VISIBLE);
        statusBar.setVisibility(View.VISIBLE);
        // The review-status bar is restored only for cases that are not approved, matching what
        // refreshCaseInfo shows for pending and rejected cases.
        if (caseInfoBean.getCaseStatus() != Constant.REVIEW_STATUS_PASS ){
            bottomTrendStatusContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onShowCacheListClick() {

    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen for window mode, and only a second press closes the screen.
        if (videoView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            videoView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onPublish(String text) {
        httpRequestComment(text);
    }

    //内功----------------------------------------------------------------------------------------

    /**
     * 进行仅针对种植推广页面的UI配置
     */
    private void uiti() {
        // Article cases hide the player and get a white action bar, while video cases get a 16:9
        // player under a transparent action bar; both then share the header, adapter and listener
        // setup below.
        boolean isLongTx = caseInfoBean.getCaseType() == Constant.CASE_TYPE_ARTICLE;
        if (isLongTx) {
            // 如果是长图文
            statusBar.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            commonActionBar.setActionBarTitle(R.string.increase_case_info);
            commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
            // The action bar's height is known only after layout, so it is read in a posted
            // runnable and set as the list's top margin, which keeps the list from starting under
            // the bar.
            commonActionBar.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams marginLayoutParams =
                            (ViewGroup.MarginLayoutParams) caseInfoRV.getLayoutParams();
                    marginLayoutParams.topMargin = commonActionBar.getHeight();
                    caseInfoRV.setLayoutParams(marginLayoutParams);
                }
            });
            commonActionBar.setLeftImgBtn(v -> finish());
            if (caseInfoBean.getCaseStatus() == Constant.REVIEW_STATUS_PASS) {
                commonActionBar.setRightImg2Btn(R.drawable.icon_actionbar_share, v -> share());
            }
            // In article mode, the delete button appears only for the owner when the current user
            // is not a farmer; the video branch checks ownership alone.
            if (caseInfoBean.isOwner() && !MApplication.getInstance().getUser_2().isFarmer()) {
                commonActionBar.setRightImgBtn(R.drawable.icon_actionbar_delete, v -> delCase());
            }
        } else {
            //如果是视频/音频
            adjustSuperPlayerViewAndMaskHeight();
            statusBar.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setPlayerViewCallback(this);

            // The placeholder view is sized to the system status bar height so the content below
            // starts under the translucent status bar.
            ConstraintLayout.LayoutParams mPLayoutParams =
                    new   ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            QMUIStatusBarHelper.getStatusbarHeight(this)
                    );
            statusBar.setLayoutParams(mPLayoutParams);

            // The screen is kept on while a video case is open.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            commonActionBar.setBackground(new ColorDrawable(Color.TRANSPARENT));
            commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
            commonActionBar.setLeftImgBtn(R.drawable.icon_back, v -> finish());
            if (caseInfoBean.getCaseStatus() == Constant.REVIEW_STATUS_PASS) {
                commonActionBar.setRightImg2Btn(R.drawable.icon_actionbar_white_share,
                        v -> share());
            }
            if (caseInfoBean.isOwner()) {
                commonActionBar.setRightImgBtn(R.drawable.icon_actionbar_white_delete,
                        v -> delCase());
            }
        }
        // The header holds the case body and the comment title row, and the row stays hidden until
        // a comment list request succeeds.
        View headerView =
                getLayoutInflater().inflate(R.layout.adapter_increase_case_info_header_item,
                        null);
        caseInfoView = headerView.findViewById(R.id.case_info_view);

        caseInfoView.setOnImageClickListener((view, imgs, imageUri) -> {
            // The viewer opens on the tapped image; for images a, b and c, tapping b gives from 1,
            // builds photos 0 to 2 and makes photo 1 the start target.
            int from = imgs.indexOf(imageUri);
            SimpleTransformer.put(from, (ImageView) view);
            List<Photo> photos = new ArrayList<>();
            SimplePhoto target = null;
            for (int i = 0; i < imgs.size(); i++) {
                String s = imgs.get(i);
                SimplePhoto p = new SimplePhoto(s, i);
                photos.add(p);
                if (from == i) {
                    target = p;
                }
            }

            // If the tapped URL is not in the list, indexOf gives -1, no photo matches and no
            // viewer is shown.
            if (target == null) {
                return;
            }

            ImageViewerBuilder builder = new ImageViewerBuilder(this,
                    new SimpleTransformer(), new SimpleDataProvider(target, photos),
                    new SimpleImageLoader());
            new SimpleViewerCustomizer().process(this, builder);
            builder.show();
        });
        caseCommentsTitleContainer = headerView.findViewById(R.id.case_comments_title_container);
        caseCommentsTitleContainer.setVisibility(View.GONE);
        caseCommentsTitleText = headerView.findViewById(R.id.case_info_comments_title_text);
        caseCommentsInfoText = headerView.findViewById(R.id.case_info_comments_info_text);

        caseInfoView.setModel(caseInfoBean);
        commentsAdapter = new CaseCommentsAdapter();
        commentsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                httpRequestCommentsList(false);
            }
        });
        commentsAdapter.addHeaderView(headerView);
        emptyView = new CommentEmptyView(this);
        // The empty view is 490 dp tall, and setHeaderWithEmptyEnable keeps the case header
        // visible above it when there are no comments.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.dp2px(this, 490));
        emptyView.setLayoutParams(lp);
        commentsAdapter.setHeaderWithEmptyEnable(true);
        // Only approved cases get the empty view now; for others it is attached later, when a
        // comment list request succeeds.
        if(caseInfoBean.getCaseStatus() == Constant.REVIEW_STATUS_PASS) {
            commentsAdapter.setEmptyView(emptyView);
        }
        caseInfoRV.setAdapter(commentsAdapter);
        commentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Tapping the reply area opens a dialog with that comment's details instead of
                // starting a reply.
                case R.id.trend_comment_reply_container:
                    //回复内容被点击
                    CaseCommentBean.CaseCommentContentBean bean = commentsAdapter.getItem(position);
                    CaseCommentInfoDialog infoDialog = new CaseCommentInfoDialog(this, bean);
                    infoDialog.show();
                    break;
                // Stores the tapped comment as the reply target before opening the input dialog,
                // which uses it for the prompt and httpRequestComment uses for the parent id.
                case R.id.trend_comment_btn:
                case R.id.trend_farmer_comment_content_text:
                    // 回复评论
                    replyCommentBean = commentsAdapter.getItem(position);
                    showCommentDialog();
                    break;
                // Deletion first asks for confirmation and then passes the data position on to the
                // request.
                case R.id.trend_comment_del_btn:
                    // 删除评论
                    delComment(commentsAdapter.getItem(position), position);
                    break;
                default:
                    break;
            }
        });

        bottomCommentView.setLikeClickListener(v -> httpRequestLikeCase());
        bottomCommentView.setCommentClickListener(v -> {
            // The bottom comment button always starts a top-level comment, so any earlier reply
            // target is cleared.
            replyCommentBean = null;
            showCommentDialog();
        });

        refreshCaseInfo();
    }

    //私有------------------------------------------------------------------------------------------

    private void showCommentDialog() {
        // One dialog is created on first use and reused, and a second open request while it is
        // showing is ignored.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);
            commentDialog.setOnCommentListener(this);
        }

        if (commentDialog.isShowing()) {
            return;
        }

        // Replies to a deleted comment are refused silently, and otherwise the prompt reads the
        // reply label followed by the target's username and a colon.
        if (replyCommentBean != null) {
            if (replyCommentBean.isDeleted()) {
                return;
            }
            commentDialog.show(getString(R.string.common_reply)
                    + replyCommentBean.getUsername() + ":");
        } else {
            commentDialog.show(getString(R.string.common_input_comment));
        }
    }

    //http请求--------------------------------------------------------------------------------------

    /**
     * 请求案例信息
     */
    private void httpRequestCaseInfo() {
        GetIncreaseCaseInfoTask task = new GetIncreaseCaseInfoTask(this, caseInfoBean.getCaseId());
        task.setCallBack(true, new AbstractHttpResponseHandler<IncreaseCaseInfoBean>() {
            @Override
            public void onSuccess(IncreaseCaseInfoBean bean) {
                // The server bean replaces the intent bean, and uiti runs again so that the action
                // bar buttons, empty view and adapter match the fetched type, status and
                // ownership.
                caseInfoBean = bean;
                uiti();
                caseInfoView.setModel(bean);
                SuperPlayerModel model = new SuperPlayerModel();
                model.coverPictureUrl = caseInfoBean.getPicUrl();
                model.isEnableCache = true;
                model.url = caseInfoBean.getMediaUrlAlurl();
                // The player gets the cover image and media URL with caching on.
                videoView.playWithModelNeedLicence(model);
                refreshCaseInfo();
                // Comments are fetched only for approved cases, matching the comment UI that
                // refreshCaseInfo shows only for that status.
                if(caseInfoBean.getCaseStatus() == Constant.REVIEW_STATUS_PASS) {
                    httpRequestCommentsList(true);
                }
            }

            @Override
            public void onFailure(String error_code, String msg) {
                showToastMsg(msg);
            }
        });
        task.send(this);
    }

    // 点赞/取消点赞
    private void httpRequestLikeCase() {
        // The request asks for the opposite of the current like state, and the local state and
        // count change only after the server accepts it.
        final boolean isLike = !caseInfoBean.isLiked();
        IncreaseCaseLikeSwitchTask task = new IncreaseCaseLikeSwitchTask(this,
                caseInfoBean.getCaseId(), isLike);
        task.setCallBack(false, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String bean) {
                // The like count is adjusted locally without a refetch, so 5 likes become 6 on
                // like or 4 on unlike.
                caseInfoBean.setLiked(isLike);
                if (isLike) {
                    caseInfoBean.setLikes(caseInfoBean.getLikes() + 1);
                    Toast.makeText(THIS, R.string.common_like_success, Toast.LENGTH_SHORT).show();
                } else {
                    caseInfoBean.setLikes(caseInfoBean.getLikes() - 1);
                    Toast.makeText(THIS, R.string.common_unlike_success, Toast.LENGTH_SHORT).show();
                }
                refreshCaseInfo();
            }

            @Override
            public void onFailure(String error_code, String msg) {
                showToastMsg(msg);
            }
        });
        task.send(this);
    }

    /**
     * 评论
     *
     * @param commentText
     */
    private void httpRequestComment(String commentText) {
        // 如果是回复评论，取被回复评论的ID
        long id = 0;
        // The reply target is copied and the field cleared before sending, so a later top-level
        // comment is not sent as a reply even if this request is still pending.
        final CaseCommentBean.CaseCommentContentBean replyComment = replyCommentBean;
        if (replyComment != null) {
            id = replyComment.getCaseCommentId();
            replyCommentBean = null;
        }
        // A parent id of 0 marks a top-level comment, and otherwise it carries the replied
        // comment's id.
        CaseCommentTask task = new CaseCommentTask(this, caseInfoBean.getCaseId(), commentText, id, 0);
        task.setCallBack(false, new AbstractHttpResponseHandler<CaseCommentBean.CaseCommentContentBean>() {
            @Override
            public void onSuccess(CaseCommentBean.CaseCommentContentBean bean) {
                QMUIKeyboardHelper.hideKeyboard(commonActionBar);
                // 如果是回复评论，直接刷新评论列表
                if (replyComment == null) {
                    // A new top-level comment is inserted at the top of the list, while a reply
                    // reloads page 1 so that it appears under its parent.
                    commentsAdapter.addData(0, bean);
                } else {
                    httpRequestCommentsList(true);
                }
                // 部分动态信息有修改，如：评论数
                caseInfoBean.setComments(caseInfoBean.getComments() + 1);
                refreshCaseInfo();
            }

            @Override
            public void onFailure(String error_code, String msg) {
                showToastMsg(msg);
            }
        });
        task.send(this);
    }

    /**
     * 请求评论列表
     *
     * @param isRefresh true，刷新 ； false，加载更多
     */
    private void httpRequestCommentsList(boolean isRefresh) {
        // pageFrom changes before the request is sent, and the success and failure callbacks read
        // it to tell a refresh from an appended page.
        if (isRefresh) {
            pageFrom = 1;
        } else {
            pageFrom++;
        }
        // Asks for pageFrom with a page size of 9999 for this case.
        GetCaseCommentsListTask task = new GetCaseCommentsListTask(this, pageFrom, 9999, caseInfoBean.getCaseId());
        task.setCallBack(false,
                new AbstractHttpResponseHandler<CaseCommentBean>() {
                    @Override
                    public void onSuccess(CaseCommentBean bean) {
                        caseCommentsTitleContainer.setVisibility(View.VISIBLE);
                        // Attaches the empty view for cases that did not get it in uiti, and sets
                        // its message only once a list has arrived.
                        if (!commentsAdapter.hasEmptyView()) {
                            commentsAdapter.setEmptyView(emptyView);
                        }
                        emptyView.showEmpty(getString(R.string.trend_comment_is_empty));
                        // Page 1 replaces the whole list, while later pages are appended and end
                        // load-more when they hold fewer than 20 items; a page 2 of 5 items ends
                        // it.
                        if (pageFrom == 1) {

                            commentsAdapter.setList(bean.getContent());
                        } else {
                            commentsAdapter.addData(bean.getContent());
                            commentsAdapter.getLoadMoreModule().loadMoreComplete();
                            if (bean.getContent().size() < 20) {
                                commentsAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error_code, String msg) {
                        showToastMsg(msg);
                        // The page counter steps back so the next load-more retries the same page,
                        // and it never goes below 1.
                        pageFrom = Math.max(1, pageFrom - 1);
                        commentsAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
        task.send(this);
    }

    private void httpRequestDelComment(CaseCommentBean.CaseCommentContentBean bean,
                                       final int position) {

        CaseCommentDeleteTask task = new CaseCommentDeleteTask(this, bean.getCaseCommentId());
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                // Deletion is soft: the comment stays in the list, marked deleted and with its
                // text replaced, which also blocks replies to it in showCommentDialog.
                CaseCommentBean.CaseCommentContentBean bean = commentsAdapter.getItem(position);
                bean.setDeleted(true);
                bean.setCommentText(getString(R.string.trend_comment_has_been_deleted));
                // The header takes adapter position 0, so data index n is redrawn at adapter
                // position n + 1.
                commentsAdapter.notifyItemChanged(position + 1);// +1adapter有头
            }

            @Override
            public void onFailure(String error_code, String msg) {
                showToastMsg(msg);
            }
        });
        task.send(this);
    }

    /**
     * 删除案例
     */
    private void httpRequestDelCase() {
        IncreaseCaseDeleteTask task = new IncreaseCaseDeleteTask(this, caseInfoBean.getCaseId());
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String bean) {
                // Posts this message on the default EventBus so subscribers can refresh their case
                // lists before this screen closes.
                EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_INCREAPRO_DELET"));
                finish();
            }

            @Override
            public void onFailure(String error_code, String msg) {
                showToastMsg(msg);
            }
        });
        task.send(this);
    }

    //其他------------------------------------------------------------------------------------------

    /**
     * 删除评论
     *
     * @param bean
     * @param position
     */
    private void delComment(final CaseCommentBean.CaseCommentContentBean bean, final int position) {
        // The dialog is reused, but its buttons are set again on each call so the confirm action
        // carries the current comment and position.
        if (deleteCommentDialog == null) {
            deleteCommentDialog = new CommonAlertDialog(this);
        }

        deleteCommentDialog.setTitle(R.string.common_tips);
        deleteCommentDialog.setMessage(R.string.trend_comment_delete_message);
        deleteCommentDialog.setNegativeButton(R.string.common_cancel, v -> deleteCommentDialog.dismiss());
        deleteCommentDialog.setPositiveButton(R.string.common_confirm, v -> {
            deleteCommentDialog.dismiss();
            httpRequestDelComment(bean, position);
        });
        deleteCommentDialog.show();
    }

    /**
     * 删除案例
     */
    private void delCase() {
        // The dialog is created once and reused, and on confirm it is dismissed before
        // httpRequestDelCase sends the delete request.
        if (deleteCaseDialog == null) {
            deleteCaseDialog = new CommonAlertDialog(this);
        }

        deleteCaseDialog.setTitle(R.string.common_tips);
        deleteCaseDialog.setMessage(R.string.increase_case_delete_message);
        deleteCaseDialog.setNegativeButton(R.string.common_cancel, v -> deleteCaseDialog.dismiss());
        deleteCaseDialog.setPositiveButton(R.string.common_confirm, v -> {
            deleteCaseDialog.dismiss();
            httpRequestDelCase();
        });

        deleteCaseDialog.show();
    }

    private void share() {
        String shareUrl;
        // The share link path differs for article and video cases, and it carries the case id and
        // the current user's id; title, text and cover picture come from the case.
        if(caseInfoBean.getCaseType() == Constant.CASE_TYPE_ARTICLE){
            shareUrl = String.format("https://share.example/#/article-case-details?id=%d&dealerId=%s",
                    caseInfoBean.getCaseId()
                    , MApplication.getInstance().getUser_2().getUserId());
        }else {
            shareUrl = String.format("https://share.example/#/video-case-details?id=%d&dealerId=%s",
                    caseInfoBean.getCaseId()
                    , MApplication.getInstance().getUser_2().getUserId());
        }

        WechatShareUtil.share(caseInfoBean.getCaseTitle(), caseInfoBean.getCaseText(), shareUrl, caseInfoBean.getPicUrl());
    }

    private void refreshCaseInfo() {
        // Pending cases show the status bar with its icon and a fixed message, rejected ones show
        // the review note without the icon, and approved ones show the comment bar with counts;
        // any other status leaves the views unchanged.
        switch (caseInfoBean.getCaseStatus()) {
            case Constant.REVIEW_STATUS_PENDING:
                //待审核
                bottomCommentView.setVisibility(View.GONE);
                bottomTrendStatusContainer.setVisibility(View.VISIBLE);
                bottomTrendStatusIcon.setVisibility(View.VISIBLE);
                bottomTrendStatusText.setText(R.string.trend_status_pending);
                bottomTrendStatusContainer.setBackgroundResource(R.color.shing);
                break;
            case Constant.REVIEW_STATUS_NOT_PASS:
                //拒绝
                bottomCommentView.setVisibility(View.GONE);
                bottomTrendStatusContainer.setVisibility(View.VISIBLE);
                bottomTrendStatusIcon.setVisibility(View.GONE);
                bottomTrendStatusText.setText(caseInfoBean.getReviewNote());
                bottomTrendStatusContainer.setBackgroundResource(R.color.red_100);
                break;
            case Constant.REVIEW_STATUS_PASS:
                //批准
                caseCommentsInfoText.setText(getString(R.string.trend_comments_and_likes,
                        caseInfoBean.getViews(), caseInfoBean.getLikes()));
                // With 3 comments the title becomes the comment label followed by （3), and with 0
                // it is the label alone.
                caseCommentsTitleText.setText(caseInfoBean.getComments() > 0 ?
                        getString(R.string.trend_farmer_comment) + "（" + caseInfoBean.getComments() + ")" :
                        getString(R.string.trend_farmer_comment));
                bottomCommentView.setComments(caseInfoBean.getComments());
                bottomCommentView.setLikeStatus(caseInfoBean.isLiked());
                bottomCommentView.setCommentHintText(R.string.common_write_a_review,
                        R.drawable.icon_trend_write);
                bottomCommentView.setVisibility(View.VISIBLE);
                bottomTrendStatusContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 调整视频宽高 16:9
     */
    private void adjustSuperPlayerViewAndMaskHeight() {
        final int width = QMUIDisplayHelper.getScreenWidth(this);
        // Height is width times 9/16 truncated to an int, and the width is set explicitly to the
        // full screen width.
        final int height = (int) (width * sPlayerViewDisplayRatio);
        ViewGroup.LayoutParams vlp = videoView.getLayoutParams();
        vlp.width = width;
        vlp.height = height;
        videoView.setLayoutParams(vlp);
    }
}
