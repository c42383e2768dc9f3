/*
 * Connects MineInfoActivity's layout to its view fields. bind looks up ten views by id in the
 * given source and casts each into the matching target field. It routes clicks on the four row
 * containers (avatar, name, phone, address) to target.onViewClicked. unbind clears all ten fields
 * so the activity stops pointing at the views, while the click listeners stay on the views
 * themselves.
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

public class MineInfoActivity$$ViewBinder<T extends MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.mineinfo_tx_img, "field 'mineinfoTxImg'");
    target.mineinfoTxImg = finder.castView(view, R.id.mineinfo_tx_img, "field 'mineinfoTxImg'");
    // The listener is attached to view before view is reassigned for the next id, so each row
    // block has to keep this order of find, cast and set listener.
    view = finder.findRequiredView(source, R.id.mineinfo_tx_ll, "field 'mineinfoTxLl' and method 'onViewClicked'");
    target.mineinfoTxLl = finder.castView(view, R.id.mineinfo_tx_ll, "field 'mineinfoTxLl'");
    // DebouncingOnClickListener drops further taps until the main thread has run its posted
    // re-enable, so a quick double tap on a row starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows share one handler; onViewClicked tells them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mineinfo_name_title_text, "field 'mineinfoNameTitle'");
    target.mineinfoNameTitle = finder.castView(view, R.id.mineinfo_name_title_text, "field 'mineinfoNameTitle'");
    view = finder.findRequiredView(source, R.id.mineinfo_name, "field 'mineinfoName'");
    target.mineinfoName = finder.castView(view, R.id.mineinfo_name, "field 'mineinfoName'");
    view = finder.findRequiredView(source, R.id.mineinfo_name_ll, "field 'mineinfoNameLl' and method 'onViewClicked'");
    target.mineinfoNameLl = finder.castView(view, R.id.mineinfo_name_ll, "field 'mineinfoNameLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mineinfo_phone_txt, "field 'mineinfoPhoneTxt'");
    target.mineinfoPhoneTxt = finder.castView(view, R.id.mineinfo_phone_txt, "field 'mineinfoPhoneTxt'");
    view = finder.findRequiredView(source, R.id.mineinfo_phone_ll, "field 'mineinfoPhoneLl' and method 'onViewClicked'");
    target.mineinfoPhoneLl = finder.castView(view, R.id.mineinfo_phone_ll, "field 'mineinfoPhoneLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mineinfo_address_txt, "field 'mineinfoAddressTxt'");
    target.mineinfoAddressTxt = finder.castView(view, R.id.mineinfo_address_txt, "field 'mineinfoAddressTxt'");
    view = finder.findRequiredView(source, R.id.mineinfo_td_ll, "field 'mineinfoTdLl' and method 'onViewClicked'");
    target.mineinfoTdLl = finder.castView(view, R.id.mineinfo_td_ll, "field 'mineinfoTdLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.mineinfoTxImg = null;
    target.mineinfoTxLl = null;
    target.mineinfoNameTitle = null;
    target.mineinfoName = null;
    target.mineinfoNameLl = null;
    target.mineinfoPhoneTxt = null;
    target.mineinfoPhoneLl = null;
    target.mineinfoAddressTxt = null;
    target.mineinfoTdLl = null;
  }
}
