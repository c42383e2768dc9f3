/*
 * Shows a dialog of scroll wheels for year, month, day, hour and quarter-hour, and reads the
 * chosen values back as formatted strings. The views are inflated once in init; initDateTimePicker
 * must run before showDialog or any getter, since it installs the adapters and starting positions.
 * The year and month listeners rebuild the day wheel for the month's length and the leap-year
 * rule, then reset it to the first day. showDialog creates the Dialog lazily and adds dismiss-only
 * button handlers where none were set, and the getters rebuild a Calendar from the wheel indexes.
 */
package love.wintrue.com.agr.widget.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.utils.DensityUtil;
import love.wintrue.com.agr.widget.wheel.adapter.MinsNumberLableWheelAdapter;
import love.wintrue.com.agr.widget.wheel.adapter.NumericLableWheelAdapter;

public class CommonTimePickerWheelPanel {

    private Dialog mSelectDialog;
    private View mRootView;
    private WheelVerticalView mWheelViewYear;
    private WheelVerticalView mWheelViewMonth;
    private WheelVerticalView mWheelViewDay;
    private WheelVerticalView mWheelViewHours, mWheelViewMins;
    private TextView mTvTtile;
    private Button mBtnEnsure, mBtnCancel;
    private Context mContext;
    /**
     * Read only in initDateTimePicker and the year and month listeners, so it must be set before
     * initDateTimePicker runs.
     */
    private boolean mHasSelectDay = true;
    /**
     * Year wheel index 0 stands for mStartYear, so every getter adds mStartYear back to the year
     * index.
     */
    private int mStartYear = 1900, mEndYear = 2100;
    private boolean mHasSelectTime = false;
    private boolean mHasSelectmin = false;

    /**
     * Used only when initDateTimePicker builds the year adapter, so it has no effect after that
     * call.
     */
    public void setEndYear(int endYear) {
        mEndYear = endYear;
    }

    /**
     * Also used as the offset in the listeners and getters, so changing it after
     * initDateTimePicker shifts every reported year by the difference.
     */
    public void setStartYear(int startYear) {
        mStartYear = startYear;
    }

    public CommonTimePickerWheelPanel(Context context) {
        init(context);
    }

    /**
     * The flags are stored before init, but init does not read them; initDateTimePicker does.
     */
    public CommonTimePickerWheelPanel(Context context, boolean hasSelectMin, boolean hasSelectTime, boolean hasSelectDay) {
        mHasSelectmin = hasSelectMin;
        mHasSelectTime = hasSelectTime;
        mHasSelectDay = hasSelectDay;

        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with no parent and kept, so the same view becomes the dialog content in
        // showDialog.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.widget_wheel_datatime_picker, null);
        mTvTtile = mRootView.findViewById(R.id.tv_title);
        mWheelViewYear = mRootView.findViewById(R.id.year);
        mWheelViewMonth = mRootView.findViewById(R.id.month);
        mWheelViewDay = mRootView.findViewById(R.id.day);
        mWheelViewHours = mRootView.findViewById(R.id.hour);
        mWheelViewMins = mRootView.findViewById(R.id.min);

        // Only the hour and minute wheels are ever set VISIBLE later in this class.
        mWheelViewYear.setVisibility(View.GONE);//隐藏年份、月份和日期,不用
        mWheelViewMonth.setVisibility(View.GONE);
        mWheelViewDay.setVisibility(View.GONE);
    }

    /**
     * Delegates with hour and minute index 0.
     */
    public void initDateTimePicker(int Year, int Month, int Day) {
        initDateTimePicker(Year, Month, Day, 0, 0);
    }

    public void initDateTimePicker(int Year, int Month) {
        initDateTimePicker(Year, Month, 0, 0, 0);
    }

