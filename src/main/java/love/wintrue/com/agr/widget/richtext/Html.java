package love.wintrue.com.agr.widget.richtext;

import android.view.View;

import java.util.List;

/**
 * 图文内容(RichTextView)的回调
 */
public class Html {

    public interface OnImageClickListener {
        /**
         * @param imgs     内容中全部图片地址
         * @param imageUri 被点击的图片地址
         */
        void onImageClick(View view, List<String> imgs, String imageUri);
    }
}
