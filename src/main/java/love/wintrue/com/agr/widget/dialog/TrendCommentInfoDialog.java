/*
 * Bottom sheet that shows one trend comment as a list header with its replies below, and lets the
 * user reply to it or delete replies. onCreate binds the views, builds the header, adapter and
 * empty view in uiti, then loads the replies from page 1 after a 200 ms delay. Replying takes two
 * steps: a tap stores the target reply in replySubCommentBean, or clears it to answer the top
 * comment, and opens CommentDialog, whose publish callback reaches httpRequestComment, which
 * consumes that field. Deleting goes through a confirmation alert to httpRequestDelComment, which
 * rewrites the affected rows in place rather than removing them.
 */
package love.wintrue.com.agr.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUIBottomSheet;
import com.quavimex.base.qmui.QMUIDisplayHelper;

import java.util.Date;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.TrendCommentBean;
import love.wintrue.com.agr.bean.TrendSubCommentBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetTrendSubCommentsListTask;
import love.wintrue.com.agr.http.task.TrendCommentDeleteTask;
import love.wintrue.com.agr.http.task.TrendCommentTask;
import love.wintrue.com.agr.ui.circle.adapter.TrendSubCommentsAdapter;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.circle.CommentEmptyView;
import love.wintrue.com.agr.widget.circle.TrendBottomCommentView;

public class TrendCommentInfoDialog extends QMUIBottomSheet implements CommentDialog.OnCommentListener {
    CommonActionBar commonActionBar;
    RecyclerView commentsRv;
    TrendBottomCommentView commentView;

    /**
     * Current page of the replies request; reset to 1 on refresh and stepped by one otherwise.
     */
    private int pageFrom = 1;
    private TrendCommentBean.TrendCommentContentBean commentContentBean;
    private TrendSubCommentsAdapter commentsAdapter;
    private CommentEmptyView emptyView;
    private CommentDialog commentDialog;
    private CommonAlertDialog deleteCommentDialog;
    /**
     * Reply that the next published text answers; null means the text answers the top comment.
     */
    private TrendSubCommentBean.TrendSubCommentContentBean replySubCommentBean;

    public TrendCommentInfoDialog(Context context, TrendCommentBean.TrendCommentContentBean contentBean) {
        // The bean must not be null: uiti reads its name, text, avatar, date and reply count as
        // soon as the dialog is created.
        super(context, R.style.base_keyboard);
        commentContentBean = contentBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.widget_dialog_trend_comment_info);
        ButterKnife.bind(this);
        uiti();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // load the replies shortly after the sheet has been shown
        Handler requestHandler = new Handler(Looper.myLooper());
        // The first page is requested 200 ms after onCreate, on the looper of the thread that ran
        // it.
        requestHandler.postDelayed(() -> {
            httpRequestCommentsList(true);
        }, 200);

