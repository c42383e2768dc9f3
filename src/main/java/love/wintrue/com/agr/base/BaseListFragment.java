/*
 * Fragment form of the paged list base. onCreateView builds a refresh layout that wraps the
 * subclass's list, with an empty view layered on top, and returns it as the fragment's view.
 * onViewCreated then wires the adapter, the click, refresh and reload listeners, and fires the
 * first request. pageFrom is moved by refresh and load-more before each requestList call and is
 * rolled back by handleFail on a failed load-more. handleSuccess and handleFail settle only the
 * refresh layout and the empty view; filling the adapter is up to the subclass.
 */
package love.wintrue.com.agr.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.PageBean;
import love.wintrue.com.agr.widget.SimpleEmptyView;

/**
 * 请求列表数据 Fragment 基类
 */
public abstract class BaseListFragment<V extends AbsListView, T> extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener {

    /**
     * 请求列表默认的 pageSize 数目
     */
    public static final int DEFAULT_REQUEST_LIST_SIZE = 20;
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
        // onCreateView adds the returned view and calls setEmptyView on it, so a subclass must
        // override this and return a real view.
        return null;
    }

    /**
     * 当前列表分页数据请求的页码
     */
    protected int pageFrom = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached, so the views are only built while
        // it is attached.
        Context context = requireContext();

        refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setId(R.id.common_refresh_layout);
        FrameLayout refreshContentLayout = new FrameLayout(context);
        refreshContentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.addView(refreshContentLayout);

        emptyView = new SimpleEmptyView(context);

        contentView = createContentView(context);
        refreshContentLayout.addView(contentView);
        // The empty view is added after the list so it is drawn above it; setEmptyView then shows
        // or hides it as the adapter's item count changes.
        refreshContentLayout.addView(emptyView);

        contentView.setEmptyView(emptyView);
        // The refresh layout itself becomes the fragment's root view, so this screen has no action
        // bar of its own.
        return refreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set up here rather than in onCreateView so that every view built there
        // already exists.
        adapter = createAdapter();
        contentView.setAdapter(adapter);
        contentView.setOnItemClickListener((parent, view1, position, id) -> {
            if (parent instanceof ListView) {
                onItemClicked(adapter.getItem(position));
            } else {
                onItemClicked(adapter.getItem(position));
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Reload from the empty view issues a refresh-type request and leaves pageFrom as it is.
        emptyView.setOnReloadListener(v -> {
            requestList(true);
        });

        emptyView.showLoading();
        requestList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageFrom = 1;
        requestList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request so requestList reads the next page number, for example 2
        // becomes 3.
        pageFrom += 1;
        requestList(false);
    }

    protected void handleSuccess(PageBean pageBean) {
        handleSuccess(pageBean, DEFAULT_REQUEST_LIST_SIZE);
    }

    protected void handleSuccess(PageBean pageBean, int requestPageSize) {
        // Page 1 settles the refresh: more than one total page leaves load-more enabled, while a
        // single page marks no more data.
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
            // Rolls the failed page back so the next load-more retries it; Math.max stops the
            // value falling below 1.
            pageFrom = Math.max(1, pageFrom - 1);
            refreshLayout.finishLoadMore(false);
        }
    }
}
