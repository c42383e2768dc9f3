/*
 * Pages through coupons with a GET and, like GetCirclesTrendListTask, replaces the parsed page
 * size with the count of returned items. The overload used fixes the path.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.CouponBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetCouponListTask extends AbstractHttpTask<CouponBean> {

    /**
     * This is true only for the constructor that also takes couponUsedStatus, and then selects
     * couponFarmer/list. False selects couponFarmer/dealer.
     */
    private boolean isFarmer;

    public GetCouponListTask(Context context, int page, int size, int couponUsedStatus) {
        super(context);
        mDatas.put("page", "" + page);
        mDatas.put("size", "" + size);
        mDatas.put("couponUsedStatus", "" + couponUsedStatus);
        isFarmer = true;
    }

    public GetCouponListTask(Context context, int page, int size) {
        super(context);
        mDatas.put("page", "" + page);
        mDatas.put("size", "" + size);
        isFarmer = false;
    }

    @Override
    public String getUrl() {
        return isFarmer ? "couponFarmer/list" : "couponFarmer/dealer";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CouponBean parse(String json) {
        CouponBean temp = JSON.parseObject(json, CouponBean.class);
        // If 20 items are asked for and 7 come back, pageSize becomes 7. The body must contain
        // both page and content, since both are dereferenced.
        temp.getPage().setPageSize(temp.getContent().size());
        return temp;
    }
}
