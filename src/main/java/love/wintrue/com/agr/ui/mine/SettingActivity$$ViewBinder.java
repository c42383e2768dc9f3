/*
 * Binds the views of a SettingActivity to its fields and sends clicks on six rows to the
 * activity's onViewClicked method, then clears those fields again on unbind. bind looks up each
 * view by resource id inside source through the Finder and casts it to the field's type. For
 * clickable rows it installs a DebouncingOnClickListener that forwards the clicked view. unbind is
 * meant to follow bind, and it nulls only the fields.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

/**
 * The type parameter lets this binder fill the fields of SettingActivity or of any subclass that
 * inherits them.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView needs every id listed here to exist under source. The quoted description
     * names the field or method that wanted the view, so a missing id is reported against that
     * member.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.commonActionBar = finder.castView(finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'")
                , R.id.common_action_bar, "field 'commonActionBar'");
        // A single lookup feeds both the field and the click listener, so the stored view and the
        // listened-to view are the same object.
        View view = finder.findRequiredView(source, R.id.setting_user_agreement, "field 'settingUserAgreement' and method 'onViewClicked'");
        target.settingUserAgreement = finder.castView(view, R.id.setting_user_agreement, "field 'settingUserAgreement'");
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view1 = finder.findRequiredView(source, R.id.setting_screat, "field 'settingScreat' and method 'onViewClicked'");
        target.settingScreat = finder.castView(view1, R.id.setting_screat, "field 'settingScreat'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // linEditGestureLine is declared as a plain View, so the found view is assigned without a
        // castView step.
        target.linEditGestureLine = finder.findRequiredView(source, R.id.lin_edit_gesture_line, "field 'linEditGestureLine'");
        target.settingAboutVersion = finder.castView(finder.findRequiredView(source, R.id.setting_about_version, "field 'settingAboutVersion'")
                , R.id.setting_about_version, "field 'settingAboutVersion'");
        target.settingAbout = finder.castView(finder.findRequiredView(source, R.id.setting_about, "field 'settingAbout'")
                , R.id.setting_about, "field 'settingAbout'");
        target.settingClearBufferSize = finder.castView(finder.findRequiredView(source, R.id.setting_clear_buffer_size,
                "field 'settingClearBufferSize'"), R.id.setting_clear_buffer_size, "field 'settingClearBufferSize'");
        View view2 = finder.findRequiredView(source, R.id.setting_clear_buffer, "field 'settingClearBuffer' and method 'onViewClicked'");
        target.settingClearBuffer = finder.castView(view2, R.id.setting_clear_buffer, "field 'settingClearBuffer'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.setting_login_out, "field 'settingLoginOut' and method 'onViewClicked'");
        target.settingLoginOut = finder.castView(view3, R.id.setting_login_out, "field 'settingLoginOut'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view4 = finder.findRequiredView(source, R.id.setting_clear_cust, "field 'settingClearCust' and method 'onViewClicked'");
        target.settingClearCust = finder.castView(view4, R.id.setting_clear_cust, "field 'settingClearCust'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // setting_recom_cancle gets a listener but no field, so unbind has nothing to clear for
        // it. The activity finds that row's image child itself.
        View view5 = finder.findRequiredView(source, R.id.setting_recom_cancle, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls the ten bound fields so the activity stops holding its views. The click listeners
     * installed in bind stay on the views and still refer to target.
     */
    @Override
    public void unbind(T target) {
        target.commonActionBar = null;
        target.settingUserAgreement = null;
        target.settingScreat = null;
        target.linEditGestureLine = null;
        target.settingAboutVersion = null;
        target.settingAbout = null;
        target.settingClearBufferSize = null;
        target.settingClearBuffer = null;
        target.settingLoginOut = null;
        target.settingClearCust = null;
    }
}
