/*
 * Connects MineFragment's twelve view fields to the views with matching ids in the fragment's root
 * view, and sends clicks on six views to the fragment's onViewClicked, which tells them apart by
 * view id. Each lookup fails with the quoted description if the layout lacks the id. unbind nulls
 * the twelve fields. MineFragment calls unbind from onDestroyView, and its onResume callback
 * checks the nulled avatar field to detect that the views are gone.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.CircleImageView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.fragment_mine_img, "field 'fragmentMineImg'");
    target.fragmentMineImg = finder.castView(view, R.id.fragment_mine_img, "field 'fragmentMineImg'");
    view = finder.findRequiredView(source, R.id.fragment_mine_name, "field 'fragmentMineName'");
    target.fragmentMineName = finder.castView(view, R.id.fragment_mine_name, "field 'fragmentMineName'");
    view = finder.findRequiredView(source, R.id.fragment_mine_type, "field 'fragmentMineType'");
    target.fragmentMineType = finder.castView(view, R.id.fragment_mine_type, "field 'fragmentMineType'");
    view = finder.findRequiredView(source, R.id.fragment_mine_fwsname, "field 'fragmentMineFwsname'");
    target.fragmentMineFwsname = finder.castView(view, R.id.fragment_mine_fwsname, "field 'fragmentMineFwsname'");
    // The description names both the field and the method, so a missing view reports that both
    // depend on it.
    view = finder.findRequiredView(source, R.id.mine_fws_ll, "field 'mineFwsLl' and method 'onViewClicked'");
    target.mineFwsLl = finder.castView(view, R.id.mine_fws_ll, "field 'mineFwsLl'");
    // Each debouncing listener drops rapid repeat clicks before they reach onViewClicked. The five
    // row listeners and the one on fragment_mine_ll differ only in the view they are set on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_spgmyx_ll, "field 'mineSpgmyxLl' and method 'onViewClicked'");
    target.mineSpgmyxLl = finder.castView(view, R.id.mine_spgmyx_ll, "field 'mineSpgmyxLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text-only views such as this coupon-count label get a field but no listener.
    view = finder.findRequiredView(source, R.id.mine_wdyhq_txt, "field 'mineWdyhqTxt'");
    target.mineWdyhqTxt = finder.castView(view, R.id.mine_wdyhq_txt, "field 'mineWdyhqTxt'");
    view = finder.findRequiredView(source, R.id.mine_wdyhq_ll, "field 'mineWdyhqLl' and method 'onViewClicked'");
    target.mineWdyhqLl = finder.castView(view, R.id.mine_wdyhq_ll, "field 'mineWdyhqLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_wdpj_txt, "field 'mineWdpjTxt'");
    target.mineWdpjTxt = finder.castView(view, R.id.mine_wdpj_txt, "field 'mineWdpjTxt'");
    view = finder.findRequiredView(source, R.id.mine_wdpj_ll, "field 'mineWdpjLl' and method 'onViewClicked'");
    target.mineWdpjLl = finder.castView(view, R.id.mine_wdpj_ll, "field 'mineWdpjLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_xtsz_ll, "field 'mineXtszLl' and method 'onViewClicked'");
    target.mineXtszLl = finder.castView(view, R.id.mine_xtsz_ll, "field 'mineXtszLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fragment_mine_ll is bound only for its click and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.fragment_mine_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners set in bind are not removed here; only the field references are dropped, and the
   * null check in MineFragment.onResume relies on that.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.fragmentMineImg = null;
    target.fragmentMineName = null;
    target.fragmentMineType = null;
    target.fragmentMineFwsname = null;
    target.mineFwsLl = null;
    target.mineSpgmyxLl = null;
    target.mineWdyhqTxt = null;
    target.mineWdyhqLl = null;
    target.mineWdpjTxt = null;
    target.mineWdpjLl = null;
    target.mineXtszLl = null;
  }
}
