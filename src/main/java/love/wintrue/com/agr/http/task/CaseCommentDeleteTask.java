/*
 * Deletes one case comment by sending its id as a POST to caseComment/delete, and hands the
 * response body back unparsed.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class CaseCommentDeleteTask extends AbstractHttpTask<String> {

    public CaseCommentDeleteTask(Context context, long caseCommentId) {
        super(context);

        // The long id is turned into its decimal text, so 42 becomes "42".
        mDatas.put("caseCommentId", "" + caseCommentId);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String json) {
        return json;
    }

    @Override
    public String getUrl() {
        return "caseComment/delete";
    }
}
