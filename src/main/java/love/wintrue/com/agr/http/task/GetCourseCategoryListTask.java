/*
 * Lists course categories from courseCategory/list with a GET and parses them into
 * CourseCategoryBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.CourseCategoryBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class GetCourseCategoryListTask extends AbstractHttpTask<CourseCategoryBean> {

    public GetCourseCategoryListTask(Context context) {
        // This form sends no page or size keys at all, unlike the paged overload below.
        super(context);
    }

    public GetCourseCategoryListTask(Context context, int page, int size) {
        super(context);

        // Both values are sent as decimal text, so page 2 and size 20 become "2" and "20".
        mDatas.put("page", "" + page);
        mDatas.put("size", "" + size);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CourseCategoryBean parse(String json) {
        return JSON.parseObject(json, CourseCategoryBean.class);
    }

    @Override
    public String getUrl() {
        return "courseCategory/list";
    }
}
