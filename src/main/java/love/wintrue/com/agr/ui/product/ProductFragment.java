/*
 * Product tab that lists products grouped by category, either for the logged-in user or, when a
 * dealer_id argument is supplied, for that dealer. dealerId decides the action bar setup and the
 * id sent with the category request. The action bar gets either an add button guarded by a
 * location check or a back button. Categories are requested when the view is created and again on
 * every resume. Each success rebuilds the pager adapter with an "all" tab first, then one
 * ProductListFragment per category. Views are bound in onViewCreated and unbound in onDestroyView.
 */
package love.wintrue.com.agr.ui.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUISpanHelper;
import com.quavimex.base.qmui.tab.QMUITabIndicator;
import com.quavimex.base.qmui.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseFragment;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.BaseFragmentAdapter;
import love.wintrue.com.agr.bean.ProductCategoryBean;
import love.wintrue.com.agr.bean.ProductCategoryBean.ProductCategoryContentBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetProductCategoryListTask;
import love.wintrue.com.agr.ui.MainActivity;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;

public class ProductFragment extends BaseFragment {
    CommonActionBar commonActionBar;
    QMUITabSegment tabLayout;
    ViewPager viewPager;
    private BaseFragmentAdapter tabAdapter;
    /**
     * 0 means no dealer was given, so the screen shows the logged-in user's own products; it also
     * stays 0 when there are no arguments.
     */
    private long dealerId;

    /**
     * The caller supplies the bundle; a string "dealer_id" entry switches the screen to that
     * dealer.
     */
    public static ProductFragment createProductFragment(Bundle bundle) {
        ProductFragment productFragment = new ProductFragment();
        productFragment.setArguments(bundle);
        return productFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The dealer id is stored as a string; a missing key yields "0", and a non-numeric
            // value makes Long.valueOf throw NumberFormatException.
            dealerId = Long.valueOf(bundle.getString("dealer_id", "0"));//经销商id
        }
        uiti();
        // On first display onResume runs right after this, so the categories are requested twice
        // and each success builds a fresh adapter.
        httpRequestProductCategory();
    }

    @Override
    public void onResume() {
        super.onResume();
        httpRequestProductCategory();
    }

    private void uiti() {
        commonActionBar.setActionBarTitle(R.string.product);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_white));
        // Own-products mode: there is no back button, and the title gets an add action instead.
        if (dealerId == 0L) {
            commonActionBar.hideLeftImg();
            // Builds the title text with the add icon beside it, separated by 5dp.
            CharSequence str = QMUISpanHelper.generateSideIconText(true,QMUIDisplayHelper.dp2px(requireContext(), 5),
                    getString(R.string.product),ContextCompat.getDrawable(requireContext(), R.drawable.icon_topbar_add));
            commonActionBar.setActionBarTitleRight(str, ContextCompat.getColor(requireContext(), R.color.black_100), v -> {
                // Adding a product needs a stored user location. Without one, the dialog's
                // positive button starts locating through MainActivity, so this path requires the
                // fragment to be hosted by MainActivity, or the cast fails.
                if (!MApplication.getInstance().getUser_2().hasLatLng()) {
                    CommonAlertDialog dialog = new CommonAlertDialog(requireContext());
                    dialog.setTitle("提示");
                    dialog.setMessage("无法添加商品，请开启手机定位！");
                    dialog.setNegativeButton("否", v1 -> dialog.dismiss());
                    dialog.setPositiveButton("是", v1 -> {
                        dialog.dismiss();
                        ((MainActivity) requireActivity()).startLocation();
                    });
                    dialog.show();
                } else {
                    ActivityUtil.next(requireActivity(), AddProductActivity.class);
                }
            });
        } else {
            // Dealer mode: the fragment sits in an activity that the back button simply closes.
            commonActionBar.setLeftImgBtn(v -> requireActivity().finish());
        }
        tabLayout.setIndicator(new QMUITabIndicator(ContextCompat.getDrawable(requireContext(),
                R.drawable.shape_tab_indicator), false, true));
        tabLayout.updateBottomDivider(0, 0, 1,
                ContextCompat.getColor(requireContext(), R.color.gray_700));
        tabLayout.setupWithViewPager(viewPager, true);
    }


    /**
     * 请求商品分类
     */
    private void httpRequestProductCategory() {
        String id;
        // Own products use the logged-in user's id; otherwise the dealer id is turned into a
        // string, so 42 becomes "42".
        if (dealerId == 0L) {
            id = MApplication.getInstance().getUser_2().getUserId();
        } else {
            id = dealerId + "";
        }
        GetProductCategoryListTask task = new GetProductCategoryListTask(requireContext(), id, false);
        task.setCallBack(false, new AbstractHttpResponseHandler<ProductCategoryBean>() {
            @Override
            public void onSuccess(ProductCategoryBean response) {
                List<ProductCategoryContentBean> list = response.getContent();
                List<Fragment> fragmentList = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ProductCategoryContentBean category = list.get(i);
                    fragmentList.add(ProductListFragment.createProductListFragment(category.getCategoryId(),dealerId));
                    titles.add(category.getCategoryName());
                }
                // 添加 "全部" Fragment
                fragmentList.add(0, ProductListFragment.createProductListFragment(0L,dealerId));
                // Inserting at index 0 in both lists keeps titles and fragments aligned. 0L is the
                // all tab, and every page gets the same dealerId, so all of them query the same
                // dealer.
                titles.add(0, getString(R.string.common_all));
                // The child fragment manager is used because the pages are nested inside this
                // fragment.
                tabAdapter = new BaseFragmentAdapter<>(getChildFragmentManager(), fragmentList, titles);
                viewPager.setAdapter(tabAdapter);
                // Setting the limit to the page count keeps every category page alive while the
                // user switches tabs.
                viewPager.setOffscreenPageLimit(titles.size());
            }

            @Override
            public void onFailure(String errorCode, String message) {
                showToastMsg(message);
            }
        });
        // The request is given the view's lifecycle owner, which fits a callback that touches
        // viewPager, a field that exists only while the view does.
        task.send(getViewLifecycleOwner());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is gone, so the fragment holds no views between
        // onDestroyView and a later onViewCreated.
        ButterKnife.unbind(this);
    }
}
