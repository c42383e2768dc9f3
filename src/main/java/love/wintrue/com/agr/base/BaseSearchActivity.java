/*
 * Base for a search screen whose results show in either a ListView or a GridView. onCreate
 * inflates the layout and has ButterKnife fill the view fields; uiti then wires the back button,
 * the search button, the keyboard search action and the reload action to search(). search() passes
 * a non-blank trimmed key to the subclass's httpRequestSearchList, clears the adapter and shows
 * loading. The subclass reports back through handleSearchSuccess or handleSearchFailure.
 */
package love.wintrue.com.agr.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.utils.SpannableUtils;
import love.wintrue.com.agr.widget.SimpleEmptyView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public abstract class BaseSearchActivity<T> extends BaseActivity {

    /**
     * These fields are package-private so the binder in this package can assign them; they stay
     * null until ButterKnife.bind runs.
     */
    CommonActionBar commonActionBar;
    EditText searchEdit;
    View searchBtn;
    TextView searchResultText;
    protected ListView searchResultList;
    GridView searchResultGv;
    SimpleEmptyView emptyView;

    protected CommonBaseAdapter<T> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search);
        // Must follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);

        uiti();
    }

    /**
     * 初始化
     */
    private void uiti() {
        commonActionBar.setLeftImgBtn(v -> finish());
        commonActionBar.setActionBarTitle(R.string.common_search);
        //隐藏分割线
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));

        searchBtn.setOnClickListener(view -> search());

        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; other actions return false so the
            // editor handles them normally.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        emptyView.setOnReloadListener(v -> {
            emptyView.showLoading();
            search();
        });

        adapter = createAdapter();
        // Only the chosen widget gets the adapter, the empty view and the click listener; the
        // other is hidden.
        if (showListView()) {
            searchResultList.setVisibility(View.VISIBLE);
            searchResultGv.setVisibility(View.GONE);
            searchResultList.setEmptyView(emptyView);
            searchResultList.setAdapter(adapter);
            searchResultList.setOnItemClickListener((parent, view, position, id) -> onItemClicked(adapter.getItem(position)));
        } else {
            searchResultList.setVisibility(View.GONE);
            searchResultGv.setVisibility(View.VISIBLE);
            searchResultGv.setEmptyView(emptyView);
            searchResultGv.setAdapter(adapter);
            searchResultGv.setOnItemClickListener((parent, view, position, id) -> onItemClicked(adapter.getItem(position)));
        }
    }

    private void search() {
        String key = searchEdit.getText().toString().trim();
        // Whitespace-only input trims to empty and is ignored, so no request, clearing or loading
        // state follows.
        if (!TextUtils.isEmpty(key)) {
            httpRequestSearchList(key);
            adapter.setList(null);
            emptyView.showLoading();
        }
    }

    /**
     * 请求数据
     *
     * @param key searchKey
     */
    public abstract void httpRequestSearchList(String key);

    /**
     * 获取适配器
     *
     * @return CommonBaseAdapter
     */
    public abstract CommonBaseAdapter<T> createAdapter();

    public abstract void onItemClicked(T item);

    /**
     * 处理搜索成功数据
     *
     * @param list data
     */
    protected void handleSearchSuccess(List<T> list) {
        // The empty message is set before the list arrives so that an empty result shows it
        // instead of the loading state. The list must be non-null because its size fills the count
        // text.
        emptyView.showEmpty(getString(R.string.common_find_data_empty));
        adapter.setList(list);
        // The result count goes into the count format string, with a span factory that supplies an
        // orange ForegroundColorSpan.
        searchResultText.setText(SpannableUtils.applySpan(getString(R.string.common_search_result_count_format),
                input -> new Object[]{new ForegroundColorSpan(ContextCompat.getColor(THIS, R.color.orange_100))},
                list.size()));
    }

    /**
     * 处理搜搜失败数据
     *
     * @param msg err msg
     */
    protected void handleSearchFailure(String msg) {
        emptyView.showError();
        showToastMsg(msg);
    }

    /**
     * 是否显示 ListView， 默认 true。若 false,则显示 Grid
     *
     * @return boolean
     */
    protected boolean showListView() {
        // Subclasses return false to show the results in the GridView instead.
        return true;
    }
}
