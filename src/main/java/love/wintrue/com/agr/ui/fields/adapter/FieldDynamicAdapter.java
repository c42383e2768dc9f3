/*
 * Backs a list of image entries where each String is either a local file path or the sentinel
 * "empty". A file path is loaded through Glide as a file Uri, and "empty" shows the add-image
 * drawable. Each row stores its position as a view tag, which the click listener reads back to
 * find the entry.
 */
package love.wintrue.com.agr.ui.fields.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.File;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;

/**
 * 田地详情适配器
 */

public class FieldDynamicAdapter extends CommonBaseAdapter<String> {

    /**
     * Kept separately from the application context given to the base, so that Glide loads are tied
     * to this activity.
     */
    private Activity activity;
    public FieldDynamicAdapter(Activity activity){
        super( MApplication.getInstance());
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated on every call and the passed-in view is not reused, so every call
        // builds a fresh holder.
        view = mLayoutInflater.inflate(R.layout.adapter_fielddanimic_item, null);
        holder = new ViewHolder(view);
        view.setTag(holder);

        // The literal "empty" marks the add slot, so any other string is treated as a file path.
        if(getList().get(position).equals("empty")){
            holder.fieldItemImg.setImageResource(R.drawable.img_add);
        }else {
            Glide.with(activity).load(Uri.fromFile(new File(getList().get(position)))).into(holder.fieldItemImg);
        }
        // The drawable id serves only as a tag key; the value is the row position, for example 3
        // for the fourth entry.
        holder.fieldItemImg.setTag(R.drawable.img_add, position);
        holder.fieldItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the Integer boxed at bind time, so parsing its text gives back the
                // same position.
                int p = Integer.valueOf(v.getTag(R.drawable.img_add).toString());
                String url = getList().get(p);
                if(!url.equals("empty")){

                }

            }
        });

        return view;
    }

    static class ViewHolder {
        ImageView fieldItemImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
