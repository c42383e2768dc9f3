/*
 * Connects each view field of DealerAddActivity to its widget in the inflated layout, and later
 * clears those fields. ButterKnife.bind calls bind, which looks up every id in source and casts
 * the result to the field's declared type; unbind sets the same seventeen fields back to null. A
 * widget's id or class in the layout and a field's type in the activity must stay in step with the
 * lookups here, or binding fails as soon as the screen opens.
 */
package love.wintrue.com.agr.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

/**
 * The type bound T lets the same binder serve DealerAddActivity or any subclass, since it only
 * writes fields declared there.
 */
public class DealerAddActivity$$ViewBinder<T extends DealerAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind call and writes the fields in a fixed order; the order itself carries no
   * meaning, but every lookup must succeed or the later fields are never assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; it holds the raw View just long enough to
    // be cast into the typed field.
    View view;
    // findRequiredView fails with the quoted field description when source has no view with this
    // id, which names the broken binding in the error.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    // castView casts the found view to the field's type and reports the same description if the
    // widget in the layout is of another class.
    target.commonActionBar = finder.<CommonActionBar>castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.dealer_add_name, "field 'dealerAddName'");
    target.dealerAddName = finder.<EditText>castView(view, R.id.dealer_add_name, "field 'dealerAddName'");
    view = finder.findRequiredView(source, R.id.dealer_add_companyname, "field 'dealerAddCompanyname'");
    target.dealerAddCompanyname = finder.<EditText>castView(view, R.id.dealer_add_companyname, "field 'dealerAddCompanyname'");
    view = finder.findRequiredView(source, R.id.dealer_add_address, "field 'dealerAddAddress'");
    // The address is bound as a TextView rather than an EditText, because the activity fills it
    // from the address picker instead of from typing.
    target.dealerAddAddress = finder.<TextView>castView(view, R.id.dealer_add_address, "field 'dealerAddAddress'");
    view = finder.findRequiredView(source, R.id.dealer_add_address_rl, "field 'dealerAddAddressRl'");
    target.dealerAddAddressRl = finder.<RelativeLayout>castView(view, R.id.dealer_add_address_rl, "field 'dealerAddAddressRl'");
    view = finder.findRequiredView(source, R.id.dealer_add_telphone, "field 'dealerAddTelphone'");
    target.dealerAddTelphone = finder.<EditText>castView(view, R.id.dealer_add_telphone, "field 'dealerAddTelphone'");
    view = finder.findRequiredView(source, R.id.dealer_add_zzmj, "field 'dealerAddZzmj'");
    target.dealerAddZzmj = finder.<EditText>castView(view, R.id.dealer_add_zzmj, "field 'dealerAddZzmj'");
    view = finder.findRequiredView(source, R.id.dealer_add_zynzw, "field 'dealerAddZynzw'");
    target.dealerAddZynzw = finder.<EditText>castView(view, R.id.dealer_add_zynzw, "field 'dealerAddZynzw'");
    view = finder.findRequiredView(source, R.id.dealer_add_tdqk, "field 'dealerAddTdqk'");
    target.dealerAddTdqk = finder.<EditText>castView(view, R.id.dealer_add_tdqk, "field 'dealerAddTdqk'");
    view = finder.findRequiredView(source, R.id.dealer_add_yjnc_yes, "field 'dealerAddYjncYes'");
    target.dealerAddYjncYes = finder.<CheckBox>castView(view, R.id.dealer_add_yjnc_yes, "field 'dealerAddYjncYes'");
    view = finder.findRequiredView(source, R.id.dealer_add_yjnc_no, "field 'dealerAddYjncNo'");
    target.dealerAddYjncNo = finder.<CheckBox>castView(view, R.id.dealer_add_yjnc_no, "field 'dealerAddYjncNo'");
    view = finder.findRequiredView(source, R.id.dealer_add_lssc, "field 'dealerAddLssc'");
    target.dealerAddLssc = finder.<EditText>castView(view, R.id.dealer_add_lssc, "field 'dealerAddLssc'");
    view = finder.findRequiredView(source, R.id.dealer_add_zfxm_yes, "field 'dealerAddZfxmYes'");
    target.dealerAddZfxmYes = finder.<CheckBox>castView(view, R.id.dealer_add_zfxm_yes, "field 'dealerAddZfxmYes'");
    view = finder.findRequiredView(source, R.id.dealer_add_zfxm_no, "field 'dealerAddZfxmNo'");
    target.dealerAddZfxmNo = finder.<CheckBox>castView(view, R.id.dealer_add_zfxm_no, "field 'dealerAddZfxmNo'");
    view = finder.findRequiredView(source, R.id.dealer_add_btn, "field 'dealerAddBtn'");
    // The submit control is bound as a TextView, so the layout may use any TextView subclass for
    // it.
    target.dealerAddBtn = finder.<TextView>castView(view, R.id.dealer_add_btn, "field 'dealerAddBtn'");
    view = finder.findRequiredView(source, R.id.dealer_add_hgt_yes, "field 'dealerAddHgtYes'");
    target.dealerAddHgtYes = finder.<CheckBox>castView(view, R.id.dealer_add_hgt_yes, "field 'dealerAddHgtYes'");
    view = finder.findRequiredView(source, R.id.dealer_add_hgt_no, "field 'dealerAddHgtNo'");
    target.dealerAddHgtNo = finder.<CheckBox>castView(view, R.id.dealer_add_hgt_no, "field 'dealerAddHgtNo'");
  }

  /**
   * Drops every view reference taken in bind, so the views are no longer held through these fields
   * once unbinding runs.
   */
  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.dealerAddName = null;
    target.dealerAddCompanyname = null;
    target.dealerAddAddress = null;
    target.dealerAddAddressRl = null;
    target.dealerAddTelphone = null;
    target.dealerAddZzmj = null;
    target.dealerAddZynzw = null;
    target.dealerAddTdqk = null;
    target.dealerAddYjncYes = null;
    target.dealerAddYjncNo = null;
    target.dealerAddLssc = null;
    target.dealerAddZfxmYes = null;
    target.dealerAddZfxmNo = null;
    target.dealerAddBtn = null;
    target.dealerAddHgtYes = null;
    target.dealerAddHgtNo = null;
  }
}
