/*
 * Connects AddDynamicActivity's view fields to the views in its layout, and routes clicks on the
 * circle and field picker containers to its onViewClicked method. bind looks up each view by
 * resource id in the source, casts it to the field's declared type and stores it on the target.
 * unbind clears the same eight fields so the activity no longer holds the views. bind must run
 * before the activity reads any of these fields, which is why the activity binds right after
 * setting its content view.
 */
package love.wintrue.com.agr.ui.fields;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

/**
 * The type parameter lets one binder serve AddDynamicActivity or any subclass, because every write
 * goes through fields that class declares.
 */
public class AddDynamicActivity$$ViewBinder<T extends AddDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null, so a layout
    // that lacks any of these ids breaks binding as soon as the screen opens.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.field_dynamic_content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.field_dynamic_content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.field_dynamic_media_rv, "field 'mediaRV'");
    target.mediaRV = finder.castView(view, R.id.field_dynamic_media_rv, "field 'mediaRV'");
    view = finder.findRequiredView(source, R.id.field_dynamic_selected_circle_text, "field 'selectedCircleText'");
    target.selectedCircleText = finder.castView(view, R.id.field_dynamic_selected_circle_text, "field 'selectedCircleText'");
    view = finder.findRequiredView(source, R.id.field_dynamic_selected_field_text, "field 'selectedFieldText'");
    target.selectedFieldText = finder.castView(view, R.id.field_dynamic_selected_field_text, "field 'selectedFieldText'");
    view = finder.findRequiredView(source, R.id.field_dynamic_publish_to_trend_cb, "field 'selectCircleCb'");
    target.selectCircleCb = finder.castView(view, R.id.field_dynamic_publish_to_trend_cb, "field 'selectCircleCb'");
    // This container is both stored in a field and given a click listener, so the description
    // names both uses for the error message.
    view = finder.findRequiredView(source, R.id.field_dynamic_select_circle_container, "field 'selectCircleContainer' and method 'onViewClicked'");
    target.selectCircleContainer = finder.castView(view, R.id.field_dynamic_select_circle_container, "field 'selectCircleContainer'");
    // The debouncing listener drops clicks that arrive in quick succession, then passes the
    // clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.field_dynamic_selected_field, "field 'fieldDynamicSelectedField'");
    target.fieldDynamicSelectedField = finder.castView(view, R.id.field_dynamic_selected_field, "field 'fieldDynamicSelectedField'");
    // The field container only gets a click listener and is stored in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.field_dynamic_select_field_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are nulled here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.contentEdit = null;
    target.mediaRV = null;
    target.selectedCircleText = null;
    target.selectedFieldText = null;
    target.selectCircleCb = null;
    target.selectCircleContainer = null;
    target.fieldDynamicSelectedField = null;
  }
}
