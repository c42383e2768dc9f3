/*
 * Pages through courses from course/list with a GET, optionally filtered by category and keyword,
 * and parses the result into CourseListBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.CourseListBean;
import love.wintrue.com.agr.http.AbstractHttpTask;
import love.wintrue.com.agr.utils.StringUtils;

public class GetCourseListTask extends AbstractHttpTask<CourseListBean> {

    public GetCourseListTask(Context context, int page, int size, long courseCategoryId, String keyword) {
        super(context);
        mDatas.put("page", "" + page);
        mDatas.put("size", "" + size);
        // A category id of 0 or below means no filter, so the key is left out rather than sent as
        // "0".
        if (courseCategoryId > 0)
            mDatas.put("courseCategoryId", "" + courseCategoryId);
        // The keyword is added only when StringUtils.isEmpty reports it is not empty, so a blank
        // search sends no keyword key.
        if (!StringUtils.isEmpty(keyword))
            mDatas.put("keyword", keyword);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CourseListBean parse(String json) {
        return JSON.parseObject(json, CourseListBean.class);
    }

    @Override
    public String getUrl() {
        return "course/list";
    }
}
