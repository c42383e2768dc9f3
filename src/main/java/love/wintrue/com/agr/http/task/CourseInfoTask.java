/*
 * Fetches one course with a GET to course/info and maps the body to CourseListContentBean, the
 * type nested inside CourseListBean.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.CourseListBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class CourseInfoTask extends AbstractHttpTask<CourseListBean.CourseListContentBean> {

    public CourseInfoTask(Context context, String courseId) {
        super(context);
        // courseId is passed through as given, already a string, with no check for null or empty.
        mDatas.put("courseId", courseId);
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CourseListBean.CourseListContentBean parse(String json) {
        return JSON.parseObject(json, CourseListBean.CourseListContentBean.class);
    }

    @Override
    public String getUrl() {
        return "course/info";
    }
}
