/*
 * Looks up administrative divisions with a GET to divisions/select and returns them as a plain
 * list rather than a paged wrapper bean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import love.wintrue.com.agr.bean.AreaBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetAreaListTask extends AbstractHttpTask<List<AreaBean>> {

    public GetAreaListTask(Context context, String code, String vnode) {
        super(context);
        mDatas.put("code", code);
        mDatas.put("vnode", vnode);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public List<AreaBean> parse(String json) {
        // parseArray expects the body to be a JSON array, and maps each element to one AreaBean.
        return JSON.parseArray(json, AreaBean.class);
    }

    @Override
    public String getUrl() {
        return "divisions/select";
    }
}
