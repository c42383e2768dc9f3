/*
 * A bottom sheet that shows one case comment as a header with its replies listed below it. From
 * here the user can reply to the comment or to one of its replies, and can delete replies.
 * onCreate binds the views and builds the adapter with its header and empty view, then loads the
 * reply list 200 ms later. Replies are written in one shared CommentDialog that calls back
 * onPublish. replySubCommentBean carries the reply target from showCommentDialog to
 * httpRequestComment, which reads it and then clears it. Deletes go through a confirmation dialog,
 * and after a successful delete the local rows are rewritten in place instead of being reloaded.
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
import love.wintrue.com.agr.bean.CaseCommentBean;
import love.wintrue.com.agr.bean.CaseSubCommentBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.CaseCommentDeleteTask;
import love.wintrue.com.agr.http.task.CaseCommentTask;
import love.wintrue.com.agr.http.task.GetCaseSubCommentsListTask;
import love.wintrue.com.agr.ui.increapro.adapter.CaseSubCommentsAdapter;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.circle.CommentEmptyView;
import love.wintrue.com.agr.widget.circle.TrendBottomCommentView;

/**
 * 动态评论详情
 */
public class CaseCommentInfoDialog extends QMUIBottomSheet implements CommentDialog.OnCommentListener {
    /**
     * This is a 1-based page number. A pull resets it to 1 and any other load increments it.
     * onSuccess compares it with 1 to choose between replacing the list and appending to it.
     */
    private int pageFrom = 1;
    private CaseCommentBean.CaseCommentContentBean commentContentBean;
    private CaseSubCommentsAdapter commentsAdapter;
    /**
     * This is the reply being answered; null means the reply goes to the top comment. Row taps set
     * it, and both the bottom bar tap and httpRequestComment clear it.
     */
    private CaseSubCommentBean.CaseSubCommentContentBean replySubCommentBean;
    private CommentEmptyView emptyView;

    public CaseCommentInfoDialog(Context context, CaseCommentBean.CaseCommentContentBean comment) {
        super(context, R.style.base_keyboard);
        this.commentContentBean = comment;
    }

    CommonActionBar commonActionBar;

    RecyclerView commentsRv;

