/*
 * Supplies one ImageView per drawable id for the guide ViewPager, creating each view once and
 * reusing it from a per-position cache. The page at index 3 forwards its touch release to the
 * listener given to setOnClickNextListener, which FirstGuideActivity uses to leave the guide.
 */
package love.wintrue.com.agr.ui;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavimex.base.qmui.QMUIDisplayHelper;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.utils.DensityUtil;

public class GuidePageAdapter extends PagerAdapter {

    /**
     * Keyed by position. Views stay cached after destroyItem removes them from the container, so a
     * page that is shown again reuses the same ImageView.
     */
    private SparseArray<ImageView> cacheImages = new SparseArray<>();
    private List<Integer> images;
    private Rect nextRect;
    private View.OnClickListener listener;
    public GuidePageAdapter(List<Integer> images){
        this.images=images;
    }
    @Override
    public int getCount() {
        return  images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Page keys are the views themselves, because instantiateItem returns the ImageView.
        return view==object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //从缓存中拿
        ImageView imageView = cacheImages.get(position);
        //缓存中不存在这个view，才去创建
        if (imageView == null) {
            DensityUtil.getScreenWidth((FirstGuideActivity) container.getContext());
            DensityUtil.getScreenHeight((FirstGuideActivity) container.getContext());
            imageView = new ImageView(container.getContext());
            // Padding is 25 dp on the left and right, 44 dp on top and 68 dp at the bottom, so the
            // image sits inside the background drawable.
            imageView.setPadding(QMUIDisplayHelper.dp2px(container.getContext(),25),QMUIDisplayHelper.dp2px(container.getContext(),44),QMUIDisplayHelper.dp2px(container.getContext(),25),QMUIDisplayHelper.dp2px(container.getContext(),68));
            imageView.setBackgroundResource(R.drawable.guide_page_beijing);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(images.get(position));
            cacheImages.put(position,imageView);
        }
        //第四页点击后进入下一步
        if(3==position){
            // Returning true consumes the touch from ACTION_DOWN onward, so the ACTION_UP reaches
            // this listener and calls the next listener. That listener must be set before the
            // fourth page is touched.
            imageView.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onClick(v);
                }
                return true;
            });
        }else{
            // Every other position gets no touch handler.
            imageView.setOnTouchListener(null);
        }
        //放入ViewPager中
        container.addView(imageView);
        return imageView;
    }

    public void setOnClickNextListener(View.OnClickListener listener) {
        this.listener=listener;
    }
}
