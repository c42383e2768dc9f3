/*
 * Shares a link as plain text through the system chooser, started from the application context,
 * which is why NEW_TASK is added. The text is the title, then the description when it is not
 * empty, then the url, each on its own line.
 */
package love.wintrue.com.agr.utils;

import android.content.Intent;
import android.text.TextUtils;

import love.wintrue.com.agr.base.MApplication;

/**
 * 分享链接；没有微信 SDK，交给系统分享面板
 */
public class WechatShareUtil {

    public static void share(String title, String desc, String url, String thumbUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(desc) ? title + "\n" + url : title + "\n" + desc + "\n" + url);
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MApplication.getInstance().startActivity(chooser);
    }
}
