/*
 * Loads one product intention record by GET to productIntended/info. It sends the long
 * productIntendedId as its decimal string, so 7 becomes "7", and parses the reply into a
 * ProductIntendedInfoBean through fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.ProductIntendedInfoBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetProductIntendedInfoTask extends AbstractHttpTask<ProductIntendedInfoBean> {

    public GetProductIntendedInfoTask(Context ctx, long productIntendedId) {
        super(ctx);
        mDatas.put("productIntendedId", productIntendedId + "");
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ProductIntendedInfoBean parse(String json) {
        return JSON.parseObject(json, ProductIntendedInfoBean.class);
    }

    @Override
    public String getUrl() {
        return "productIntended/info";
    }

}
