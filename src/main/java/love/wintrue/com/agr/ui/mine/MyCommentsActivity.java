/*
 * Lists the current user's comments in pages of 20 on the shared recycler screen from
 * BaseRecyclerViewActivity. requestList fetches one page at pageFrom, either replaces or appends
 * the adapter's items, then hands paging info back to the base class. Tapping a child view in a
 * row opens the commented trend or increase case, but only when that target is not deleted and is
 * passed.
 */
package love.wintrue.com.agr.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quavimex.base.adapter.BaseAdapter;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseRecyclerViewActivity;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.bean.FarmerCommentBean;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetFarmerCommentsListTask;
import love.wintrue.com.agr.ui.circle.CircleTrendInfoActivity;
import love.wintrue.com.agr.ui.increapro.IncreaseCaseInfoActivity;
import love.wintrue.com.agr.ui.mine.adapter.MyCommentsAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;

/**
 * 我的评论
 */
public class MyCommentsActivity extends BaseRecyclerViewActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiti();
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarTitle(R.string.mine_comments);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_white));

    }

    @Override
    protected BaseAdapter createAdapter() {
        final MyCommentsAdapter adapter = new MyCommentsAdapter();
        // The trend is checked first: an openable trend opens CircleTrendInfoActivity and returns,
        // otherwise the increase case is tried. A row whose targets are both missing, deleted or
        // not passed does nothing.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {

            FarmerCommentBean.FarmerCommentContentBean bean = adapter.getItem(position);
            //已评论的文章
            CircleTrendBean.CircleTrendContentBean circleTrendBean = bean.getTrend();
            if(null!=circleTrendBean){
                if(!circleTrendBean.isDeleted()&&circleTrendBean.isPassed()){
                    //文章已删除 或者 文章未审核通过，不支持跳转
                    Bundle bundle = new Bundle();
                    // The bean itself is passed as a Serializable extra under the target
                    // activity's key.
                    bundle.putSerializable(CircleTrendInfoActivity.INTENT_KEY_CIRCLE_TREND_CONTENT,circleTrendBean);
                    ActivityUtil.next(MyCommentsActivity.this, CircleTrendInfoActivity.class, bundle, false);
                    return;
                }
            }
            //已评论的吧
            final IncreaseCaseInfoBean increaseCaseInfoBean = bean.getIncreaseCase();
            if(null!=increaseCaseInfoBean){
                if(!increaseCaseInfoBean.isDeleted()&&increaseCaseInfoBean.isPassed()){
                    //吧子已删除 或者 吧子未审核通过，不支持跳转
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(IncreaseCaseInfoActivity.INTENT_KEY_INCREASE_CASE_INFO, increaseCaseInfoBean);
                    ActivityUtil.next(MyCommentsActivity.this, IncreaseCaseInfoActivity.class, bundle, false);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void onItemClicked(Object o) {

    }

    @Override
    public void requestList(final boolean isRefresh) {
        // pageFrom comes from the base class and 20 is the page size.
        GetFarmerCommentsListTask task = new GetFarmerCommentsListTask(MyCommentsActivity.this, pageFrom, 20);
        task.setCallBack(false, new AbstractHttpResponseHandler<FarmerCommentBean>() {
            @Override
            public void onSuccess(FarmerCommentBean farmerCommentBean) {
                // Sets the empty view's no-data text before the list is filled, which covers the
                // case where the returned page is empty.
                emptyView.showEmpty(MyCommentsActivity.this.getString(R.string.common_data_empty));
                // A refresh replaces the list; a load-more appends the new page to it.
                if (isRefresh) {
                    adapter.setList(farmerCommentBean.getContent());
                } else {
                    adapter.addData(farmerCommentBean.getContent());
                }
                handleSuccess(farmerCommentBean.getPage());
            }

            @Override
            public void onFailure(String code, String msg) {
                // handleFail is told which kind of request failed, and the server's message is
                // then shown as a toast.
                handleFail(isRefresh);
                MyCommentsActivity.this.showToastMsg(msg);
            }
        });
        task.send(this);
    }

}
