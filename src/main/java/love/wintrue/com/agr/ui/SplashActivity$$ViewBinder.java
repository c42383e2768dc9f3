/*
 * Generated view binding for SplashActivity: bind looks up the required rl_container view in the
 * given source and assigns it to rlContainer, and unbind sets that field back to null.
 */
package love.wintrue.com.agr.ui;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rlContainer = finder.castView(finder.findRequiredView(source, R.id.rl_container,
        "field 'rlContainer'"), R.id.rl_container, "field 'rlContainer'");
  }

  @Override
  public void unbind(T target) {
    // Called from ButterKnife.unbind in SplashActivity.onDestroy.
    target.rlContainer = null;
  }
}
