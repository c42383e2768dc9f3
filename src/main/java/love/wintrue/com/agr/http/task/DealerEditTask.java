/*
 * Saves dealer profile changes by POSTing whatever key/value pairs the caller supplies to
 * dealer/save, then parses the reply as a DealerInfoBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import love.wintrue.com.agr.bean.DealerInfoBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class DealerEditTask extends AbstractHttpTask<DealerInfoBean> {

    public DealerEditTask(Context context, Map<String, String> datas) {
        super(context);

        // datas must be non-null because size() is read first. An empty map adds nothing, so no
        // fields are added here.
        if (datas.size() > 0) {
            mDatas.putAll(datas);
        }
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public DealerInfoBean parse(String json) {
        return JSON.parseObject(json, DealerInfoBean.class);
    }

    @Override
    public String getUrl() {
        return "dealer/save";
    }
}
