/*
 * Displays one planting circle: an image, a name, a line with farmer and trend counts, and an
 * action button. The constructors chain to init, which inflates the layout into this view and
 * binds the fields. setModel and setActionBtnClickListener can therefore be called right after
 * construction. setModel redraws every part from the bean on each call, so one instance can be
 * pointed at different circles.
 */
package love.wintrue.com.agr.widget.circle;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUIRadiusImageView2;
import com.quavimex.base.widget.KButton;
import com.quavimex.base.widget.KFrameLayout;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.utils.ImageUtils;

public class CircleItemView extends KFrameLayout {

    /**
     * Filled by ButterKnife.bind in init and null before then.
     */
    QMUIRadiusImageView2 circleImage;
    TextView circleNameText;
    TextView circleInfoText;
    KButton circleActionBtn;

    public CircleItemView(Context context) {
        this(context, null);
    }

    public CircleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.widget_circle_item, this);
        ButterKnife.bind(this);
    }

    public void setModel(PlantingCircleBean.PlantingCircleContentBean model){
        circleActionBtn.setVisibility(VISIBLE);
        circleNameText.setText(model.getCircleName());
        // Both counts are passed as format arguments to circles_info_format. Their order there
        // must match farmers first, then trends.
        circleInfoText.setText(getContext().getString(R.string.circles_info_format, model.getFarmers(), model.getTrends()));
        ImageUtils.load(circleImage, model.getPicUrl(), R.color.list_item_placeholder);

        // A joined circle gets the joined label with a gray border and gray text. Otherwise the
        // button shows the join label in orange.
        if (model.isJoined()){
            circleActionBtn.setText(R.string.circles_joined_btn);
            circleActionBtn.setBorderColor(ContextCompat.getColor(getContext(), R.color.gray_300));
            circleActionBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_300));
        }else {
            circleActionBtn.setText(R.string.circles_join_btn);
            circleActionBtn.setBorderColor(ContextCompat.getColor(getContext(), R.color.orange_100));
            circleActionBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_100));
        }
    }

    public void setActionBtnClickListener(View.OnClickListener listener){
        circleActionBtn.setOnClickListener(listener);
    }
}
