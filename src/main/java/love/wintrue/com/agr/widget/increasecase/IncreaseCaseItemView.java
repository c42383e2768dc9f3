/*
 * A list-row view for one increase case. It inflates its layout into itself, binds the fields
 * through ButterKnife, and setModel fills the image, title, dealer name, a relative time, and
 * either the view, like and comment counts or a review-status label. The counts appear only for a
 * case that passed review; any other status hides them and shows the status name instead.
 * setIsMyCommentPage changes only the root card's background and side margins.
 */
package love.wintrue.com.agr.widget.increasecase;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.widget.KConstraintLayout;

import java.util.Date;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.Constant;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;

public class IncreaseCaseItemView extends FrameLayout{
    KConstraintLayout caseRootView;
    ImageView caseImg;
    ImageView caseVideoFlag;
    TextView caseName;
    TextView fwsName;
    TextView caseTime;
    TextView caseReviewStatus;
    TextView caseViews;
    TextView caseLikes;
    TextView caseComments;

    public IncreaseCaseItemView(Context context) {
        this(context, null);
    }

    public IncreaseCaseItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncreaseCaseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_increase_case_item, this);
        ButterKnife.bind(this);
    }

    public void setIsMyCommentPage() {
        // The cast needs the root card's parent to be this FrameLayout.
        FrameLayout.LayoutParams lp = (LayoutParams) caseRootView.getLayoutParams();
        caseRootView.setBackgroundColor(Color.TRANSPARENT);
        // Margins are cleared and the params re-applied only when a start margin is set. An end
        // margin with a zero start margin is left as it is.
        if (lp.getMarginStart() != 0) {
            lp.setMarginStart(0);
            lp.setMarginEnd(0);
            caseRootView.setLayoutParams(lp);
        }
    }

    public void setModel(IncreaseCaseInfoBean caseBean) {
        // A placeholder colour fills the image until the picture loads.
        ImageUtils.load(caseImg, caseBean.getPicUrl(), R.color.list_item_placeholder);
        caseName.setText(caseBean.getCaseTitle());
        fwsName.setText(caseBean.getDealerName());
        // The creation date is read as epoch milliseconds and shown as a relative date string.
        caseTime.setText(DateUtil.friendlyDateStr(new Date(caseBean.getCreatedDate())));
        // Any case type other than article shows the video flag.
        caseVideoFlag.setVisibility(caseBean.getCaseType() == Constant.CASE_TYPE_ARTICLE ? GONE : VISIBLE);
        if (caseBean.getCaseStatus() == Constant.REVIEW_STATUS_PASS) {
            caseReviewStatus.setVisibility(GONE);
            caseViews.setVisibility(VISIBLE);
            caseLikes.setVisibility(VISIBLE);
            caseComments.setVisibility(VISIBLE);
            // Adding an empty string turns each count into text. Passing an int directly to
            // setText would be read as a string resource id.
            caseViews.setText("" + caseBean.getViews());
            caseLikes.setText("" + caseBean.getLikes());
            caseComments.setText("" + caseBean.getComments());
        } else {
            caseReviewStatus.setVisibility(VISIBLE);
            caseReviewStatus.setText(caseBean.getCaseStatusName());
            // A status of not passed shows red, and every other status that is not a pass shows
            // green.
            if (caseBean.getCaseStatus() == Constant.REVIEW_STATUS_NOT_PASS) {
                caseReviewStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red_200));
            } else {
                caseReviewStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.green_300));
            }
            // The counts are hidden for every status that is not a pass.
            caseViews.setVisibility(GONE);
            caseLikes.setVisibility(GONE);
            caseComments.setVisibility(GONE);
        }
    }
}
