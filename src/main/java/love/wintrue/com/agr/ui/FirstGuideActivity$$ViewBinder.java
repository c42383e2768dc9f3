/*
 * ButterKnife binder that sets FirstGuideActivity's viewPager to the view with id guide_vp in
 * bind, failing if that view is missing, and sets it back to null in unbind.
 */
package love.wintrue.com.agr.ui;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class FirstGuideActivity$$ViewBinder<T extends FirstGuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.guide_vp, "field 'viewPager'"), R.id.guide_vp, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
    }
}
