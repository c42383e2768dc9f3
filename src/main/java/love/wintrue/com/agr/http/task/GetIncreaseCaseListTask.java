/*
 * Pages through increase cases with a GET whose path follows the stored isFarmer flag. Page and
 * size are always sent, and the longer constructor adds optional filters. The reply becomes an
 * IncreaseCaseBean whose pageSize is reset to the number of items returned.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.IncreaseCaseBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetIncreaseCaseListTask extends AbstractHttpTask<IncreaseCaseBean> {

    /**
     * Fixed at construction and read by getUrl: true gives farmer/increaseCase/list, false gives
     * dealer/increaseCase/list. The short constructor always leaves it false.
     */
    private boolean isFarmer;

    public GetIncreaseCaseListTask(Context ctx, int page, int pageSize) {
        super(ctx);
        mDatas.put("page", page+"");
        mDatas.put("size", pageSize+"");

        isFarmer = false;
    }

    public GetIncreaseCaseListTask(Context ctx, int page, int pageSize, String keyProvince, String keyWords, long dealerId, boolean isFarmer) {
        super(ctx);
        mDatas.put("page", page+"");
        mDatas.put("size", pageSize+"");

        // Empty or null province and keyword strings are left out rather than sent as blank
        // parameters.
        if(!TextUtils.isEmpty(keyProvince))
            mDatas.put("province", keyProvince);
        if(!TextUtils.isEmpty(keyWords))
            mDatas.put("keyword", keyWords);
        // A dealerId of zero or less means no dealer filter, so the parameter is left out.
        if(dealerId > 0)
            mDatas.put("dealerId", dealerId+"");

        this.isFarmer = isFarmer;
    }

    @Override
    public String getUrl() {
        if(isFarmer)
            return "farmer/increaseCase/list";
        else
            return "dealer/increaseCase/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public IncreaseCaseBean parse(String json) {
        IncreaseCaseBean data = JSON.parseObject(json, IncreaseCaseBean.class);
        data.getPage().setPageSize(data.getContent().size());
        return data;
    }

}
