/*
 * One grid page of products for a single category, hosted as a tab by HighProFragment. The
 * category id comes from arguments written by createProductListFragment; 0 is the id
 * HighProFragment gives its "all" tab. BaseListFragment drives the page through createContentView,
 * createAdapter, requestList and onItemClicked. requestList picks current or stored coordinates
 * the same way as the host and sends one page request. Its result is set on or added to the
 * adapter, and a tap opens the product page in WebActivity.
 */
package love.wintrue.com.agr.ui.highpro;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.quavimex.base.qmui.QMUIDisplayHelper;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseListFragment;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.HighProListTask;
import love.wintrue.com.agr.ui.highpro.adapter.HighProAdapter;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityUtil;

public class HighProListFragment extends BaseListFragment<GridView, ProductBean.ProductContentBean> {
    private static final String ARGUMENT_KEY_PRODUCT_CATEGORY_ID = "HighProListFragment.categoryId";

    private long productCategoryId;
    private String longitude, latitude, district;//经度 纬度 地址

    /**
     * The id travels in arguments, which the framework keeps when it recreates the fragment,
     * instead of a constructor field.
     */
    public static HighProListFragment createProductListFragment(long productCategoryId) {
        HighProListFragment fragment = new HighProListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARGUMENT_KEY_PRODUCT_CATEGORY_ID, productCategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Read on attach, so instances need arguments from the factory; a missing key gives 0.
        productCategoryId = getArguments().getLong(ARGUMENT_KEY_PRODUCT_CATEGORY_ID, 0L);
    }

    @Override protected GridView createContentView(Context context) {
        GridView gridView = new GridView(context);
        // 10dp is used for both spacings and the left, right and top padding; bottom padding is 0.
        int margin = QMUIDisplayHelper.dp2px(context, 10);
        gridView.setHorizontalSpacing(margin);
        gridView.setVerticalSpacing(margin);
        gridView.setNumColumns(2);
        gridView.setPadding(margin, QMUIDisplayHelper.dp2px(context, 10), margin, 0);
        // Not clipping to padding lets cells scroll through the padded edge instead of being cut
        // at it.
        gridView.setClipToPadding(false);
        gridView.setClipChildren(false);
        return gridView;
    }

    @Override protected CommonBaseAdapter<ProductBean.ProductContentBean> createAdapter() {
        return new HighProAdapter(requireContext());
    }

    @Override public void requestList(boolean isRefresh) {
        // Requests are skipped while detached, because requireContext and getViewLifecycleOwner
        // would throw.
        if (!isAdded()) return;

        User user = MApplication.getInstance().getUser_2();
        if (TextUtils.isEmpty(user.getLatitude_now())) {
            longitude = user.getLongitude();
            latitude = user.getLatitude();
            district = user.getDistrict();
        } else {
            longitude = user.getLongitude_now();
            latitude = user.getLatitude_now();
            district = user.getDistrict_now();
        }

        // pageFrom and DEFAULT_REQUEST_LIST_SIZE come from the base list. The sixth argument is
        // null here, where the search screen passes its keyword.
        HighProListTask task = new HighProListTask(requireContext(), pageFrom, DEFAULT_REQUEST_LIST_SIZE, productCategoryId, 0, null, longitude, latitude, district);
        task.setCallBack(false, new AbstractHttpResponseHandler<ProductBean>() {
            @Override public void onSuccess(ProductBean bean) {
                // The empty message is set on each success, ready for when the returned list is
                // empty.
                emptyView.showEmpty(getString(R.string.common_data_empty));

                // A refresh replaces the list with the returned page; a load-more appends it, and
                // handleSuccess receives the server's page data.
                if (isRefresh) {
                    adapter.setList(bean.getContent());
                } else {
                    adapter.addList(bean.getContent());
                }
                handleSuccess(bean.getPage());
            }

            @Override public void onFailure(String errorCode, String msg) {
                // isRefresh tells the base which loading state to end, and the server message is
                // shown as a toast.
                handleFail(isRefresh);
                showToastMsg(msg);
            }
        });
        task.send(getViewLifecycleOwner());
    }

    @Override protected void onItemClicked(ProductBean.ProductContentBean productContentBean) {
        Bundle bundle = new Bundle();
        // The whole product bean is passed as Serializable with the product-info web type; the
        // search screen uses the same bundle.
        bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_PRODUCT_INFO);//跳高端农产品
        bundle.putSerializable(WebFragment.BUNDLE_KEY_WEB_PARAM, productContentBean);
        ActivityUtil.next(requireActivity(), WebActivity.class, bundle, false);
    }
}
