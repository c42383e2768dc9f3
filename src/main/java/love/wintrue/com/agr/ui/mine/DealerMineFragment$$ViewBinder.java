/*
 * Binds DealerMineFragment's views by id. Six views are stored in fields. Six rows get a debounced
 * click listener, and every one forwards to onViewClicked, which tells them apart by view id. Each
 * lookup is required, so a layout without one of these ids fails at bind time. unbind clears only
 * the six fields, and the fragment's refresh callback treats a null image field as a sign the
 * views are gone.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class DealerMineFragment$$ViewBinder<T extends DealerMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.fragment_mine_img, "field 'fragmentMineImg'");
    target.fragmentMineImg = finder.castView(view, R.id.fragment_mine_img, "field 'fragmentMineImg'");
    view = finder.findRequiredView(source, R.id.fragment_mine_name, "field 'fragmentMineName'");
    target.fragmentMineName = finder.castView(view, R.id.fragment_mine_name, "field 'fragmentMineName'");
    view = finder.findRequiredView(source, R.id.fragment_mine_type, "field 'fragmentMineType'");
    target.fragmentMineType = finder.castView(view, R.id.fragment_mine_type, "field 'fragmentMineType'");
    // The badge text view for the unread count is bound here. The fragment shows or hides it from
    // the refreshed dealer info.
    view = finder.findRequiredView(source, R.id.mine_gmyx_count_text, "field 'mineGmyxCount'");
    target.mineGmyxCount = finder.castView(view, R.id.mine_gmyx_count_text, "field 'mineGmyxCount'");
    view = finder.findRequiredView(source, R.id.min_phone_number_text, "field 'minePhoneNumberText'");
    target.minePhoneNumberText = finder.castView(view, R.id.min_phone_number_text, "field 'minePhoneNumberText'");
    // This row is looked up only to attach the click listener and is not kept in a field. The same
    // holds for the phone, invite, intent, coupon and settings rows below.
    view = finder.findRequiredView(source, R.id.fragment_mine_ll, "method 'onViewClicked'");
    // Debouncing drops taps that come too close together, so a quick double tap opens the target
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone row shares the same handler. onViewClicked dials the service line only when the
    // dealer info has loaded.
    view = finder.findRequiredView(source, R.id.min_phone_number_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_yaoqing_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_gmyx_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_yhq_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_xtsz_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the six stored fields are cleared. The listeners stay on the row views, which go away
   * with the fragment's view.
   */
  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.fragmentMineImg = null;
    target.fragmentMineName = null;
    target.fragmentMineType = null;
    target.mineGmyxCount = null;
    target.minePhoneNumberText = null;
  }
}
