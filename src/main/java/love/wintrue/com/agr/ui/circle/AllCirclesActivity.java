/*
 * Lists circles page by page through the base list activity's paging, and opens a circle's info
 * screen when a row is tapped. Each row can toggle membership. Joining or leaving sends a switch
 * request and, on success, updates that row's joined flag and member count in place rather than
 * reloading the list. Leaving through the action-bar back button posts a refresh event before
 * finishing.
 */
package love.wintrue.com.agr.ui.circle;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUIDisplayHelper;

import de.greenrobot.event.EventBus;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseListActivity;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.CircleJoinSwitchTask;
import love.wintrue.com.agr.http.task.GetCirclesListTask;
import love.wintrue.com.agr.ui.circle.adapter.AllCirclesAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;

public class AllCirclesActivity extends BaseListActivity<ListView, PlantingCircleBean.PlantingCircleContentBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uiti();
    }

    @Override
    protected ListView createContentView(Context context) {
        // The divider is transparent but 5dp tall, so it only spaces the rows. With clipToPadding
        // off, rows scroll through the 5dp top padding instead of being cut at it.
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(0));
        listView.setPadding(0, QMUIDisplayHelper.dp2px(context, 5), 0, 0);
        listView.setClipChildren(false);
        listView.setClipToPadding(false);
        listView.setDividerHeight(QMUIDisplayHelper.dp2px(context, 5));
        return listView;
    }

    @Override
    protected CommonBaseAdapter<PlantingCircleBean.PlantingCircleContentBean> createAdapter() {
        return new AllCirclesAdapter(this) {
            @Override
            public void joinCircle(PlantingCircleBean.PlantingCircleContentBean item, int position) {
                httpRequestAddCircle(item, position);
            }
        };
    }

    @Override
    public void requestList(final boolean isRefresh) {
        // Builds the request from the base class's pageFrom and default page size, so both refresh
        // and load-more use this one method.
        GetCirclesListTask task = new GetCirclesListTask(THIS, pageFrom, DEFAULT_REQUEST_LIST_SIZE, false);
        task.setCallBack(false, new AbstractHttpResponseHandler<PlantingCircleBean>() {
            @Override
            public void onSuccess(PlantingCircleBean result) {
                emptyView.showEmpty(getString(R.string.common_data_empty));
                // A refresh replaces the adapter's rows, while a later page is appended to them.
                if (isRefresh)
                    adapter.setList(result.getContent());
                else
                    adapter.addList(result.getContent());

                handleSuccess(result.getPage());
            }

            @Override
            public void onFailure(String error_code, String msg) {
                // The refresh flag is passed on so the base class's failure handling matches the
                // kind of load.
                handleFail(isRefresh);
                showToastMsg(msg);
            }
        });

        task.send(THIS);
    }

    @Override
    protected void onItemClicked(PlantingCircleBean.PlantingCircleContentBean entity) {
        Bundle bundle = new Bundle();
        // The whole row bean is passed, serialized, under the info screen's key.
        bundle.putSerializable(CircleInfoActivity.INTENT_KEY_CIRCLE_CONTENT, entity);
        ActivityUtil.next(THIS, CircleInfoActivity.class, bundle, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive this event before the screen finishes.
                EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_CIRCLE_DELET"));
                finish();
            }
        });
        commonActionBar.setActionBarTitle(R.string.circles_all_circles_tab);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(THIS, R.drawable.bg_white));
    }

    private void httpRequestAddCircle(final PlantingCircleBean.PlantingCircleContentBean item, final int position) {
        // Asks for the opposite of the row's current state: a joined circle is left and an
        // unjoined one is joined.
        final boolean joined = !item.isJoined();

        CircleJoinSwitchTask task = new CircleJoinSwitchTask(THIS, item.getCircleId(), joined);
        task.setCallBack(false, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                // The circle's row is found again by its id once the response arrives, as the list
                // may have been reloaded meanwhile. Its member count is adjusted by one locally
                // instead of being reloaded.
                int index = adapter.getList().indexOf(item);
                // A row no longer in the list is ignored.
                if (index < 0) {
                    return;
                }
                PlantingCircleBean.PlantingCircleContentBean bean = adapter.getItem(index);
                bean.setJoined(joined);

                if (joined) {
                    // A join raises the member count by one and a leave lowers it: 12 becomes 13
                    // on joining and 11 on leaving.
                    bean.setFarmers(bean.getFarmers() + 1);
                } else {
                    bean.setFarmers(bean.getFarmers() - 1);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error_code, String msg) {
                showToastMsg(msg);
            }
        });

        task.send(THIS);
    }
}
