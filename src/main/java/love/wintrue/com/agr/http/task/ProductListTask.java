/*
 * Fetches one page of products with GET, from the general or the dealer list depending on a flag,
 * and adds each optional filter only when it is set.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class ProductListTask extends AbstractHttpTask<ProductBean> {

    private boolean useDealerApi;

    public ProductListTask(Context context, int page, int size, long categoryId, long dealerId, String keyword, boolean useDealerApi) {
        super(context);
        mDatas.put("page", page + "");
        mDatas.put("size", size + "");
        // Ids of zero or below and a null or empty keyword are left out, so page 1, size 20,
        // categoryId 0, dealerId 7 and keyword "" send only page, size and dealerId.
        if (categoryId > 0L) mDatas.put("categoryId", categoryId + "");
        if (dealerId > 0L) mDatas.put("dealerId", dealerId + "");
        if (!TextUtils.isEmpty(keyword)) mDatas.put("keyword", keyword);
        this.useDealerApi = useDealerApi;
    }

    @Override
    public String getUrl() {
        return useDealerApi ? "dealerProduct/list" : "product/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ProductBean parse(String json) {
        ProductBean productBean = JSON.parseObject(json, ProductBean.class);
        // pageSize is overwritten with the number of items actually returned, so a last page
        // holding 3 of a requested 20 reports 3.
        productBean.getPage().setPageSize(productBean.getContent().size());
        return productBean;
    }
}
