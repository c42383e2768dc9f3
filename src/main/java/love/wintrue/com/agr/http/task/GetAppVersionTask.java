/*
 * Requests version information with a parameterless GET to appVersion/info and maps the body onto
 * VersionBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.VersionBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetAppVersionTask extends AbstractHttpTask<VersionBean> {

    public GetAppVersionTask(Context context) {
        // Nothing is put into mDatas, so no parameters are added by this task.
        super(context);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public VersionBean parse(String json) {
        return JSON.parseObject(json, VersionBean.class);
    }

    @Override
    public String getUrl() {
        return "appVersion/info";
    }
}