    /**
     * Month is a zero-based wheel index (0 is January), Day is one-based, Hour is 0 to 23, and
     * Minute is a quarter-hour index from 0 to 3, not minutes. Year must lie between mStartYear
     * and mEndYear for the index to be valid.
     */
    public void initDateTimePicker(final int Year, final int Month, final int Day, final int Hour, final int Minute) {
        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        // February is in neither list, so it always falls through to the leap-year test.
        String[] months_little = {"4", "6", "9", "11"};

        // The lists hold strings, so each month number is converted with String.valueOf before
        // contains is called.
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 年
        OnWheelChangedListener listener_year = new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                wheel.setSelectedIndex(newValue);
                mWheelViewYear.setViewAdapter(mWheelViewYear.getViewAdapter());
                if (mHasSelectDay) {
                    // The new wheel index is turned back into a year; with mStartYear 1900, index
                    // 124 gives 2024.
                    int year_num = newValue + mStartYear;
                    // 判断大小月及是否闰年,用来确定"日"的数据
                    if (list_big.contains(String.valueOf((mWheelViewMonth.getCurrentItem() + 1)))) {
                        //设置天数选择
                        mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 31, "日"));
                    } else if (list_little.contains(String.valueOf(mWheelViewMonth.getCurrentItem() + 1))) {
                        //设置天数选择
                        mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 30, "日"));
                    } else {
                        // Gregorian rule: 2024 is a leap year (29 days), 1900 is not because it is
                        // divisible by 100 but not by 400 (28 days), and 2000 is (29 days).
                        if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                            //设置天数选择
                            mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 29, "日"));
                        } else {
                            //设置天数选择
                            mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 28, "日"));
                        }
                    }
                    // The day resets to index 0 (day 1) on every year change, even when the month
                    // length stays the same, so a day of 15 becomes 1.
                    mWheelViewDay.setCurrentItem(0);
                }
            }
        };
        // 月
        OnWheelChangedListener listener_month = new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                wheel.setSelectedIndex(newValue);
                mWheelViewMonth.setViewAdapter(mWheelViewMonth.getViewAdapter());
                // Turns the zero-based index into a calendar month; index 1 gives 2, which is
                // February and goes to the leap-year test.
                int month_num = newValue + 1;
                if (mHasSelectDay) {
                    // 判断大小月及是否闰年,用来确定"日"的数据
                    if (list_big.contains(String.valueOf((month_num)))) {
                        //设置天数选择
                        mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 31, "日"));
                    } else if (list_little.contains(String.valueOf(month_num))) {
                        //设置天数选择
                        mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 30, "日"));
                    } else {
                        // The year comes from the year wheel's current index plus mStartYear, the
                        // same offset the year listener uses.
                        if (((mWheelViewYear.getCurrentItem() + mStartYear) % 4 == 0 && (mWheelViewYear
                                .getCurrentItem() + mStartYear) % 100 != 0) || (mWheelViewYear.getCurrentItem()
                                + mStartYear) % 400 == 0) {
                            //设置天数选择
                            mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 29, "日"));
                        } else {
                            //设置天数选择
                            mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 28, "日"));
                        }
                    }
                    // The same reset as in the year listener, so any month change also sets the
                    // day back to 1.
                    mWheelViewDay.setCurrentItem(0);
                }
            }
        };
        // 日
        OnWheelChangedListener listener_day = new OnWheelChangedListener() {
            // Changing the day only records the selection; nothing else depends on it.
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                wheel.setSelectedIndex(newValue);
                mWheelViewDay.setViewAdapter(mWheelViewDay.getViewAdapter());
            }
        };

        // 添加"年"监听
        mWheelViewYear.addChangingListener(listener_year);
        // 添加"月"监听
        mWheelViewMonth.addChangingListener(listener_month);
        // 添加"日"监听
        mWheelViewDay.addChangingListener(listener_day);

        //设置"年"的显示数据
        mWheelViewYear.setViewAdapter(getAdater(mContext, mStartYear, mEndYear, "年"));
        // The year wheel does not wrap, so scrolling past mEndYear does not jump back to
        // mStartYear.
        mWheelViewYear.setCyclic(false);// 不可循环滚动
        mWheelViewYear.setVisibleItems(5);
        // Year 2024 with mStartYear 1900 selects index 124.
        mWheelViewYear.setCurrentItem(Year - mStartYear);// 初始化时显示的数据
        //设置"月"的显示数据
        mWheelViewMonth.setViewAdapter(getAdater(mContext, 1, 12, "月"));
        mWheelViewMonth.setCyclic(true);// 可循环滚动
        mWheelViewMonth.setVisibleItems(5);
        // Month is used directly as the index, so callers pass 0 for January.
        mWheelViewMonth.setCurrentItem(Month);

        // The first day adapter is built from the Year and Month arguments rather than from the
        // wheels; after that, the listeners keep it in step.
        if (mHasSelectDay) {
            mWheelViewDay.setCyclic(true);// 可循环滚动
            mWheelViewDay.setVisibleItems(5);
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (list_big.contains(String.valueOf(Month + 1))) {
                //设置天数选择
                mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 31, "日"));
            } else if (list_little.contains(String.valueOf(Month + 1))) {
                //设置天数选择
                mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 30, "日"));
            } else {
                // 闰年
                if ((Year % 4 == 0 && Year % 100 != 0) || Year % 400 == 0) {
                    //设置天数选择
                    mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 29, "日"));
                } else {
                    //设置天数选择
                    mWheelViewDay.setViewAdapter(getAdater(mContext, 1, 28, "日"));
                }
            }
            // Day is one-based, so day 15 selects index 14.
            mWheelViewDay.setCurrentItem(Day - 1);
        } else {
            mWheelViewDay.setVisibility(View.GONE);
        }

        if (mHasSelectTime) {
            mWheelViewHours.setVisibility(View.VISIBLE);
            //设置"时"的显示数据
            mWheelViewHours.setViewAdapter(getMinsAdater(mContext, 0, 23, "时", false));
            mWheelViewHours.setCyclic(true);// 可循环滚动
            mWheelViewHours.setVisibleItems(5);
            mWheelViewHours.setCurrentItem(Hour);// 初始化时显示的数据

            if (mHasSelectmin) {
                mWheelViewMins.setVisibility(View.VISIBLE);
                //设置"分钟"的显示数据
                mWheelViewMins.setViewAdapter(getMinsAdater(mContext, 0, 3, "分", true));
                mWheelViewMins.setCyclic(true);// 可循环滚动
                mWheelViewMins.setVisibleItems(5);
                // Minute is a quarter index here, so passing 2 selects the 30-minute entry.
                mWheelViewMins.setCurrentItem(Minute);
            }
        } else {
            mWheelViewHours.setVisibility(View.GONE);
            mWheelViewMins.setVisibility(View.GONE);
        }
    }

    /**
     * 设置选择器的标题
     */
    public void setTitle(String title) {
        // Made visible on every call, so the title appears only once a caller sets one.
        mTvTtile.setVisibility(View.VISIBLE);
        mTvTtile.setText(title);
    }

    /**
     * 设置选择器的标题及监听事件
     */
    public void setTitle(String title, View.OnClickListener ensureClickListener) {
        setTitle(title);
        setEnsureClickListener(ensureClickListener);
    }

    /**
     * 设置取消按钮的监听事件
     */
    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        // Assigning mBtnCancel also marks that a handler exists, so showDialog will not replace it
        // with its default.
        mBtnCancel = mRootView.findViewById(R.id.btn_cancel);
        mBtnCancel.setVisibility(View.VISIBLE);
        mBtnCancel.setOnClickListener(cancelClickListener);
    }

    /**
     * 设置确定按钮的监听事件
     */
    public void setEnsureClickListener(View.OnClickListener ensureClickListener) {
        // As with cancel, once mBtnEnsure is set, showDialog keeps the caller's handler instead of
        // installing its dismiss-only default.
        mBtnEnsure = mRootView.findViewById(R.id.btn_ensure);
        mBtnEnsure.setVisibility(View.VISIBLE);
        mBtnEnsure.setOnClickListener(ensureClickListener);
    }

    /**
     * 展示时间选择器
     */
    public void showDialog() {
        // The dialog, its size and its content view are set up only on the first call; later calls
        // reuse them.
        if (mSelectDialog == null) {
            mSelectDialog = new Dialog(mContext, R.style.DatetimePickerDialog);
            Window window = mSelectDialog.getWindow();

            // 设置宽度
            WindowManager.LayoutParams lp = window.getAttributes();
            // The cast needs the Context to be an Activity; a width of 1080 gives 972.0, and the
            // round trip through a string and Float truncates it to 972.
            lp.width = Float.valueOf(DensityUtil.getScreenWidth((Activity) mContext) * 0.9 + "").intValue();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setContentView(mRootView);
        }
        // Default cancel just closes the dialog.
        if (mBtnCancel == null) {
            setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectDialog.dismiss();
                }
            });
        }
        // Default ensure also only closes it, so a caller that needs the chosen value must set its
        // own listener before showDialog and call a getter from it.
        if (mBtnEnsure == null) {
            setEnsureClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectDialog.dismiss();
                }
            });
        }
        mSelectDialog.show();
    }

    /**
     * 隐藏时间选择器
     */
    public void dismissDialog() {
        // Does nothing when showDialog has never built the dialog.
        if (mSelectDialog != null) {
            mSelectDialog.dismiss();
        }
    }

    /**
     * Both adapter factories use the same item layout and text view id, and differ only in the
     * adapter class.
     */
    public NumericLableWheelAdapter getAdater(Context context, int startNum, int endNum, String lable) {
        NumericLableWheelAdapter adapter = new NumericLableWheelAdapter(context,
                startNum, endNum);
        adapter.setItemResource(R.layout.widget_wheel_item);
        adapter.setItemTextResource(R.id.name);
        adapter.setLable(lable);

        return adapter;
    }

    /**
     * isMins is passed through to the adapter, which uses it for the minute wheel.
     */
    public MinsNumberLableWheelAdapter getMinsAdater(Context context, int startNum, int endNum, String lable, boolean isMins) {
        MinsNumberLableWheelAdapter adapter = new MinsNumberLableWheelAdapter(context,
                startNum, endNum, isMins);
        adapter.setItemResource(R.layout.widget_wheel_item);
        adapter.setItemTextResource(R.id.name);
        adapter.setLable(lable);

        return adapter;
    }

    /**
     * 获取当前时间
     */
    public String getDatetime() {
        // The Calendar starts at the current time, so seconds and milliseconds are not set from
        // the wheels, and the seconds appear in the "ss" part of the output.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, mWheelViewYear.getCurrentItem() + mStartYear);
        cal.set(Calendar.MONTH, mWheelViewMonth.getCurrentItem());
        // The day index is zero-based, so index 14 becomes day 15.
        cal.set(Calendar.DATE, mWheelViewDay.getCurrentItem() + 1);
        cal.set(Calendar.HOUR_OF_DAY, mWheelViewHours.getCurrentItem());
        // The minute comes from the quarter mapping in getTime; minute index 2 gives 30.
        cal.set(Calendar.MINUTE, getTime()[1]);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

        return sdf.format(cal.getTime());
    }

    public String getDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, mWheelViewYear.getCurrentItem() + mStartYear);
        cal.set(Calendar.MONTH, mWheelViewMonth.getCurrentItem());
        cal.set(Calendar.DATE, mWheelViewDay.getCurrentItem() + 1);
        cal.set(Calendar.HOUR_OF_DAY, mWheelViewHours.getCurrentItem());
        // The raw minute index is set here, but the date-only format below never shows it.
        cal.set(Calendar.MINUTE, mWheelViewMins.getCurrentItem());
        // For year 2024, month index 2 and day index 14, this gives 2024年03月15日.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

        return sdf.format(cal.getTime());
    }

    public int[] getTime() {
        int[] res = new int[2];

        res[0] = mWheelViewHours.getCurrentItem();

        // 分钟轮的下标对应一刻钟
        int mins = 0;
        // The index is wrapped into 0 to 3 and each step is 15 minutes: 0 gives 0, 1 gives 15, 2
        // gives 30 and 3 gives 45.
        int temp = mWheelViewMins.getCurrentItem() % 4;
        if (temp == 0) {
            mins = 0;
        } else if (temp == 1) {
            mins = 15;
        } else if (temp == 2) {
            mins = 30;
        } else if (temp == 3) {
            mins = 45;
        }

        res[1] = mins;

        return res;
    }

    public String getDateHour() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, mWheelViewYear.getCurrentItem() + mStartYear);
        cal.set(Calendar.MONTH, mWheelViewMonth.getCurrentItem());
        cal.set(Calendar.DATE, mWheelViewDay.getCurrentItem() + 1);
        cal.set(Calendar.HOUR_OF_DAY, mWheelViewHours.getCurrentItem());
        // The raw minute index is set, but the format stops at the hour, so it does not affect the
        // result.
        cal.set(Calendar.MINUTE, mWheelViewMins.getCurrentItem());
        // For 2024, month index 2, day index 14 and hour 14, this gives 2024031514.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());

        return sdf.format(cal.getTime());
    }
}
