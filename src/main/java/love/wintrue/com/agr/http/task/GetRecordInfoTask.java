/*
 * Fetches one farming record by GET to farmingRecord/info. It passes recordId unchanged as the
 * only parameter and maps the JSON reply onto a RecordInfoBean with fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.RecordInfoBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetRecordInfoTask extends AbstractHttpTask<RecordInfoBean>{


    public GetRecordInfoTask(Context ctx, String recordId) {
        super(ctx);
        mDatas.put("recordId", recordId);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public RecordInfoBean parse(String json) {
        return JSON.parseObject(json, RecordInfoBean.class);
    }

    @Override
    public String getUrl() {
        return "farmingRecord/info";
    }

}