        setOnDismissListener(dialogInterface -> {

        });
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(R.drawable.icon_topbar_close, v -> {
            dismiss();
        });
        // The title shows the reply count as given by the bean and is not updated when replies are
        // added or deleted here.
        commonActionBar.setActionBarTitle(getContext().getString(R.string.trend_comment_count, commentContentBean.getNumberOfComments()));
        commonActionBar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_white));

        commentsAdapter = new TrendSubCommentsAdapter();
        // The header is inflated without a parent and filled once from the top comment; nothing
        // rebuilds it later.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_trend_comment_info_header_item, null);
        ImageView avatarImage = headerView.findViewById(R.id.trend_farmer_avatar_image);
        TextView nameText = headerView.findViewById(R.id.trend_farmer_name_text);
        TextView contentText = headerView.findViewById(R.id.trend_comment_content_text);
        TextView timeText = headerView.findViewById(R.id.trend_comment_time_text);
        ImageUtils.load(avatarImage, commentContentBean.getFarmerAvatarUrl(), R.drawable.icon_farmer_avatar_placeholder);
        nameText.setText(commentContentBean.getFarmerName());
        contentText.setText(commentContentBean.getCommentText());
        timeText.setText(DateUtil.friendlyDateStr(new Date(commentContentBean.getCreatedDate())));
        commentsAdapter.addHeaderView(headerView);

        emptyView = new CommentEmptyView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.dp2px(getContext(), 490));
        emptyView.setLayoutParams(params);
        commentsAdapter.setHeaderWithEmptyEnable(true);
        commentsAdapter.setEmptyView(emptyView);
        // Tapping a reply's text or its reply button makes that reply the target; the delete
        // button asks for confirmation first. Other child views are ignored.
        commentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TrendSubCommentBean.TrendSubCommentContentBean contentBean = commentsAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.trend_farmer_comment_content_text:
                case R.id.trend_comment_btn:
                    replySubCommentBean = contentBean;
                    showCommentDialog();
                    break;
                case R.id.trend_comment_del_btn:
                    delComment(contentBean, position);
                    break;
                default:
                    break;
            }
        });
        commentsRv.setAdapter(commentsAdapter);

        commentView.hideCommentsAndLike();
        commentView.setCommentHintText(getContext().getString(R.string.common_reply) + commentContentBean.getFarmerName() + ":");
        // The bottom bar always answers the top comment, so any stored reply target is cleared
        // first.
        commentView.setCommentClickListener(v -> {
            replySubCommentBean = null;
            showCommentDialog();
        });
    }

    @Override
    public void onPublish(String content) {
        httpRequestComment(content);
    }

    private void httpRequestCommentsList(boolean isRefresh) {
        if (isRefresh) {
            pageFrom = 1;
        } else {
            pageFrom = pageFrom + 1;
        }
        // Requests 9999 replies per page starting at pageFrom, keyed by the top comment's id.
        GetTrendSubCommentsListTask task = new GetTrendSubCommentsListTask(getContext(),
                pageFrom, 9999, commentContentBean.getTrendCommentId());
        task.setCallBack(false, new AbstractHttpResponseHandler<TrendSubCommentBean>() {
            @Override
            public void onSuccess(TrendSubCommentBean result) {
                emptyView.showEmpty(getContext().getString(R.string.trend_reply_is_empty));
                // Page 1 replaces the list and later pages append; pageFrom is read when the reply
                // arrives, so it reflects the latest request sent.
                if (pageFrom == 1) {
                    commentsAdapter.setList(result.getContent());
                } else {
                    commentsAdapter.addData(result.getContent());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                showToastMsg(msg);
            }
        });
        task.send();
    }

    private void httpRequestComment(String comment) {
        // 0 is sent as the reply target when the text answers the top comment itself.
        long commentId = 0;
        // The target is copied and the field cleared at once, so a later reply does not inherit
        // it; the callback below uses the copy.
        TrendSubCommentBean.TrendSubCommentContentBean replySubComment = replySubCommentBean;
        if (replySubComment != null) {
            commentId = replySubComment.getTrendCommentId();
            replySubCommentBean = null;
        }
        TrendCommentTask task = new TrendCommentTask(getContext(), commentContentBean.getTrendId(),
                comment, commentContentBean.getTrendCommentId(), commentId);
        task.setCallBack(false, new AbstractHttpResponseHandler<TrendCommentBean.TrendCommentContentBean>() {
            @Override
            public void onSuccess(TrendCommentBean.TrendCommentContentBean result) {
                // A reply to the top comment is converted, inserted at the top of the list and
                // scrolled to; a reply to a reply reloads everything from page 1 instead.
                if (replySubComment == null) {
                    commentsAdapter.addData(0, result.toSubComment());
                    commentsRv.scrollToPosition(0);
                } else {
                    httpRequestCommentsList(true);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                showToastMsg(msg);
            }
        });
        task.send();
    }

    private void httpRequestDelComment(TrendSubCommentBean.TrendSubCommentContentBean contentBean, int position) {
        TrendCommentDeleteTask task = new TrendCommentDeleteTask(getContext(), contentBean.getTrendCommentId());
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String result) {
                // Replies are marked and relabelled, not removed, so no row changes position. For
                // example, deleting reply 42 replaces its own text with the deleted notice and
                // sets its flag, while each reply whose atCommentId is 42 gets its quoted text
                // replaced with the reply-deleted notice.
                contentBean.setDeleted(true);
                long commentId = contentBean.getTrendCommentId();
                for (TrendSubCommentBean.TrendSubCommentContentBean subComment : commentsAdapter.getData()) {
                    if (subComment.getTrendCommentId() == commentId) {
                        subComment.setCommentText(getContext().getString(R.string.trend_comment_has_been_deleted));
                        subComment.setDeleted(true);
                    } else if (subComment.getAtCommentId() == commentId) {
                        subComment.setAtCommentText(getContext().getString(R.string.trend_reply_has_been_deleted));
                    }
                }
                // The whole list is redrawn because any number of rows may have changed.
                commentsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {
                showToastMsg(msg);
            }
        });
        task.send();
    }

    private void showToastMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void showCommentDialog() {
        // Created once and reused, with this dialog as its publish listener.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getContext());
            commentDialog.setOnCommentListener(this);
        }
        // A second tap while the comment dialog is open is ignored.
        if (!commentDialog.isShowing()) {
            String replyFarmerName;
            if (replySubCommentBean != null) {
                // A deleted reply cannot be answered: the comment dialog stays closed, and
                // replySubCommentBean keeps that reply until it is next overwritten or cleared.
                if (replySubCommentBean.isDeleted()) {
                    return;
                }
                replyFarmerName = replySubCommentBean.getFarmerName();
            } else {
                replyFarmerName = commentContentBean.getFarmerName();
            }
            // The hint names who is being answered: the reply prefix, then the farmer name and a
            // colon.
            commentDialog.show(getContext().getString(R.string.common_reply) + replyFarmerName + ":");
        }
    }

    /**
     * contentBean is the reply to delete. The alert is reused, so its buttons are reset on each call
     * to capture this comment and position.
     */
    private void delComment(TrendSubCommentBean.TrendSubCommentContentBean contentBean, int position) {
        if (deleteCommentDialog == null) {
            deleteCommentDialog = new CommonAlertDialog(getContext());
        }
        deleteCommentDialog.setTitle(R.string.common_tips);
        deleteCommentDialog.setMessage(R.string.trend_comment_delete_message);
        deleteCommentDialog.setNegativeButton(R.string.common_cancel, v -> {
            deleteCommentDialog.dismiss();
        });
        deleteCommentDialog.setPositiveButton(R.string.common_confirm, v -> {
            // The alert closes before the request is sent; a failure only shows a toast.
            deleteCommentDialog.dismiss();
            httpRequestDelComment(contentBean, position);
        });
        deleteCommentDialog.show();
    }
}
