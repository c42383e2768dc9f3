/*
 * Loads a category's products page by page into a ListView through ProductListAdapter. Which
 * factory built the fragment decides the mode: with a dealerId it lists that dealer's products;
 * with isAddProduct it lets unshelved products be put on the shelf; otherwise the adapter's action
 * takes products off the shelf after a confirmation. The adapter's action button calls back into
 * actionProduct, which sends a shelf-switch request and, on success, updates the row in place or
 * removes it. Tapping an item opens its detail page in WebActivity.
 */
package love.wintrue.com.agr.ui.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseListFragment;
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
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;

/**
 * 商品列表
 *
 */
public class ProductListFragment extends BaseListFragment<ListView, ProductContentBean> {

    /**
     * These are filled from the arguments in onAttach. A missing key gives 0 or false, so the
     * first factory leaves isAddProduct false and the second leaves dealerId 0.
     */
    private long productCategoryId;
    private long dealerId;
    private boolean isAddProduct;

    private static final String ARGUMENT_KEY_PRODUCT_CATEGORY_ID = "ProductListFragment.categoryId";
    private static final String ARGUMENT_KEY_PRODUCT_DEALER_ID = "ProductListFragment.dealerId";
    private static final String ARGUMENT_KEY_PRODUCT_IS_ADD_PRODUCT = "ProductListFragment.isAddProduct";

    public static ProductListFragment createProductListFragment(long productCategoryId, long dealerId) {
        ProductListFragment f = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARGUMENT_KEY_PRODUCT_CATEGORY_ID, productCategoryId);
        bundle.putLong(ARGUMENT_KEY_PRODUCT_DEALER_ID, dealerId);
        f.setArguments(bundle);
        return f;
    }

    public static ProductListFragment createProductListFragment(long productCategoryId, boolean isAddProduct) {
        ProductListFragment f = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARGUMENT_KEY_PRODUCT_CATEGORY_ID, productCategoryId);
        bundle.putBoolean(ARGUMENT_KEY_PRODUCT_IS_ADD_PRODUCT, isAddProduct);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is dereferenced directly, so the fragment must be created through one of
        // the factories.
        productCategoryId = getArguments().getLong(ARGUMENT_KEY_PRODUCT_CATEGORY_ID, 0);
        dealerId = getArguments().getLong(ARGUMENT_KEY_PRODUCT_DEALER_ID, 0);
        isAddProduct = getArguments().getBoolean(ARGUMENT_KEY_PRODUCT_IS_ADD_PRODUCT, false);
    }

    @Override
    protected ListView createContentView(Context context) {
        ListView listview = new ListView(context);
        listview.setDivider(new ColorDrawable(Color.TRANSPARENT));
        return listview;
    }

    @Override
    protected CommonBaseAdapter<ProductContentBean> createAdapter() {
        // The adapter receives dealerId == 0 and isAddProduct as flags. Overriding actionProduct
        // routes its button taps back to this fragment together with the row index.
        return new ProductListAdapter(requireContext(),dealerId == 0,isAddProduct) {
            @Override
            public void actionProduct(ProductContentBean productContentBean, int index) {
                ProductListFragment.this.actionProduct(productContentBean,index);
            }
        };
    }

    @Override
    public void requestList(boolean isRefresh) {
        // This guard is needed because requireContext() below throws when the fragment is not
        // attached.
        if (!isAdded()) return;
        ProductListTask task = new ProductListTask(requireContext(),
                pageFrom, DEFAULT_REQUEST_LIST_SIZE, productCategoryId, dealerId, null,!isAddProduct);
        task.setCallBack(false, new AbstractHttpResponseHandler<ProductBean>() {
            @Override
            public void onSuccess(ProductBean productBean) {
                // The empty view gets its text on every success, before the list is filled.
                emptyView.showEmpty(getString(R.string.common_data_empty));
                // A refresh replaces the adapter's list, and a later page is appended to it.
                // handleSuccess then receives the page info from the response.
                if (isRefresh) {
                    adapter.setList(productBean.getContent());
                } else {
                    adapter.addList(productBean.getContent());
                }
                handleSuccess(productBean.getPage());
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                handleFail(isRefresh);
                showToastMsg(errMsg);
            }
        });
        task.send(getViewLifecycleOwner());
    }

    @Override
    protected void onItemClicked(ProductContentBean productContentBean) {
        // dealerId is written into the item before the item is serialized into the bundle, so the
        // detail page receives it. In add mode this value is 0.
        productContentBean.setDealerId(dealerId);
        Bundle bundle = new Bundle();
        bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE,WebFragment.WEB_TYPE_PRODUCT_INFO);
        bundle.putSerializable(WebFragment.BUNDLE_KEY_WEB_PARAM,productContentBean);
        ActivityUtil.next(requireActivity(),WebActivity.class,bundle,false);
    }

    /**
     * In add mode, isUp is true only when getIsUp() is 0, and only then is a shelf-on request sent
     * directly; an item with getIsUp() of 1 is ignored. In any other mode isUp stays false, and
     * the request is sent only after the dialog is confirmed.
     */
    private void actionProduct(ProductContentBean productItem, int index) {
        boolean isUp = false;
        if (isAddProduct) {
            isUp = productItem.getIsUp() == 0;
        }
        if ( isAddProduct) {
            if (isUp) {
                httpProductShelfSwitch(productItem, index, true);
            }
        } else {
            CommonAlertDialog dialog = new CommonAlertDialog(requireContext());
            dialog.setTitle("提示");
            dialog.setMessage("你确定要下架该商品吗？");
            dialog.setNegativeButton("取消", v -> dialog.dismiss());
            // The lambda needs an effectively final copy. Because this branch runs only when
            // isAddProduct is false, the copy is always false.
            final boolean shelfFlag = isUp;
            dialog.setPositiveButton("确定", v -> {
                dialog.dismiss();
                httpProductShelfSwitch(productItem, index, shelfFlag);
            });
            dialog.show();
        }
    }

    private void httpProductShelfSwitch(ProductContentBean productItem, int index, final boolean isUp) {
        ProductShelfSwitchTask task = new ProductShelfSwitchTask(requireActivity(), productItem.getProductId(), isUp);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                // In add mode the item's flag is set to 1 or 0 and the list is redrawn, with a
                // "product put on shelf" toast. In any other mode the row at the captured index is
                // removed.
                if (isAddProduct) {
                    showToastMsg("商品上架成功");
                    adapter.getItem(index).setIsUp(isUp ? 1 : 0);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.removeItem(index);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToastMsg(errMsg);
            }
        });
        task.send(getViewLifecycleOwner());
    }




}
