/*
 * Asks the server to send a verification code for a mobile change, choosing between two endpoints
 * by whether a new number was given.
 */
package love.wintrue.com.agr.http.task;

import android.content.Context;
import android.text.TextUtils;

import love.wintrue.com.agr.http.AbstractHttpTask;

public class SendMobileCodeTask extends AbstractHttpTask<String> {
    private boolean sendNewPhoneCode;

    public SendMobileCodeTask(Context context, String newMobile) {
        super(context);
        // A null or empty newMobile sends no mobile parameter and targets preModifyMobileCode; a
        // non-empty one targets modifyMobileCode and sends that number.
        if (!TextUtils.isEmpty(newMobile)) {
            sendNewPhoneCode = true;
            mDatas.put("mobile", newMobile);
        } else {
            sendNewPhoneCode = false;
        }
    }

    @Override
    public String getUrl() {
        return sendNewPhoneCode ? "verifyCode/modifyMobileCode" : "verifyCode/preModifyMobileCode";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String json) {
        return json;
    }
}
