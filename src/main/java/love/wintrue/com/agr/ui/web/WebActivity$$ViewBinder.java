/*
 * Assigns WebActivity's action bar and web container from their layout ids when binding, and sets
 * both back to null when unbinding.
 */
package love.wintrue.com.agr.ui.web;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView takes the target type from the field it is assigned to.
        target.commonActionBar = finder.castView(finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'"), R.id.common_action_bar, "field 'commonActionBar'");
        target.webContainer = finder.castView(finder.findRequiredView(source, R.id.web_content_container, "field 'webContainer'"), R.id.web_content_container, "field 'webContainer'");
    }

    @Override
    public void unbind(T target) {
        target.commonActionBar = null;
        target.webContainer = null;
    }
}
