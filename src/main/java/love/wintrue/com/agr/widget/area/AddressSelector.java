/*
 * Builds, in code, a picker for up to three area levels: a row of level tabs with a cancel label,
 * above a list of entries loaded from AreaDBManager by parent id. showLevel and onItemSelected
 * share the level counter and the selected array. showLevel resets a level and everything deeper.
 * onItemSelected records a pick and either descends or reports to the listener.
 */
package love.wintrue.com.agr.widget.area;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.AddressBeaseBean;

/**
 * 省 → 市 → 区县 逐级选择，数据来自随应用发布的地区库(AreaDBManager)；
 * 选到没有下级的一级即回调 onAddressSelected，点击上方已选名称可回到该级重选
 */
public class AddressSelector {

    private static final String ROOT_ID = "0";
    private static final String HINT = "请选择";

    private final Context context;
    private final LinearLayout rootView;
    private final TextView[] tabs = new TextView[3];
    private final AddressBeaseBean[] selected = new AddressBeaseBean[3];
    private final ArrayAdapter<AddressBeaseBean> adapter;
    private int level;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context, String inType, String province, String city, String area, String town) {
        this.context = context;
        AreaDBManager.getInstance().init(context);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i] = newText(HINT, R.color.black_100);
            tabs[i].setOnClickListener(v -> showLevel(index));
            tabRow.addView(tabs[i]);
        }
        TextView cancel = newText(context.getString(R.string.common_cancel), R.color.gray_600);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDialogDismiss();
            }
        });
        // Zero width with weight 1 lets the cancel label take the rest of the row, and END gravity
        // puts its text at the right edge.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        cancel.setGravity(Gravity.END);
        tabRow.addView(cancel, cancelParams);
        rootView.addView(tabRow);

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemSelected(adapter.getItem(position)));
        // Zero height with weight 1 gives the list all the height left under the tab row.
        rootView.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        showLevel(0);
    }

    private TextView newText(String text, int colorRes) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setPadding(30, 30, 30, 30);
        return textView;
    }

    private void showLevel(int target) {
        // A tab can only open a level whose parent is already picked; otherwise the tap does
        // nothing.
        if (target > 0 && selected[target - 1] == null) {
            return;
        }
        level = target;
        for (int i = target; i < selected.length; i++) {
            selected[i] = null;
            tabs[i].setText(HINT);
            tabs[i].setVisibility(i == target ? View.VISIBLE : View.GONE);
        }
        // Level 0 lists the children of ROOT_ID. Any other level lists the children of the entry
        // picked one level up.
        String parentId = target == 0 ? ROOT_ID : selected[target - 1].getArea_id();
        List<AddressBeaseBean> list = AreaDBManager.getInstance().queryByParentId(parentId);
        adapter.clear();
        adapter.addAll(list);
    }

    private void onItemSelected(AddressBeaseBean bean) {
        selected[level] = bean;
        tabs[level].setText(bean.getArea_name());
        // At the third level (index 2) no children are queried, so a pick there always ends the
        // selection.
        List<AddressBeaseBean> children = level + 1 < selected.length
                ? AreaDBManager.getInstance().queryByParentId(bean.getArea_id()) : null;
        if (children == null || children.isEmpty()) {
            if (listener != null) {
                // Levels not reached arrive as null; a city without children reports (province,
                // city, null, null). The list keeps showing the same level, so another tap
                // replaces that pick.
                listener.onAddressSelected(selected[0], selected[1], selected[2], null);
            }
            return;
        }
        // Shows the next tab, which still reads the hint, and replaces the list with the children
        // just queried.
        level++;
        tabs[level].setVisibility(View.VISIBLE);
        adapter.clear();
        adapter.addAll(children);
    }

    public View getView() {
        return rootView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }
}
