/*
 * Wires HomeMoreActivity's view fields and click handling to its inflated layout, as the binder
 * that ButterKnife.bind uses for this activity. bind looks up each view by resource id through the
 * Finder, casts it to its field's type and stores it on the target. For seven of the eight row
 * containers it also installs a debounced listener that forwards to target.onViewClicked. unbind
 * clears the same fields so the activity no longer points at its views. bind must run after the
 * layout is inflated, because every lookup is required and none may be absent.
 */
package love.wintrue.com.agr.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

/**
 * Typed to T extends HomeMoreActivity so it can write the activity's package-private fields
 * directly; it holds no state of its own, so one instance can bind any number of targets.
 */
public class HomeMoreActivity$$ViewBinder<T extends HomeMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference reused for every lookup; each listener is attached to the value it
    // holds right after the matching container lookup, before it is overwritten.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not under
    // source, and castView fails likewise if the view is not a CommonActionBar; the quoted text
    // exists only for those messages.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.main_more_table1_view, "field 'mainMoreTable1View'");
    // The ...View fields are declared as plain View, so the found view is stored without castView.
    target.mainMoreTable1View = view;
    view = finder.findRequiredView(source, R.id.main_more_table1_txt, "field 'mainMoreTable1Txt'");
    target.mainMoreTable1Txt = finder.castView(view, R.id.main_more_table1_txt, "field 'mainMoreTable1Txt'");
    // The quoted text names both the field and onViewClicked because this single lookup serves the
    // field assignment and the listener below.
    view = finder.findRequiredView(source, R.id.main_more_table1_ll, "field 'mainMoreTable1Ll' and method 'onViewClicked'");
    target.mainMoreTable1Ll = finder.castView(view, R.id.main_more_table1_ll, "field 'mainMoreTable1Ll'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the re-enable
    // posted by the previous click, so a quick double tap on one row, or taps on two rows, yields
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call this one handler; the clicked view is passed through so
        // onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    // Rows 2 to 7 repeat the row 1 pattern: plain view, text view, then the clickable container
    // with its listener.
    view = finder.findRequiredView(source, R.id.main_more_table2_view, "field 'mainMoreTable2View'");
    target.mainMoreTable2View = view;
    view = finder.findRequiredView(source, R.id.main_more_table2_txt, "field 'mainMoreTable2Txt'");
    target.mainMoreTable2Txt = finder.castView(view, R.id.main_more_table2_txt, "field 'mainMoreTable2Txt'");
    view = finder.findRequiredView(source, R.id.main_more_table2_ll, "field 'mainMoreTable2Ll' and method 'onViewClicked'");
    target.mainMoreTable2Ll = finder.castView(view, R.id.main_more_table2_ll, "field 'mainMoreTable2Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.main_more_table3_view, "field 'mainMoreTable3View'");
    target.mainMoreTable3View = view;
    view = finder.findRequiredView(source, R.id.main_more_table3_txt, "field 'mainMoreTable3Txt'");
    target.mainMoreTable3Txt = finder.castView(view, R.id.main_more_table3_txt, "field 'mainMoreTable3Txt'");
    view = finder.findRequiredView(source, R.id.main_more_table3_ll, "field 'mainMoreTable3Ll' and method 'onViewClicked'");
    target.mainMoreTable3Ll = finder.castView(view, R.id.main_more_table3_ll, "field 'mainMoreTable3Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.main_more_table4_view, "field 'mainMoreTable4View'");
    target.mainMoreTable4View = view;
    view = finder.findRequiredView(source, R.id.main_more_table4_txt, "field 'mainMoreTable4Txt'");
    target.mainMoreTable4Txt = finder.castView(view, R.id.main_more_table4_txt, "field 'mainMoreTable4Txt'");
    view = finder.findRequiredView(source, R.id.main_more_table4_ll, "field 'mainMoreTable4Ll' and method 'onViewClicked'");
    target.mainMoreTable4Ll = finder.castView(view, R.id.main_more_table4_ll, "field 'mainMoreTable4Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // classificationMoreLayoutOne is looked up between the table4 and table5 groups; it gets a
    // field but no listener.
    view = finder.findRequiredView(source, R.id.classification_more_layout_one, "field 'classificationMoreLayoutOne'");
    target.classificationMoreLayoutOne = finder.castView(view, R.id.classification_more_layout_one, "field 'classificationMoreLayoutOne'");
    view = finder.findRequiredView(source, R.id.main_more_table5_view, "field 'mainMoreTable5View'");
    target.mainMoreTable5View = view;
    view = finder.findRequiredView(source, R.id.main_more_table5_txt, "field 'mainMoreTable5Txt'");
    target.mainMoreTable5Txt = finder.castView(view, R.id.main_more_table5_txt, "field 'mainMoreTable5Txt'");
    view = finder.findRequiredView(source, R.id.main_more_table5_ll, "field 'mainMoreTable5Ll' and method 'onViewClicked'");
    target.mainMoreTable5Ll = finder.castView(view, R.id.main_more_table5_ll, "field 'mainMoreTable5Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.main_more_table6_view, "field 'mainMoreTable6View'");
    target.mainMoreTable6View = view;
    view = finder.findRequiredView(source, R.id.main_more_table6_txt, "field 'mainMoreTable6Txt'");
    target.mainMoreTable6Txt = finder.castView(view, R.id.main_more_table6_txt, "field 'mainMoreTable6Txt'");
    view = finder.findRequiredView(source, R.id.main_more_table6_ll, "field 'mainMoreTable6Ll' and method 'onViewClicked'");
    target.mainMoreTable6Ll = finder.castView(view, R.id.main_more_table6_ll, "field 'mainMoreTable6Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.main_more_table7_view, "field 'mainMoreTable7View'");
    target.mainMoreTable7View = view;
    view = finder.findRequiredView(source, R.id.main_more_table7_txt, "field 'mainMoreTable7Txt'");
    target.mainMoreTable7Txt = finder.castView(view, R.id.main_more_table7_txt, "field 'mainMoreTable7Txt'");
    view = finder.findRequiredView(source, R.id.main_more_table7_ll, "field 'mainMoreTable7Ll' and method 'onViewClicked'");
    target.mainMoreTable7Ll = finder.castView(view, R.id.main_more_table7_ll, "field 'mainMoreTable7Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.main_more_table8_view, "field 'mainMoreTable8View'");
    target.mainMoreTable8View = view;
    view = finder.findRequiredView(source, R.id.main_more_table8_txt, "field 'mainMoreTable8Txt'");
    target.mainMoreTable8Txt = finder.castView(view, R.id.main_more_table8_txt, "field 'mainMoreTable8Txt'");
    // Unlike rows 1 to 7, the table8 container is bound as a field only, so taps on it never reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.main_more_table8_ll, "field 'mainMoreTable8Ll'");
    target.mainMoreTable8Ll = finder.castView(view, R.id.main_more_table8_ll, "field 'mainMoreTable8Ll'");
    view = finder.findRequiredView(source, R.id.classification_more_layout_two, "field 'classificationMoreLayoutTwo'");
    target.classificationMoreLayoutTwo = finder.castView(view, R.id.classification_more_layout_two, "field 'classificationMoreLayoutTwo'");
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.mainMoreTable1View = null;
    target.mainMoreTable1Txt = null;
    target.mainMoreTable1Ll = null;
    target.mainMoreTable2View = null;
    target.mainMoreTable2Txt = null;
    target.mainMoreTable2Ll = null;
    target.mainMoreTable3View = null;
    target.mainMoreTable3Txt = null;
    target.mainMoreTable3Ll = null;
    target.mainMoreTable4View = null;
    target.mainMoreTable4Txt = null;
    target.mainMoreTable4Ll = null;
    target.classificationMoreLayoutOne = null;
    target.mainMoreTable5View = null;
    target.mainMoreTable5Txt = null;
    target.mainMoreTable5Ll = null;
    target.mainMoreTable6View = null;
    target.mainMoreTable6Txt = null;
    target.mainMoreTable6Ll = null;
    target.mainMoreTable7View = null;
    target.mainMoreTable7Txt = null;
    target.mainMoreTable7Ll = null;
    target.mainMoreTable8View = null;
    target.mainMoreTable8Txt = null;
    target.mainMoreTable8Ll = null;
    target.classificationMoreLayoutTwo = null;
  }
}
