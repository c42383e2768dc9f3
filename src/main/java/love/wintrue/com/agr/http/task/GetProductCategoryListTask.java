/*
 * Lists product categories by GET to category/list and parses them into a ProductCategoryBean.
 * Three constructors decide which parameters go out: includeAll alone, optional location fields,
 * or a dealerId with an explicit includeAll flag.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.ProductCategoryBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetProductCategoryListTask extends AbstractHttpTask<ProductCategoryBean>{

    public GetProductCategoryListTask(Context ctx) {
        super(ctx);
        mDatas.put("includeAll", "true");
    }

    /**
     * This constructor sends no includeAll parameter. It adds each of longitude, latitude and
     * district only when that value is non-empty, so three empty values give a request with no
     * parameters at all.
     */
    public GetProductCategoryListTask(Context ctx,  String longitude, String latitude, String district){
        super(ctx);
        if (!TextUtils.isEmpty(longitude))
            mDatas.put("longitude", longitude);

        if (!TextUtils.isEmpty(latitude))
            mDatas.put("latitude", latitude);

        if (!TextUtils.isEmpty(district))
            mDatas.put("district", district);
    }

    public GetProductCategoryListTask(Context ctx, String dealerId, boolean includeAll) {
        super(ctx);

        mDatas.put("dealerId",dealerId);
        // The boolean is sent as the text "true" or "false".
        mDatas.put("includeAll", String.valueOf(includeAll));
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ProductCategoryBean parse(String json) {
        return JSON.parseObject(json, ProductCategoryBean.class);
    }

    @Override
    public String getUrl() {
        return "category/list";
    }

}
