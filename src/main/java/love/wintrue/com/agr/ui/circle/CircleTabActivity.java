/*
 * Runs the circles screen: a horizontal list of circles with join buttons, and a two-page pager of
 * circle trend lists, all circles and my circles. onCreate inflates the layout, binds the views
 * and wires adapters and listeners once. Each onResume reloads the circle row and the full circle
 * list that feeds the drop-down filter popup. Joining or leaving a circle sends a request and then
 * patches that row in place. A successful add-trend screen switches the pager to its second page
 * and reloads it.
 */
package love.wintrue.com.agr.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.tab.QMUITabIndicator;
import com.quavimex.base.qmui.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.adapter.BaseFragmentAdapter;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.CircleJoinSwitchTask;
import love.wintrue.com.agr.http.task.GetCirclesListTask;
import love.wintrue.com.agr.ui.circle.adapter.RandomCirclesAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.CollectionUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.circle.AllTrendPop;

public class CircleTabActivity extends BaseActivity implements AllTrendPop.CircleSelectedListener {

    /**
     * These seven view fields are package-private because CircleTabActivity$$ViewBinder assigns
     * them during ButterKnife.bind; they are null before bind and after onDestroy.
     */
    CommonActionBar commonActionBar;

    QMUITabSegment tabLayout;

    View circleAnchor;

    RecyclerView circlesRV;

    ViewPager viewPager;

    Button allTrendBtn;

    View addTrendBtn;

    /**
     * Feeds circlesRV; httpRequestTopCircles replaces its list and httpRequestAddCircle edits
     * single rows in place.
     */
    private RandomCirclesAdapter circlesAdapter;

    /**
     * Holds the two CircleListFragment pages; onActivityResult reaches the second page through it.
     */
    private BaseFragmentAdapter tabAdapter;

