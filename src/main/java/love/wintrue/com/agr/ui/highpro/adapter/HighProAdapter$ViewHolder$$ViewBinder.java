/*
 * Fills the HighProAdapter row holder from an inflated row. bind looks up the product image and
 * name, the dealer avatar, name and distance views, and the row layout by id, casts each to its
 * field type and stores it on target. unbind sets the same six fields back to null. No click
 * listeners are attached here.
 */
package love.wintrue.com.agr.ui.highpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class HighProAdapter$ViewHolder$$ViewBinder<T extends love.wintrue.com.agr.ui.highpro.adapter.HighProAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a row layout lacking one of these ids makes bind throw an exception
    // naming the quoted field. The layout and these ids must therefore change together.
    view = finder.findRequiredView(source, R.id.highpro_item_proimg, "field 'highproItemProimg'");
    target.highproItemProimg = (ImageView) finder.castView(view, R.id.highpro_item_proimg, "field 'highproItemProimg'");
    view = finder.findRequiredView(source, R.id.highpro_item_proname, "field 'highproItemProname'");
    target.highproItemProname = (TextView) finder.castView(view, R.id.highpro_item_proname, "field 'highproItemProname'");
    view = finder.findRequiredView(source, R.id.highpro_item_jxsimg, "field 'highproItemJxsimg'");
    target.highproItemJxsimg = (ImageView) finder.castView(view, R.id.highpro_item_jxsimg, "field 'highproItemJxsimg'");
    view = finder.findRequiredView(source, R.id.highpro_item_jxsname, "field 'highproItemJxsname'");
    target.highproItemJxsname = (TextView) finder.castView(view, R.id.highpro_item_jxsname, "field 'highproItemJxsname'");
    view = finder.findRequiredView(source, R.id.highpro_item_jxsdistance, "field 'highproItemJxsDistance'");
    target.highproItemJxsDistance = (TextView) finder.castView(view, R.id.highpro_item_jxsdistance, "field 'highproItemJxsDistance'");
    view = finder.findRequiredView(source, R.id.highpro_item_ll, "field 'highproItemLl'");
    target.highproItemLl = (RelativeLayout) finder.castView(view, R.id.highpro_item_ll, "field 'highproItemLl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.highproItemProimg = null;
    target.highproItemProname = null;
    target.highproItemJxsimg = null;
    target.highproItemJxsname = null;
    target.highproItemJxsDistance = null;
    target.highproItemLl = null;
  }
}
