/*
 * Posts a new case comment or reply to caseComment/save and parses the response body into a single
 * CaseCommentContentBean through fastjson.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.agr.bean.CaseCommentBean;
import love.wintrue.com.agr.http.AbstractHttpTask;

public class CaseCommentTask extends AbstractHttpTask<CaseCommentBean.CaseCommentContentBean> {

    public CaseCommentTask(Context context, long caseId, String commentText, long parentCommentId, long atCommentId) {
        super(context);

        mDatas.put("caseId", "" + caseId);
        mDatas.put("commentText", commentText);
        // Both reply links are optional. A value of 0 or below leaves the key out of mDatas
        // entirely, so a caller that passes 0 for both sends only caseId and commentText.
        if (parentCommentId > 0)
            mDatas.put("parentCommentId", "" + parentCommentId);

        if (atCommentId > 0)
            mDatas.put("atCommentId", "" + atCommentId);

    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public CaseCommentBean.CaseCommentContentBean parse(String json) {
        return JSON.parseObject(json, CaseCommentBean.CaseCommentContentBean.class);
    }

    @Override
    public String getUrl() {
        return "caseComment/save";
    }
}
