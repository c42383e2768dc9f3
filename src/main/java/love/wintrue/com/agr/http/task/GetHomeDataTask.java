/*
 * Loads home data with a GET to home/list that has no parameters, and maps the JSON reply onto a
 * HomeDataBean through fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.HomeDataBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetHomeDataTask extends AbstractHttpTask<HomeDataBean>{

    public GetHomeDataTask(Context ctx) {
        super(ctx);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public HomeDataBean parse(String json) {
        return JSON.parseObject(json, HomeDataBean.class);
    }

    @Override
    public String getUrl() {
        return "home/list";
    }

}
