/*
 * Connects MainActivity's viewPager and tabSegment fields to views found by id in the given
 * source, casting each one to its field's type; unbind clears both fields. If a view is missing,
 * findRequiredView fails and names the field in its message.
 */
package love.wintrue.com.agr.ui;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class MainActivity$$ViewBinder<T extends love.wintrue.com.agr.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.main_viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.main_bottom_tab, "field 'tabSegment'");
        target.tabSegment = finder.castView(view, R.id.main_bottom_tab, "field 'tabSegment'");
    }

    @Override public void unbind(T target) {
        target.viewPager = null;
        target.tabSegment = null;
    }
}
