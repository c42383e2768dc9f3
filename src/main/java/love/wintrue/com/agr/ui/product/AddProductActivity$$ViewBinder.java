/*
 * Connects AddProductActivity's action bar, tab strip and pager fields to views by id, and clears
 * them again on unbind. findRequiredView fails when an id is missing from the inflated layout, and
 * castView converts the view to the field's type; the quoted field name appears in those error
 * messages. Nulling the fields in unbind drops the activity's references to its views.
 */
package love.wintrue.com.agr.ui.product;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.tab.QMUITabSegment;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class AddProductActivity$$ViewBinder<T extends AddProductActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
        target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
        view = finder.findRequiredView(source, R.id.product_tab, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.product_tab, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.product_vp, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.product_vp, "field 'viewPager'");
    }

    @Override
    public void unbind(final T target) {
        target.commonActionBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
