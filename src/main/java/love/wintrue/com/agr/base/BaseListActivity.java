/*
 * Builds a paged list screen entirely in code and drives its loading cycle through a
 * SmartRefreshLayout. onCreate stacks an action bar over a refresh layout that holds the
 * subclass's list view with an empty view layered above it. initView then attaches the adapter,
 * the click and refresh listeners, and fires the first request. pageFrom is the page number
 * requestList should read: refresh resets it to 1, load-more advances it, and handleFail rolls a
 * failed load-more back. handleSuccess and handleFail only settle the refresh layout and the empty
 * view, so the subclass fills the adapter itself.
 */
package love.wintrue.com.agr.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quavimex.base.qmui.QMUIViewHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.PageBean;
import love.wintrue.com.agr.widget.SimpleEmptyView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

/**
 * 请求列表数据 Activity 基类
 */
public abstract class BaseListActivity<V extends AbsListView, T> extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

    /**
     * 请求列表默认的 pageSize 数目
     */
    public static final int DEFAULT_REQUEST_LIST_SIZE = 20;
    protected LinearLayout rootView;
    protected CommonActionBar commonActionBar;
    protected SmartRefreshLayout refreshLayout;
    protected V contentView;
    protected SimpleEmptyView emptyView;
    protected CommonBaseAdapter<T> adapter;

    /**
     * 请求列表数据
     *
     * @param isRefresh true 下拉刷新， false 加载更多
     */
    public abstract void requestList(boolean isRefresh);

    /**
     * 点击条目
     *
     * @param item data item
     */
    protected abstract void onItemClicked(T item);

    /**
     * 创建 Adapter
     *
     * @return CommonBaseAdapter
     */
    protected abstract CommonBaseAdapter<T> createAdapter();

    /**
     * 可以自己自定义 ContentView
     *
     * @param context context
     * @return V
     */
    protected V createContentView(Context context) {
        // onCreate adds the returned view to the layout and calls setEmptyView and setAdapter on
        // it, so a subclass must override this and return a real view.
        return null;
    }

    /**
     * 当前列表分页数据请求的页码
     */
    protected int pageFrom = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = new LinearLayout(this);
        rootView.setId(QMUIViewHelper.generateViewId());
        setContentView(rootView);
        rootView.setOrientation(LinearLayout.VERTICAL);
        commonActionBar = new CommonActionBar(this);
        commonActionBar.setId(R.id.common_action_bar);
        commonActionBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(commonActionBar);

        refreshLayout = new SmartRefreshLayout(this);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setId(R.id.common_refresh_layout);
        FrameLayout refreshContentLayout = new FrameLayout(this);
        refreshContentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.addView(refreshContentLayout);

        emptyView = new SimpleEmptyView(this);

        // The list is added before the empty view, so the empty view is drawn on top in the
        // FrameLayout; setEmptyView lets the list toggle it as the adapter empties or fills.
        contentView = createContentView(this);
        refreshContentLayout.addView(contentView);
        refreshContentLayout.addView(emptyView);

        contentView.setEmptyView(emptyView);

        rootView.addView(refreshLayout);

        // Runs last because it uses contentView, refreshLayout and emptyView, which are all
        // created above.
        initView();
    }

    private void initView() {
        adapter = createAdapter();
        contentView.setAdapter(adapter);
        contentView.setOnItemClickListener((parent, view, position, id) -> {
            if (parent instanceof ListView) {
                onItemClicked(adapter.getItem(position));
            } else {
                onItemClicked(adapter.getItem(position));
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The loading state stays until a response replaces it; the first load takes the refresh
        // path with pageFrom still 1.
        emptyView.showLoading();
        requestList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the request means pull-to-refresh always asks for page 1, however far
        // paging had gone.
        pageFrom = 1;
        requestList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment happens before the request so requestList reads the next page, for example
        // 1 becomes 2.
        pageFrom += 1;
        requestList(false);
    }

    protected void handleSuccess(PageBean pageBean) {
        handleSuccess(pageBean, DEFAULT_REQUEST_LIST_SIZE);
    }

    protected void handleSuccess(PageBean pageBean, int requestPageSize) {
        // The page number reported by the response picks the branch: page 1 settles a refresh, and
        // any other page settles a load-more. On page 1, more than one total page keeps load-more
        // open; otherwise no-more-data turns it off.
        if (1 == pageBean.getNumber()) {
            // 表示当前第一页
            if (pageBean.getTotalPages() > 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            // 加载更多
            if (pageBean.getPageSize() >= requestPageSize) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    protected void handleFail(boolean isRefresh) {
        emptyView.showError();
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            // Undoes the increment from onLoadMore so a retry asks for the same page, for example
            // 3 back to 2; Math.max keeps the value at 1 or above.
            pageFrom = Math.max(1, pageFrom - 1);
            refreshLayout.finishLoadMore(false);
        }
    }
}
