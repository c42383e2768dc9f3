/*
 * Binds BannerAdapter.ViewHolder's image field to the R.id.advertisement view inside the given
 * source, failing if that view is missing, and sets the field back to null on unbind.
 */
package love.wintrue.com.agr.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class BannerAdapter$ViewHolder$$ViewBinder<T extends BannerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advertisement, "field 'mIvAdvertisement'");
    target.mIvAdvertisement = finder.castView(view, R.id.advertisement, "field 'mIvAdvertisement'");
  }

  @Override
  public void unbind(T target) {
    target.mIvAdvertisement = null;
  }
}
