/*
 * Fragment form of the RecyclerView paged list base. onCreateView returns a refresh layout that
 * contains the RecyclerView, and the empty view is created there but handed to the adapter later.
 * onViewCreated calls the initView hook, then builds the adapter, wires the click and refresh
 * listeners, resets pageFrom and issues the first request. Refresh and load-more move pageFrom
 * before each requestList call, and handleFail undoes a failed load-more. handleSuccess and
 * handleFail settle only the refresh layout and the empty view.
 */
package love.wintrue.com.agr.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.PageBean;
import love.wintrue.com.agr.widget.SimpleEmptyView;

/**
 * 请求列表数据 Fragment RecyclerView 基类
 */
public abstract class BaseRecyclerViewFragment<T> extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener {

    /**
     * 请求列表默认的 pageSize 数目
     */
    public static final int DEFAULT_REQUEST_LIST_SIZE = 20;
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
     * 初始化好 View
     */
    protected void initView() {

    }

    /**
     * 可以自己自定义 ContentView
     *
     * @param context context
     * @return RecyclerView
     */
    protected RecyclerView createContentView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Without a layout manager a RecyclerView shows no items, so a vertical
        // LinearLayoutManager is set by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    /**
     * 当前列表分页数据请求的页码
     */
    protected int pageFrom = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireContext throws when the fragment is not attached, which limits view building to
        // the attached state.
        Context context = requireContext();

        refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setId(R.id.common_refresh_layout);

        emptyView = new SimpleEmptyView(context);
        recyclerView = createContentView(context);
        refreshLayout.addView(recyclerView);
        return refreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The initView hook runs before the adapter exists, so an override can use refreshLayout,
        // recyclerView and emptyView but not adapter.
        initView();
        adapter = createAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // The lambda parameter named adapter shadows the field, so the item is read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view1, position) -> onItemClicked(this.adapter.getItem(position)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        emptyView.showLoading();
        // Fragment fields outlive a destroyed view, so pageFrom is reset here so that a rebuilt
        // view starts again from page 1.
        pageFrom = 1;
        requestList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageFrom = 1;
        requestList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments first so requestList reads the next page, for example 1 becomes 2.
        pageFrom += 1;
        requestList(false);
    }

    protected void handleSuccess(PageBean pageBean) {
        handleSuccess(pageBean, DEFAULT_REQUEST_LIST_SIZE);
    }

    protected void handleSuccess(PageBean pageBean, int requestPageSize) {
        // Page 1 closes a refresh: a total above one keeps load-more available, and otherwise no
        // more data is marked.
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
            // Steps back the page that failed to load so load-more retries it; Math.max keeps it
            // at 1 or above.
            pageFrom = Math.max(1, pageFrom - 1);
            refreshLayout.finishLoadMore(false);
        }
    }
}
