/*
 * Fetches the details of one increase case by GET to increaseCase/info. It passes caseId as its
 * decimal string, so 42 becomes "42", and parses the reply into an IncreaseCaseInfoBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetIncreaseCaseInfoTask extends AbstractHttpTask<IncreaseCaseInfoBean>{

    public GetIncreaseCaseInfoTask(Context ctx, long caseId) {
        super(ctx);
        mDatas.put("caseId", caseId+"");
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public IncreaseCaseInfoBean parse(String json) {
        return JSON.parseObject(json, IncreaseCaseInfoBean.class);
    }

    @Override
    public String getUrl() {
        return "increaseCase/info";
    }

}
