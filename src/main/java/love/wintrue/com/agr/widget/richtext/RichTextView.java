/*
 * Renders a string by matching span and img tags in order. Each span body becomes a TextView after
 * android.text.Html parsing, and each img becomes a full-width ImageView loaded by url. Text
 * outside the tags is dropped when any tag matches; with no match the whole string shows as one
 * plain TextView.
 */
package love.wintrue.com.agr.widget.richtext;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.utils.ImageUtils;

/**
 * 显示发布时生成的图文内容：&lt;span&gt;文字&lt;/span&gt; 与 &lt;img src width height&gt;，无标签时按纯文本显示
 */
public class RichTextView extends LinearLayout {

    /**
     * Group 1 is the span body, matched lazily and across newlines; group 2 is the src. Groups 3
     * and 4 are the width and height, recognized only directly after src and in that order.
     */
    private static final Pattern TAG = Pattern.compile(
            "<span>(.*?)</span>|<img\\s+src=\"([^\"]*)\"(?:\\s+width=\"(\\d+)\")?(?:\\s+height=\"(\\d+)\")?[^>]*>", Pattern.DOTALL);

    private Html.OnImageClickListener onImageClickListener;

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnImageClickListener(Html.OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    public void setText(String html) {
        removeAllViews();
        if (html == null) {
            return;
        }
        // Filled during this pass and shared by every image's click handler, so by the time a tap
        // happens it holds all image urls of the content.
        List<String> imgs = new ArrayList<>();
        Matcher matcher = TAG.matcher(html);
        boolean found = false;
        while (matcher.find()) {
            found = true;
            if (matcher.group(1) != null) {
                addText(android.text.Html.fromHtml(matcher.group(1)));
            } else {
                addImage(matcher.group(2), matcher.group(3), matcher.group(4), imgs);
            }
        }
        if (!found) {
            addText(html);
        }
    }

    private void addText(CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_100));
        textView.setLineSpacing(0, 1.3f);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addImage(String url, String width, String height, List<String> imgs) {
        imgs.add(url);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = params.bottomMargin = 10;
        // Reserves height before the image loads. On a 1080 px wide screen, width 600 and height
        // 300 give 1080 * 300 / 600 = 540 px. The positive width check avoids dividing by zero.
        if (width != null && height != null && Integer.parseInt(width) > 0) {
            imageView.setMinimumHeight(getResources().getDisplayMetrics().widthPixels * Integer.parseInt(height)
                    / Integer.parseInt(width));
        }
        imageView.setOnClickListener(v -> {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(v, imgs, url);
            }
        });
        ImageUtils.load(imageView, url, R.color.list_item_placeholder);
        addView(imageView, params);
    }
}
