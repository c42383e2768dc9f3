/*
 * Requests pop-up advertising content with a GET to advertising/popUpAds that has no parameters,
 * and parses the JSON reply into a single ContentBean. It only supplies method, path and parser.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.ContentBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetHomePopAdsTask extends AbstractHttpTask<ContentBean>{

    public GetHomePopAdsTask(Context ctx) {
        super(ctx);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ContentBean parse(String json) {
        return JSON.parseObject(json, ContentBean.class);
    }

    @Override
    public String getUrl() {
        return "advertising/popUpAds";
    }

}
