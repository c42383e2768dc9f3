/*
 * Searches products by keyword through BaseSearchActivity's hooks and shows results with the same
 * HighProAdapter as the category pages. Each search sends one request for page 1 with size 900,
 * category -1 and the user's stored coordinates. It passes the content or the error message to the
 * base, and a tap opens the product-info page like HighProListFragment does.
 */
package love.wintrue.com.agr.ui.highpro;

import android.os.Bundle;

import love.wintrue.com.agr.base.BaseSearchActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.HighProListTask;
import love.wintrue.com.agr.ui.highpro.adapter.HighProAdapter;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityUtil;

public class HighProSearchActivity extends BaseSearchActivity<ProductBean.ProductContentBean> {
    @Override
    public void httpRequestSearchList(String searckKey) {
        // Only stored coordinates are sent; the current ones that the category pages prefer are
        // not read. With one request of 900, results beyond 900 are not fetched.
        HighProListTask task = new HighProListTask(THIS, 1, 900, -1, 0, searckKey
                , MApplication.getInstance().getUser_2().getLongitude(), MApplication.getInstance().getUser_2().getLatitude(), MApplication.getInstance().getUser_2().getDistrict());
        task.setCallBack(false, new AbstractHttpResponseHandler<ProductBean>() {
            @Override public void onSuccess(ProductBean bean) {
                handleSearchSuccess(bean.getContent());
            }

            @Override public void onFailure(String errorCode, String msg) {
                handleSearchFailure(msg);
            }
        });
        task.send(this);
    }

    @Override public CommonBaseAdapter<ProductBean.ProductContentBean> createAdapter() {
        return new HighProAdapter(this);
    }

    @Override public void onItemClicked(ProductBean.ProductContentBean productContentBean) {
        Bundle bundle = new Bundle();
        bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_PRODUCT_INFO);//跳高端农产品
        bundle.putSerializable(WebFragment.BUNDLE_KEY_WEB_PARAM, productContentBean);
        ActivityUtil.next(this, WebActivity.class, bundle, false);
    }

    /**
     * Returns false for the base's list-view switch.
     */
    @Override protected boolean showListView() {
        return false;
    }
}
