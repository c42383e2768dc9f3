/*
 * Loads one dealer's profile with a GET to dealer/info, keyed by the dealerId string, and parses
 * it into DealerInfoBean, the same type DealerEditTask gets back from a save.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.DealerInfoBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class DealerInfoTask extends AbstractHttpTask<DealerInfoBean> {

    public DealerInfoTask(Context context, String dealerId) {
        super(context);

        mDatas.put("dealerId", dealerId);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public DealerInfoBean parse(String json) {
        return JSON.parseObject(json, DealerInfoBean.class);
    }

    @Override
    public String getUrl() {
        return "dealer/info";
    }
}
