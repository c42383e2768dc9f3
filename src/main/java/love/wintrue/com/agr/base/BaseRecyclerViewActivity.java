/*
 * RecyclerView form of the paged list activity. onCreate stacks an action bar over a refresh
 * layout that holds the RecyclerView directly. The empty view is handed to the adapter instead of
 * being layered in the layout. initView creates the adapter, registers the item click and refresh
 * listeners, shows loading and issues the first request. pageFrom holds the page to fetch: refresh
 * resets it to 1, load-more advances it, and handleFail rolls a failed load-more back.
 * handleSuccess and handleFail settle only the refresh layout and the empty view.
 */
package love.wintrue.com.agr.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;
import com.quavimex.base.qmui.QMUIViewHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.PageBean;
import love.wintrue.com.agr.widget.SimpleEmptyView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

/**
 * 请求列表数据 Activity RecyclerView 基类
 */
public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

    /**
     * 请求列表默认的 pageSize 数目
     */
    public static final int DEFAULT_REQUEST_LIST_SIZE = 20;
    protected LinearLayout rootView;
    protected CommonActionBar commonActionBar;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected SimpleEmptyView emptyView;
    protected BaseAdapter<T, BaseViewHolder> adapter;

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
     * @return BaseAdapter
     */
    protected abstract BaseAdapter<T, BaseViewHolder> createAdapter();

    /**
     * 可以自己自定义 ContentView
     *
     * @param context context
     * @return RecyclerView
     */
    protected RecyclerView createContentView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        // A RecyclerView lays out no items without a layout manager; LinearLayoutManager gives the
        // default vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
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
        // The empty view is not placed in the layout here; initView passes it to the adapter
        // instead.
        emptyView = new SimpleEmptyView(this);
        recyclerView = createContentView(this);
        refreshLayout.addView(recyclerView);
        rootView.addView(refreshLayout);
        // initView runs after the RecyclerView and the empty view exist, because it wires both.
        initView();
    }

    private void initView() {
        adapter = createAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // The lambda's own adapter parameter shadows the field, so this.adapter is used to read
        // the clicked item.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(this.adapter.getItem(position)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        emptyView.showLoading();
        // The first load goes through the refresh path with pageFrom at its initial 1.
        requestList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the request makes pull-to-refresh always fetch page 1.
        pageFrom = 1;
        requestList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments first so requestList sees the page to load, for example 1 becomes 2.
        pageFrom += 1;
        requestList(false);
    }

    protected void handleSuccess(PageBean pageBean) {
        handleSuccess(pageBean, DEFAULT_REQUEST_LIST_SIZE);
    }

    protected void handleSuccess(PageBean pageBean, int requestPageSize) {
        // The response's own page number decides the branch. On page 1, a total above one leaves
        // load-more open, and a single page switches to no-more-data.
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
            // Reverts the page advanced by onLoadMore so the next attempt repeats it; Math.max
            // keeps it at least 1.
            pageFrom = Math.max(1, pageFrom - 1);
            refreshLayout.finishLoadMore(false);
        }
    }
}
