/*
 * Connects InviteFarmersActivity's five view fields to the views with matching ids in the bound
 * layout, and forwards clicks on the copy button to the activity's onViewClicked. bind must run
 * after the layout is set, because each lookup is required and fails with the quoted description
 * if the id is absent. unbind sets every field it assigned back to null.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class InviteFarmersActivity$$ViewBinder<T extends InviteFarmersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.invite_code_text, "field 'inviteCodeText'");
    target.inviteCodeText = finder.castView(view, R.id.invite_code_text, "field 'inviteCodeText'");
    view = finder.findRequiredView(source, R.id.invite_dealer_avatar_img, "field 'inviteAvatarImg'");
    target.inviteAvatarImg = finder.castView(view, R.id.invite_dealer_avatar_img, "field 'inviteAvatarImg'");
    view = finder.findRequiredView(source, R.id.invite_dealer_name_text, "field 'inviteNameText'");
    target.inviteNameText = finder.castView(view, R.id.invite_dealer_name_text, "field 'inviteNameText'");
    // The copy button field is declared as a plain View, so the found view is stored without a
    // cast. The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view = finder.findRequiredView(source, R.id.invite_code_copy_btn, "field 'inviteCodeCopyBtn' and method 'onViewClicked'");
    target.inviteCodeCopyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.inviteCodeText = null;
    target.inviteAvatarImg = null;
    target.inviteNameText = null;
    target.inviteCodeCopyBtn = null;
  }
}
