/*
 * Shows a dialog holding one image, four fifths of the screen wide, with its height following the
 * content. The constructor inflates the layout and applies those sizes. setPic loads a URL into
 * the image, and setClick makes a tap on the image dismiss the dialog before it runs the given
 * listener.
 */
package love.wintrue.com.agr.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.utils.DensityUtil;
import love.wintrue.com.agr.utils.ImageUtils;

/**
 * Desc : 首页弹窗
 */

public class HomeDialog extends Dialog {
    private View rootView;        //总的布局
    private ImageView imageView;
    private ViewGroup.LayoutParams params;
    private Activity activity;

    public HomeDialog(Activity activity) {
        super(activity, R.style.alert_dialog);
        this.activity = activity;
        //给对话框引入定义好的布局
        rootView = LayoutInflater.from(activity).inflate(R.layout.widget_home_dialog, null);

        //按屏幕宽度的五分之四计算宽度
        int width = DensityUtil.getScreenWidth(activity)/5*4;

        // Integer division runs before the multiplication, so a 1080 px screen gives 1080/5*4 =
        // 864 and a 1079 px screen gives 215*4 = 860.
        params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        imageView = rootView.findViewById(R.id.widget_home_imageview);
        setContentView(rootView, params);
    }

    public void setPic(String url){
        ImageUtils.load(imageView,url);
    }

    public void setClick(View.OnClickListener onClickListener){
        // The dialog is dismissed before the listener runs, and a null listener still closes it on
        // tap.
        imageView.setOnClickListener(v->{
            dismiss();
            if(onClickListener != null){
                onClickListener.onClick(v);
            }
        });
    }
}
