/*
 * Keeps an ordered vertical run of EditText segments and ImageView images, and tracks the last
 * focused segment as the insertion point. insertImage splits the run after that segment.
 * buildEditData reads the children back in order as one EditData per segment or image.
 */
package love.wintrue.com.agr.widget.richtext;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.utils.ImageUtils;

/**
 * 图文编辑：文字段与图片按顺序排列，图片插在当前输入段之后，其后再接一个输入段
 */
public class RichTextEditor extends LinearLayout {

    public static class EditData {
        public String inputStr;
        public Uri imageUri;
    }

    /**
     * Set to the first segment at construction so insertImage works before anything gains focus.
     */
    private EditText lastFocusEdit;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        lastFocusEdit = addEdit(0);
    }

    private EditText addEdit(int index) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        });
        addView(editText, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return editText;
    }

    public void insertImage(Uri uri) {
        // With children [text0, image, text1] and focus in text0, the new image goes to index 1. A
        // new focused text segment goes to index 2, ahead of the old image.
        int index = indexOfChild(lastFocusEdit) + 1;
        ImageView imageView = new ImageView(getContext());
        imageView.setTag(R.id.rich_text_image_uri, uri);
        imageView.setAdjustViewBounds(true);
        ImageUtils.load(imageView, uri);
        addView(imageView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addEdit(index + 1).requestFocus();
    }

    /**
     * @param keepEmptyText 是否保留空的文字段
     */
    public List<EditData> buildEditData(boolean keepEmptyText) {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
                if (!keepEmptyText && TextUtils.isEmpty(data.inputStr)) {
                    continue;
                }
            } else {
                // Reads the uri stored by insertImage under this tag id. Only one of the two
                // fields is set per entry.
                data.imageUri = (Uri) child.getTag(R.id.rich_text_image_uri);
            }
            list.add(data);
        }
        return list;
    }
}
