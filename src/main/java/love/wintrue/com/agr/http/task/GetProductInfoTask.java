/*
 * Fetches one product's details by GET to product/info. It sends productId and dealerId exactly as
 * passed and maps the JSON reply onto a ProductRespBean with fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.ProductRespBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetProductInfoTask extends AbstractHttpTask<ProductRespBean>{

    public GetProductInfoTask(Context ctx, String proId, String dealerId) {
        super(ctx);

        mDatas.put("productId", proId);
        // Both ids are put without an emptiness check, unlike the list tasks, which skip empty
        // values.
        mDatas.put("dealerId", dealerId);

    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ProductRespBean parse(String json) {
        return JSON.parseObject(json, ProductRespBean.class);
    }

    @Override
    public String getUrl() {
        return "product/info";
    }
}
