/*
 * Registers app-wide defaults for SmartRefreshLayout. An initializer sets scrolling, load-more,
 * colors and footer size, and two creators supply the classic header and footer. The library
 * applies these defaults when a layout is constructed, so init has to run before the first refresh
 * layout is inflated.
 */
package love.wintrue.com.agr.utils;

import android.support.v7.app.AppCompatDelegate;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import love.wintrue.com.agr.R;

public class SmartRefreshLayoutConifg {

    public static void init(){

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setEnableAutoLoadMore(true);
            layout.setEnableOverScrollDrag(true);
            layout.setEnableOverScrollBounce(true);
            // Keeps load-more off when the content is too short to fill the layout.
            layout.setEnableLoadMoreWhenContentNotFull(false);
            layout.setEnableScrollContentWhenRefreshed(true);
            layout.setPrimaryColorsId(R.color.translucent, R.color.gray_600, R.color.gray_500);
            layout.setFooterMaxDragRate(4f);
            layout.setFooterHeight(45f);
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(true);
            return new ClassicsHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

}
