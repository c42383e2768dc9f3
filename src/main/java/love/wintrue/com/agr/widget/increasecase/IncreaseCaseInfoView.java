/*
 * A vertical detail block for one increase case, showing the title, the dealer's avatar, name and
 * time, and rich-text content. The constructor inflates its layout into itself and binds the
 * fields with ButterKnife, so setModel and setOnImageClickListener work right after construction.
 * setModel copies each bean value into its view. Image taps inside the content are forwarded to
 * the listener given to setOnImageClickListener.
 */
package love.wintrue.com.agr.widget.increasecase;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.widget.richtext.Html;
import love.wintrue.com.agr.widget.richtext.RichTextView;

public class IncreaseCaseInfoView extends LinearLayout{
    TextView caseTitleText;
    ViewGroup caseDealerContainer;
    ImageView caseDealerImage;
    TextView caseDealerNameText;
    TextView caseDealerTimeText;
    RichTextView caseContentText;

    public IncreaseCaseInfoView(Context context) {
        this(context, null);
    }

    public IncreaseCaseInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncreaseCaseInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The inflated children stack vertically inside this LinearLayout.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_increase_case_info, this);
        // Binding has to come after inflation, because the generated binder looks the views up by
        // id under this view.
        ButterKnife.bind(this);
    }

    public void setModel(IncreaseCaseInfoBean bean) {
        caseTitleText.setText(bean.getCaseTitle());
        // The avatar shows a placeholder drawable if the URL is missing or still loading.
        ImageUtils.load(caseDealerImage, bean.getDealerAvatarUrl(), R.drawable.icon_dealer_avatar_placeholder);
        caseDealerNameText.setText(bean.getDealerName());
        // The creation date is turned into a string before DateUtil formats it as a date.
        caseDealerTimeText.setText(DateUtil.stampToDate("" + bean.getCreatedDate()));
        // The content text goes into a RichTextView, which is the view that reports image clicks.
        caseContentText.setText(bean.getCaseText());
    }

    public void setOnImageClickListener(Html.OnImageClickListener listener) {
        caseContentText.setOnImageClickListener(listener);
    }
}
