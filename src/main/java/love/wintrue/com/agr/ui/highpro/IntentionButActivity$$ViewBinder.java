/*
 * Wires the intention-buy screen's views to fields of IntentionButActivity and sends its clicks
 * back to it. bind looks up each view by id in source, casts it to the field's type and stores it
 * on target. The minus, plus and submit views also get a listener that forwards to the one
 * target.onViewClicked, which tells them apart by id. unbind clears the same eight fields so the
 * activity stops holding the views.
 */
package love.wintrue.com.agr.ui.highpro;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class IntentionButActivity$$ViewBinder<T extends love.wintrue.com.agr.ui.highpro.IntentionButActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = (CommonActionBar) finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.intentionbuy_pic, "field 'intentionbuyPic'");
    target.intentionbuyPic = (ImageView) finder.castView(view, R.id.intentionbuy_pic, "field 'intentionbuyPic'");
    view = finder.findRequiredView(source, R.id.intentionbuy_name, "field 'intentionbuyName'");
    target.intentionbuyName = (TextView) finder.castView(view, R.id.intentionbuy_name, "field 'intentionbuyName'");
    view = finder.findRequiredView(source, R.id.intentionbuy_jian, "field 'intentionbuyJian' and method 'onViewClicked'");
    // The field is typed View, so no cast is needed.
    target.intentionbuyJian = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a fast double tap on minus counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.intentionbuy_num, "field 'intentionbuyNum'");
    target.intentionbuyNum = (EditText) finder.castView(view, R.id.intentionbuy_num, "field 'intentionbuyNum'");
    view = finder.findRequiredView(source, R.id.intentionbuy_jia, "field 'intentionbuyJia' and method 'onViewClicked'");
    target.intentionbuyJia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.intentionbuy_unit, "field 'intentionbuyUnit'");
    target.intentionbuyUnit = (TextView) finder.castView(view, R.id.intentionbuy_unit, "field 'intentionbuyUnit'");
    view = finder.findRequiredView(source, R.id.intentionbuy_btn, "field 'intentionbuyBtn' and method 'onViewClicked'");
    target.intentionbuyBtn = (TextView) finder.castView(view, R.id.intentionbuy_btn, "field 'intentionbuyBtn'");
    // Debouncing here keeps a quick double tap from starting the submit request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.intentionbuyPic = null;
    target.intentionbuyName = null;
    target.intentionbuyJian = null;
    target.intentionbuyNum = null;
    target.intentionbuyJia = null;
    target.intentionbuyUnit = null;
    target.intentionbuyBtn = null;
  }
}
