/*
 * Fetches one page of banner entries from advertising/list with a GET and maps the body onto
 * BannerBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.BannerBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetBannersTask extends AbstractHttpTask<BannerBean> {

    public GetBannersTask(Context context, int page, int size) {
        super(context);
        // page and size are ints sent as decimal text, so page 1 with size 10 sends "1" and "10".
        // No range check is done here.
        mDatas.put("page", "" + page);
        mDatas.put("size", "" + size);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public BannerBean parse(String json) {
        return JSON.parseObject(json, BannerBean.class);
    }

    @Override
    public String getUrl() {
        return "advertising/list";
    }
}
