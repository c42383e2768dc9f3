/*
 * Finds each view of the search screen by id in the given source and stores it in the matching
 * field of a BaseSearchActivity, and unbind clears the same seven fields. findRequiredView fails,
 * quoting the field description, when an id is absent, so the layout must contain every one of
 * these ids. The activity calls bind through ButterKnife.bind after setting its content view.
 */
package love.wintrue.com.agr.base;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.SimpleEmptyView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class BaseSearchActivity$$ViewBinder<T extends BaseSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    // searchBtn is declared as a plain View, so the found view is assigned without a cast.
    target.searchBtn = view;
    view = finder.findRequiredView(source, R.id.search_result_count_text, "field 'searchResultText'");
    target.searchResultText = finder.castView(view, R.id.search_result_count_text, "field 'searchResultText'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchResultList'");
    target.searchResultList = finder.castView(view, R.id.search_list, "field 'searchResultList'");
    view = finder.findRequiredView(source, R.id.search_gv, "field 'searchResultGv'");
    target.searchResultGv = finder.castView(view, R.id.search_gv, "field 'searchResultGv'");
    view = finder.findRequiredView(source, R.id.search_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.search_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the activity's references to the layout's views once binding
    // ends.
    target.commonActionBar = null;
    target.searchEdit = null;
    target.searchBtn = null;
    target.searchResultText = null;
    target.searchResultList = null;
    target.searchResultGv = null;
    target.emptyView = null;
  }
}