    TrendBottomCommentView commentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.widget_dialog_trend_comment_info);
        ButterKnife.bind(this);
        uiti();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The first load is posted 200 ms later on the current thread's looper instead of running
        // inside onCreate. pull=true makes it fetch page 1 and replace the list.
        new Handler(Looper.myLooper()).postDelayed(() -> httpRequestCommentsList(true), 200);
        setOnDismissListener(dialogInterface -> {
        });
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(R.drawable.icon_topbar_close, view -> dismiss());
        // The title fills the comment-count string resource with the top comment's number of
        // comments.
        commonActionBar.setActionBarTitle(getContext().getString(R.string.trend_comment_count, commentContentBean.getNumberOfComments()));
        commonActionBar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_white));

        commentsAdapter = new CaseSubCommentsAdapter();

        // The header repeats the top comment itself: the avatar with a placeholder, the name, the
        // text, and a time built from getCreatedDate read as epoch milliseconds.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_trend_comment_info_header_item, null);
        ImageView farmerAvatarImage = headView.findViewById(R.id.trend_farmer_avatar_image);
        TextView farmerNameText = headView.findViewById(R.id.trend_farmer_name_text);
        TextView farmerCommentContentText = headView.findViewById(R.id.trend_comment_content_text);
        TextView commentTimeText = headView.findViewById(R.id.trend_comment_time_text);

        ImageUtils.load(farmerAvatarImage, commentContentBean.getUserAvatarUrl(), R.drawable.icon_farmer_avatar_placeholder);
        farmerNameText.setText(commentContentBean.getUsername());
        farmerCommentContentText.setText(commentContentBean.getCommentText());
        commentTimeText.setText(DateUtil.friendlyDateStr(new Date(commentContentBean.getCreatedDate())));

        commentsAdapter.addHeaderView(headView);

        emptyView = new CommentEmptyView(getContext());
        // The empty view has a fixed height of 490 dp, converted to pixels.
        // setHeaderWithEmptyEnable keeps the header in the list while the empty view is shown.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(getContext(), 490));
        emptyView.setLayoutParams(layoutParams);
        commentsAdapter.setHeaderWithEmptyEnable(true);
        commentsAdapter.setEmptyView(emptyView);
        // Tapping a row's reply button or its text makes that reply the target of the next
        // publish. The delete button asks for confirmation first.
        commentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CaseSubCommentBean.CaseSubCommentContentBean subCommentContentBean = commentsAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.trend_comment_btn:
                case R.id.trend_farmer_comment_content_text:
                    replySubCommentBean = subCommentContentBean;
                    showCommentDialog();
                    break;
                case R.id.trend_comment_del_btn:
                    delComment(subCommentContentBean, position);
                    break;
            }
        });
        commentsRv.setAdapter(commentsAdapter);


        commentView.hideCommentsAndLike();
        commentView.setCommentHintText(getContext().getString(R.string.common_reply) + commentContentBean.getUsername() + ":");
        // The bottom bar clears any earlier target, so the next publish replies to the top
        // comment.
        commentView.setCommentClickListener(view -> {
            replySubCommentBean = null;
            showCommentDialog();
        });
    }

    @Override
    public void onPublish(String value) {
        // CommentDialog calls this with the entered text. The target comes from
        // replySubCommentBean at that moment.
        httpRequestComment(value);
    }

    private void httpRequestCommentsList(boolean pull) {
        if (pull) {
            pageFrom = 1;
        } else {
            pageFrom++;
        }
        GetCaseSubCommentsListTask getCommentsListTask = new GetCaseSubCommentsListTask(getContext(), pageFrom, 9999, commentContentBean.getCaseCommentId());
        getCommentsListTask.setCallBack(false, new AbstractHttpResponseHandler<CaseSubCommentBean>() {
            @Override
            public void onSuccess(CaseSubCommentBean bean) {
                // The empty view's message is set on every success. Page 1 replaces the adapter's
                // list, and later pages are appended.
                emptyView.showEmpty(getContext().getString(R.string.trend_reply_is_empty));
                if (pageFrom == 1) {
                    commentsAdapter.setList(bean.getContent());
                } else {
                    commentsAdapter.addData(bean.getContent());
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                showToastMsg(msg);
            }
        });
        getCommentsListTask.send();
    }

    private void httpRequestComment(String content) {
        // The target is copied before replySubCommentBean is cleared, so the callback still knows
        // what kind of reply this was. An atCommentId of 0 means a reply to the top comment; the
        // returned bean is converted and inserted at row 0 without a reload. Answering the reply
        // with id 42 sends 42 and then reloads page 1.
        CaseSubCommentBean.CaseSubCommentContentBean subCommentBean = replySubCommentBean;
        long atCommentId = 0;
        if (replySubCommentBean != null) {
            atCommentId = replySubCommentBean.getCaseCommentId();
            replySubCommentBean = null;
        }
        CaseCommentTask commentTask = new CaseCommentTask(getContext(), commentContentBean.getCaseId(), content, commentContentBean.getCaseCommentId(), atCommentId);
        commentTask.setCallBack(false, new AbstractHttpResponseHandler<CaseCommentBean.CaseCommentContentBean>() {
            @Override
            public void onSuccess(CaseCommentBean.CaseCommentContentBean bean) {
                if (subCommentBean == null) {
                    commentsAdapter.addData(0, bean.toSubComment());
                } else {
                    httpRequestCommentsList(true);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                showToastMsg(msg);
            }
        });
        commentTask.send();
    }

    private void httpRequestDelComment(final CaseSubCommentBean.CaseSubCommentContentBean contentBean, final int position) {
        CaseCommentDeleteTask commentDeleteTask = new CaseCommentDeleteTask(getContext(), contentBean.getCaseCommentId());
        commentDeleteTask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                // Each row with the deleted id gets the placeholder text and the deleted flag.
                // Each row that quoted it gets its quoted text replaced. For example, deleting id
                // 7 changes row 7's text and the at-text of any row whose atCommentId is 7. A
                // deleted row can no longer be answered, because showCommentDialog returns early
                // for it.
                contentBean.setDeleted(true);

                final long commentId = contentBean.getCaseCommentId();
                for (CaseSubCommentBean.CaseSubCommentContentBean subCommentContentBean : commentsAdapter.getData()) {
                    if (subCommentContentBean.getCaseCommentId() == commentId) {
                        subCommentContentBean.setCommentText(getContext().getString(R.string.trend_comment_has_been_deleted));
                        subCommentContentBean.setDeleted(true);
                    } else if (subCommentContentBean.getAtCommentId() == commentId) {
                        subCommentContentBean.setAtCommentText(getContext().getString(R.string.trend_reply_has_been_deleted));
                    }
                }
                // Several rows may have changed, so the whole list is redrawn.
                commentsAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(String errorCode, String msg) {
                showToastMsg(msg);
            }
        });
        commentDeleteTask.send();
    }

    private void showToastMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private CommentDialog commentDialog;

    /**
     * One CommentDialog is created on first use, with this dialog as its listener, and then
     * reused. Nothing happens if it is already showing or if the target reply is deleted. The hint
     * names the reply's author, or the top comment's author when there is no target.
     */
    private void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getContext());
            commentDialog.setOnCommentListener(this);
        }
        if (!commentDialog.isShowing()) {
            if (replySubCommentBean != null) {
                if (replySubCommentBean.isDeleted()) {
                    return;
                }
                commentDialog.show(getContext().getString(R.string.common_reply) + replySubCommentBean.getUsername() + ":");
            } else {
                commentDialog.show(getContext().getString(R.string.common_reply) + commentContentBean.getUsername() + ":");
            }
        }
    }

    private CommonAlertDialog deleteCommentDialog;

    /**
     * One alert dialog is reused. Its buttons are set again on every call so that the confirm
     * action captures the current row's bean and position.
     */
    private void delComment(final CaseSubCommentBean.CaseSubCommentContentBean contentBean, final int position) {
        if (deleteCommentDialog == null) {
            deleteCommentDialog = new CommonAlertDialog(getContext());
        }
        deleteCommentDialog.setTitle(R.string.common_tips);
        deleteCommentDialog.setMessage(R.string.trend_comment_delete_message);
        deleteCommentDialog.setNegativeButton(R.string.common_cancel, view -> deleteCommentDialog.dismiss());
        deleteCommentDialog.setPositiveButton(R.string.common_confirm, view -> {
            deleteCommentDialog.dismiss();

            httpRequestDelComment(contentBean, position);
        });

        deleteCommentDialog.show();
    }
}
