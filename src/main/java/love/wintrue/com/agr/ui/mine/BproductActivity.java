/*
 * Shows a paged list of product purchase intents for the farmer id passed in the intent, in a
 * plain ListView without dividers. The base list activity drives the screen: it asks for the
 * content view and adapter, then calls requestList for each page. Each page holds up to 20 items,
 * fetched for that farmer id and for whether the signed-in user is a farmer. Tapping a row marks
 * it read, redraws the list and opens the detail screen with that item.
 */
package love.wintrue.com.agr.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseListActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.ProductIntendedBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetProductIntendedListTask;
import love.wintrue.com.agr.ui.mine.adapter.BproductAdapter;
import love.wintrue.com.agr.ui.product.ProductInIntendedInfoActivity;
import love.wintrue.com.agr.utils.ActivityUtil;

/**
 * 描述:商品需求意向列表
 */
public class BproductActivity extends BaseListActivity<ListView, ProductIntendedBean.ProductIntendedContentBean> {

    /**  农户id */
    public static final String INTENT_KEY_FARMER_ID = "BproductActivity.farmerId";

    /**
     * Holds the id from INTENT_KEY_FARMER_ID and is sent with every page request; it is 0 when the
     * extra is absent.
     */
    private long farmerId = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so farmerId already holds the passed id during the base
        // class's setup.
        farmerId = getIntent().getLongExtra(INTENT_KEY_FARMER_ID, 0);
        super.onCreate(savedInstanceState);
        uiti();
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(view -> finish());
        commonActionBar.setActionBarTitle("商品需求意向");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
    }

    @Override
    protected ListView createContentView(Context context) {
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        return listView;
    }

    @Override
    protected CommonBaseAdapter<ProductIntendedBean.ProductIntendedContentBean> createAdapter() {
        return new BproductAdapter(this);
    }


    @Override
    public void requestList(final boolean isRefresh) {
        // pageFrom comes from the base class, and 20 is the page size sent to the server.
        GetProductIntendedListTask task = new GetProductIntendedListTask(this, pageFrom, 20, farmerId, MApplication.getInstance().getUser_2().isFarmer());
        task.setCallBack(false, new AbstractHttpResponseHandler<ProductIntendedBean>() {
            @Override
            public void onSuccess(ProductIntendedBean data) {
                // The empty-state text is set on every successful answer, whether or not the page
                // has items.
                emptyView.showEmpty(getString(R.string.common_data_empty));
                // A refresh replaces the whole list; any other call appends the new page to the
                // rows already shown.
                if (isRefresh) {
                    adapter.setList(data.getContent());
                } else {
                    adapter.addList(data.getContent());
                }
                // Passes the server's page data back to the base class, which keeps the paging
                // state.
                handleSuccess(data.getPage());
            }

            @Override
            public void onFailure(String error, String msg) {
                // Lets the base class end the refresh or load-more that isRefresh names, then
                // shows the server's message.
                handleFail(isRefresh);
                showToastMsg(msg);
            }
        });
        task.send(this);
    }

    @Override
    protected void onItemClicked(ProductIntendedBean.ProductIntendedContentBean item) {
        // The item is marked read in place, and the adapter is told of the change, so the row is
        // redrawn as read before the detail screen opens.
        item.setReaded(true);
        adapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ProductInIntendedInfoActivity.INTENT_KEY_PRODUCT_INTENDED, item);
        ActivityUtil.next(THIS, ProductInIntendedInfoActivity.class, bundle, false);

    }

}
