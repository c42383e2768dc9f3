/*
 * Shows a horizontal row of circles, each with image, name and a join or joined button, plus a
 * footer button that opens the all-circles screen. The action button is registered as a child
 * click, so the owner decides what joining does; convert styles it from the bean's joined flag.
 * The footer is built when the adapter is first attached to a RecyclerView.
 */
package love.wintrue.com.agr.ui.circle.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;
import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.ui.circle.AllCirclesActivity;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.ImageUtils;

public class RandomCirclesAdapter extends BaseAdapter<PlantingCircleBean.PlantingCircleContentBean, BaseViewHolder> {

    public RandomCirclesAdapter() {
        super(R.layout.adapter_random_circle_item, null);
        addChildClickViewIds(R.id.circle_action_btn);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        SimpleItemAnimator animator = ((SimpleItemAnimator) recyclerView.getItemAnimator());
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }

        // Guards against adding a second footer when the adapter is attached again.
        if (!hasFooterLayout()) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.adapter_random_circle_footer_item, null);
            KButton kb = view.findViewById(R.id.circle_all_btn);
            // The footer button gets a fixed shadow color.
            kb.setShadowColor(Color.parseColor("#33F77A3C"));
            addFooterView(view, -1, LinearLayout.HORIZONTAL);

            view.findViewById(R.id.circle_all_btn).setOnClickListener(v -> {
                //全部圈子去列表
                ActivityUtil.next(recyclerView.getContext(), AllCirclesActivity.class);
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PlantingCircleBean.PlantingCircleContentBean plantingCircleContentBean) {
        helper.setText(R.id.circle_name_text, plantingCircleContentBean.getCircleName());
        ImageUtils.load((ImageView) helper.getView(R.id.circle_image), plantingCircleContentBean.getPicUrl(), R.color.list_item_placeholder);
        KButton button = helper.getView(R.id.circle_action_btn);
        // Both branches set text, border and text color, so a recycled row never keeps the styling
        // of its previous circle.
        if (plantingCircleContentBean.isJoined()) {
            button.setText(R.string.circles_joined_btn);
            button.setBorderColor(ContextCompat.getColor(mContext, R.color.gray_300));
            button.setTextColor(ContextCompat.getColor(mContext, R.color.gray_300));
        } else {
            helper.setText(R.id.circle_action_btn, R.string.circles_join_btn);
            button.setBorderColor(ContextCompat.getColor(mContext, R.color.orange_100));
            button.setTextColor(ContextCompat.getColor(mContext, R.color.orange_100));
        }
    }
}
