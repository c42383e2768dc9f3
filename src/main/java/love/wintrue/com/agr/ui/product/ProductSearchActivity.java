/*
 * Searches products by name and lets the user switch an item's shelf state from the results.
 * httpRequestSearchList ignores empty input, fetches up to 100 matches in a single page with
 * category and dealer both 0, and hands the list or the error message to BaseSearchActivity. The
 * adapter's action button flips the item's isUp between 1 and 0, first on the server and then in
 * the list. A tap on an item opens its detail page in WebActivity without setting dealerId.
 */
package love.wintrue.com.agr.ui.product;

import android.os.Bundle;
import android.text.TextUtils;

import love.wintrue.com.agr.base.BaseSearchActivity;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.bean.ProductBean.ProductContentBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.ProductListTask;
import love.wintrue.com.agr.http.task.ProductShelfSwitchTask;
import love.wintrue.com.agr.ui.product.adapter.ProductListAdapter;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityUtil;

public class ProductSearchActivity extends BaseSearchActivity<ProductContentBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // searchResultList is used after super.onCreate, which must have created it.
        searchResultList.setDividerHeight(0);
    }

    @Override
    public CommonBaseAdapter<ProductContentBean> createAdapter() {
        return new ProductListAdapter(this,true,true) {
            @Override
            public void actionProduct(ProductContentBean productContentBean, int index) {
                ProductSearchActivity.this.actionProduct(productContentBean,index);
            }
        };
    }

    @Override
    public void onItemClicked(ProductContentBean productContentBean) {
        Bundle bundle = new Bundle();
        bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE,WebFragment.WEB_TYPE_PRODUCT_INFO);
        bundle.putSerializable(WebFragment.BUNDLE_KEY_WEB_PARAM,productContentBean);
        ActivityUtil.next(this,WebActivity.class,bundle,false);
    }

    @Override
    public void httpRequestSearchList(String productName) {
        if (TextUtils.isEmpty(productName)) return;
        ProductListTask task = new ProductListTask(THIS,
                1, 100, 0, 0, productName, false);
        task.setCallBack(false, new AbstractHttpResponseHandler<ProductBean>() {
            @Override
            public void onSuccess(ProductBean productEntity) {
                handleSearchSuccess(productEntity.getContent());
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                handleSearchFailure(errMsg);
            }
        });
        task.send(this);
    }

    private void actionProduct(ProductContentBean productItem, int index) {
        // When getIsUp() is 1, isUpNum becomes 0 and the task receives false. Any other value
        // gives 1 and true.
        int isUpNum = productItem.getIsUp() == 1? 0 : 1;
        ProductShelfSwitchTask task = new ProductShelfSwitchTask(THIS, productItem.getProductId(), isUpNum == 1);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                // The row is updated only after the server succeeds. On failure, only a toast is
                // shown and the item keeps its old state.
                adapter.getItem(index).setIsUp(isUpNum);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        task.send(this);
    }
}
