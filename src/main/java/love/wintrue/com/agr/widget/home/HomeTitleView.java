/*
 * A header row whose title and description come only from XML attributes. The constructor reads
 * both strings, recycles the TypedArray, inflates the item layout into this LinearLayout and sets
 * the two texts once.
 */
package love.wintrue.com.agr.widget.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import love.wintrue.com.agr.R;

public class HomeTitleView extends LinearLayout{
    public HomeTitleView(Context context) {
        this(context, null);
    }

    public HomeTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomeTitleView);
        // Missing attributes give null, which leaves the text empty.
        String title = array.getString(R.styleable.HomeTitleView_homeTitle);
        String desc = array.getString(R.styleable.HomeTitleView_homeTitleDesc);
        // Both strings have already been read out, so the array can be recycled before inflating.
        array.recycle();
        // Inflating with this view as the root attaches the layout's children here, so
        // findViewById finds both text views right afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_home_title_item, this);
        TextView titleTxt = (TextView) findViewById(R.id.home_title_text);
        TextView descTxt = (TextView) findViewById(R.id.home_title_desc_text);
        titleTxt.setText(title);
        descTxt.setText(desc);
    }

}
