/*
 * Searches products page by page with a GET to product/prolist. It parses the reply into a
 * ProductBean whose pageSize is reset to the number of products returned. Page and size always go
 * out, and every filter is optional.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class HighProListTask extends AbstractHttpTask<ProductBean> {

    public HighProListTask(Context ctx, int page, int pageSize, long category, long dealer, String keyword, String longitude, String latitude, String district) {
        super(ctx);

        mDatas.put("page", page + "");
        mDatas.put("size", pageSize + "");

        // An id of zero or less or an empty string means no filter, so that parameter is left out.
        // For example, category 0, dealer 3 and an empty keyword send only dealerId besides
        // paging.
        if (category > 0)
            mDatas.put("categoryId", category + "");
        if (dealer > 0)
            mDatas.put("dealerId", dealer + "");
        if (!TextUtils.isEmpty(keyword))
            mDatas.put("keyword", keyword);

        if (!TextUtils.isEmpty(longitude))
            mDatas.put("longitude", longitude);

        if (!TextUtils.isEmpty(latitude))
            mDatas.put("latitude", latitude);

        if (!TextUtils.isEmpty(district))
            mDatas.put("district", district);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ProductBean parse(String json) {
        ProductBean data = JSON.parseObject(json, ProductBean.class);
        data.getPage().setPageSize(data.getContent().size());
        return data;
    }

    @Override
    public String getUrl() {
        return "product/prolist";
    }
}
