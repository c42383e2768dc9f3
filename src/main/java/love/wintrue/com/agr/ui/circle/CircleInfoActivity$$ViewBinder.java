/*
 * Binds the activity's action bar and trend RecyclerView to their fields by resource id, failing
 * if either view is missing, and clears both fields on unbind.
 */
package love.wintrue.com.agr.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class CircleInfoActivity$$ViewBinder<T extends CircleInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
        target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");

        view = finder.findRequiredView(source, R.id.circle_details_rv, "field 'circleTrendList'");
        target.circleTrendList = finder.castView(view, R.id.circle_details_rv, "field 'circleTrendList'");
    }

    @Override
    public void unbind(T target) {
        // Both references are dropped together; bind is the only place that sets them.
        target.commonActionBar = null;
        target.circleTrendList = null;
    }
}