    /**
     * Created lazily by whichever comes first, a filter button click or a successful all-circles
     * response, and then reused.
     */
    private AllTrendPop circlesPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, since bind searches it for the ids, and uiti must
        // follow bind because it uses the bound fields.
        super.setContentView(R.layout.activity_circle_tab);
        ButterKnife.bind(this);
        uiti();
    }

    @Override
    protected void onResume() {
        // Both requests run on every resume, not only on first start, so the lists are refreshed
        // whenever the screen returns to the foreground.
        super.onResume();
        //请求推荐圈子列表
        httpRequestTopCircles();
        //请求所有圈子
        requestAllCirclesList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(v -> finish());
        commonActionBar.setActionBarTitle(R.string.circles_title);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(THIS, R.drawable.bg_white));

        // With two pages and a limit of 1, the neighbour of the current page is kept, so both
        // fragments stay alive while switching.
        viewPager.setOffscreenPageLimit(1);
        QMUITabIndicator indicator = new QMUITabIndicator(ContextCompat.getDrawable(this, R.drawable.shape_tab_indicator), false, true);
        tabLayout.setIndicator(indicator);
        tabLayout.setupWithViewPager(viewPager, true);


        circlesAdapter = new RandomCirclesAdapter();
        // Child clicks come only from circle_action_btn, the one child id RandomCirclesAdapter
        // registers, so this toggles membership for the clicked row.
        circlesAdapter.setOnItemChildClickListener((adapter, view, position) -> httpRequestAddCircle(circlesAdapter.getItem(position), position));
        // A row tap opens CircleInfoActivity with the row's bean put in the bundle as a
        // Serializable.
        circlesAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转至详情页
            PlantingCircleBean.PlantingCircleContentBean circle = circlesAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable(CircleInfoActivity.INTENT_KEY_CIRCLE_CONTENT, circle);
            ActivityUtil.next(THIS, CircleInfoActivity.class, bundle, false);
        });
        circlesRV.setAdapter(circlesAdapter);


        //添加动态
        addTrendBtn.setOnClickListener(v -> ActivityUtil.nextBottom(THIS, AddTrendActivity.class, null, AddTrendActivity.RC_CIRCLE_ADD_TREND));

        // The page order fixes the indexes used elsewhere: 0 is the list built with false, 1 the
        // list built with true, matching the titles below and the index 1 used by the filter and
        // onActivityResult.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CircleListFragment.createCircleListFragment(false));
        fragments.add(CircleListFragment.createCircleListFragment(true));

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.circles_all_circles_tab));
        titles.add(getString(R.string.circles_my_circles_tab));

        tabAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(tabAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The filter button applies only to the second page, so it is hidden whenever the
                // first page is selected.
                if (position == 0) {
                    allTrendBtn.setVisibility(View.GONE);
                } else {
                    allTrendBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        allTrendBtn.setOnClickListener(v -> {
            // The popup may already exist if the all-circles response arrived first.
            if (circlesPop == null) {
                circlesPop = new AllTrendPop(THIS, this);
            }
            //先刷新
            requestAllCirclesList();

            // The listener is set again on each click; it relabels the button with the chosen
            // circle's name, or the all label when bean is null, and hands the choice to the
            // page-1 fragment, with getOrNull returning null if that index is missing.
            circlesPop.setSelectListener(bean -> {
                allTrendBtn.setText(bean != null ? bean.getCircleName() : "所有动态");
                Fragment fragment = CollectionUtil.getOrNull(fragments, 1);
                if (fragment != null) {
                    ((CircleListFragment) fragment).setSelectedCircle(bean);
                }
            });

            // The arrow icon is swapped while the popup is shown and swapped back by the dismiss
            // listener below.
            allTrendBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_circle_all_arrow, 0);
            // The popup is shifted 10 dp left of the anchor; at a display density of 3, dp2px
            // gives about 30 px.
            circlesPop.showAsDropDown(circleAnchor, -QMUIDisplayHelper.dp2px(THIS, 10), 0, Gravity.END | Gravity.BOTTOM);
            circlesPop.setOnDismissListener(() -> allTrendBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_circle_all_arrow_down, 0));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-trend screen started by addTrendBtn with RC_CIRCLE_ADD_TREND and ending
        // with RESULT_OK leads here; any other result leaves the pager as it is.
        if (requestCode == AddTrendActivity.RC_CIRCLE_ADD_TREND && resultCode == RESULT_OK) {
            //选择“我的圈子”，并刷新数据
            viewPager.setCurrentItem(1);
            // Page 1 is fetched from the adapter, then its list is requested again.
            CircleListFragment circleListFragment = (CircleListFragment) tabAdapter.getItem(1);
            circleListFragment.requestList(true);
        }
    }

    /**
     * Required by AllTrendPop.CircleSelectedListener; the choice is handled by the listener set in
     * the allTrendBtn click, so this body does nothing.
     */
    @Override
    public void onSelected(PlantingCircleBean.PlantingCircleContentBean bean) {

    }

    /**
     * Loads every circle and gives the popup a list whose first entry is a new bean carrying only
     * the all label, followed by the server's circles; 3 circles from the server give 4 popup
     * rows. Failures only show the message.
     */
    public void requestAllCirclesList() {
        GetCirclesListTask task = new GetCirclesListTask(this, true);
        task.setCallBack(false, new AbstractHttpResponseHandler<PlantingCircleBean>() {
            @Override
            public void onSuccess(PlantingCircleBean bean) {
                if (circlesPop == null) {
                    circlesPop = new AllTrendPop(THIS, CircleTabActivity.this);
                }
                PlantingCircleBean.PlantingCircleContentBean allPlantingCircleContentBean = new PlantingCircleBean.PlantingCircleContentBean();
                allPlantingCircleContentBean.setCircleName("所有动态");
                List<PlantingCircleBean.PlantingCircleContentBean> list = new ArrayList<>();
                list.add(allPlantingCircleContentBean);
                list.addAll(bean.getContent());
                circlesPop.setData(list);
            }

            @Override
            public void onFailure(String msgCode, String msg) {
                showToastMsg(msg);
            }
        });
        task.send(THIS);
    }

    //获取随机列表
    private void httpRequestTopCircles() {
        GetCirclesListTask task = new GetCirclesListTask(this, 4);
        task.setCallBack(true, new AbstractHttpResponseHandler<PlantingCircleBean>() {
            @Override
            public void onSuccess(PlantingCircleBean bean) {
                List<PlantingCircleBean.PlantingCircleContentBean> plantingCircleContentBeans = bean.getContent();
                //显示至recyclerview
                circlesAdapter.setList(plantingCircleContentBeans);
            }

            @Override
            public void onFailure(String msgCode, String msg) {
                showToastMsg(msg);
            }
        });
        task.send();
    }

    //加入、取消圈子
    private void httpRequestAddCircle(PlantingCircleBean.PlantingCircleContentBean bean, int position) {
        // The requested state is the opposite of the row's current flag, captured before sending
        // so the callback applies exactly what was requested.
        final boolean isJoin = !bean.isJoined();
        CircleJoinSwitchTask task = new CircleJoinSwitchTask(this, bean.getCircleId(), isJoin);
        task.setCallBack(false, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                // The circle's row is found again by its id, as the list may have been reloaded
                // meanwhile, and updated in place. The member count is adjusted locally by 1
                // instead of being fetched again.
                int index = circlesAdapter.getData().indexOf(bean);
                // If the row is no longer in the list, the response changes nothing.
                if (index < 0) {
                    return;
                }
                PlantingCircleBean.PlantingCircleContentBean plantingCircleContentBean = circlesAdapter.getItem(index);
                plantingCircleContentBean.setJoined(isJoin);

                //加入也要更新数量
                if (isJoin) {
                    // The count moves by one: a circle showing 12 farmers shows 13 after joining,
                    // or 11 after leaving.
                    plantingCircleContentBean.setFarmers(plantingCircleContentBean.getFarmers() + 1);
                } else {
                    plantingCircleContentBean.setFarmers(plantingCircleContentBean.getFarmers() - 1);
                }

                // Only this row is rebound; RandomCirclesAdapter turns off change animations, so
                // it redraws without a cross-fade.
                circlesAdapter.notifyItemChanged(index);
            }

            @Override
            public void onFailure(String msgCode, String msg) {
                showToastMsg(msg);
            }
        });
        task.send();
    }
}
