/*
 * Screen for adding a product, with one tab per product category after a leading "all" tab.
 * onCreate binds the views, sets up the action bar and links the tab strip to the pager, then
 * requests the categories. Only a successful response builds the fragment adapter and sets it on
 * the pager. When the activity is destroyed it posts a refresh event on EventBus so that screens
 * listing products can reload.
 */
package love.wintrue.com.agr.ui.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.tab.QMUITabIndicator;
import com.quavimex.base.qmui.tab.QMUITabSegment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.adapter.BaseFragmentAdapter;
import love.wintrue.com.agr.bean.ProductCategoryBean;
import love.wintrue.com.agr.bean.ProductCategoryBean.ProductCategoryContentBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetProductCategoryListTask;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class AddProductActivity extends BaseActivity {
    CommonActionBar commonActionBar;
    QMUITabSegment tabLayout;
    ViewPager viewPager;
    private BaseFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_add_product);
        // Binding has to happen before uiti, because uiti uses the bound fields straight away.
        ButterKnife.bind(this);
        uiti();
        httpRequestProductCategory();
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(v -> finish());
        commonActionBar.setActionBarTitle(R.string.product_add);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
        commonActionBar.setRightImgBtn(R.drawable.icon_search,
                v -> ActivityUtil.next(THIS, ProductSearchActivity.class));
        // The pager has no adapter until the categories arrive; this limit is replaced with the
        // tab count on success.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setIndicator(new QMUITabIndicator(ContextCompat.getDrawable(this, R.drawable.shape_tab_indicator), false, false));
        // The tabs are linked while the pager is still empty; the adapter set in onSuccess
        // supplies the pages.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    private void httpRequestProductCategory() {
        GetProductCategoryListTask task = new GetProductCategoryListTask(this);
        task.setCallBack(true, new AbstractHttpResponseHandler<ProductCategoryBean>() {
            @Override
            public void onSuccess(ProductCategoryBean response) {
                List<ProductCategoryContentBean> list = response.getContent();
                List<Fragment> fragmentList = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ProductCategoryContentBean category = list.get(i);
                    fragmentList.add(ProductListFragment.createProductListFragment(category.getCategoryId(), true));
                    titles.add(category.getCategoryName());
                }
                // 添加 "全部" Fragment
                fragmentList.add(0, ProductListFragment.createProductListFragment(0L,true));
                // Inserting at index 0 in both lists keeps titles aligned with fragments. With
                // categories A and B, the fragments become [all, A, B] and the titles [all, A, B].
                // Category id 0L stands for the all tab.
                titles.add(0, getString(R.string.common_all));
                adapter = new BaseFragmentAdapter<>(getSupportFragmentManager(), fragmentList, titles);
                viewPager.setAdapter(adapter);
                // The limit equals the number of pages, for example 3 for all, A and B, so every
                // category fragment stays alive while the user swipes between tabs.
                viewPager.setOffscreenPageLimit(titles.size());
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // On failure the pager stays without an adapter, and only the server message is
                // shown.
                showToastMsg(message);
            }
        });
        task.send();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh event is posted on every destroy, whether or not a product was actually
        // added.
        EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_PRODUCT"));
    }
}
