package com.sysaro.android.zxlib.view.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

import pickerview.internal.DateAdaptersInitializer;
import pickerview.internal.DateListenersInitializer;
import pickerview.internal.DayAdapter;
import pickerview.internal.DaySelectionListener;
import pickerview.internal.HourWheelRefreshTask;
import pickerview.internal.MinuteAdapter;
import pickerview.internal.MinuteSelectionListener;
import pickerview.internal.PickerRefreshTask;
import pickerview.internal.TimeAdaptersInitializer;
import pickerview.internal.TimeListenersInitializer;
import pickerview.internal.WheelView;

/**
 * 日期时间选择器：在 [startDate, endDate] 内用滚轮选择，结果在 selectedDate 中。
 * TYPE_ALL 为年、月、日、时、分五个滚轮；TYPE_DATE_TIME 为日期（含星期）与时间两个滚轮。
 * 字段编号：0 年、1 月、2 日、3 时、4 分、5 日期、6 时间。
 */
public class DateTimePickerView extends LinearLayout {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_DATE_TIME = 1;

    public WheelView yearPickerView;
    public WheelView monthPickerView;
    public WheelView dayPickerView;
    public WheelView hourPickerView;
    public WheelView minutePickerView;
    public WheelView datePickerView;
    public WheelView timePickerView;

    public Calendar startDate;
    public Calendar endDate;
    public Calendar selectedDate;
    public int minutesInterval = 1;

    private int type = TYPE_ALL;
    private OnSelectedDateChangedListener onSelectedDateChangedListener;

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPickerView = new WheelView(context);
        monthPickerView = new WheelView(context);
        dayPickerView = new WheelView(context);
        hourPickerView = new WheelView(context);
        minutePickerView = new WheelView(context);
        datePickerView = new WheelView(context);
        timePickerView = new WheelView(context);
        startDate = Calendar.getInstance();
        // The selection starts at the creation moment, and a null endDate means there is no upper
        // bound.
        selectedDate = (Calendar) startDate.clone();
        setupWheels();
    }

    public void setType(int type) {
        this.type = type;
        setupWheels();
    }

    public void setStartDate(Calendar date) {
        // A clone is stored, so later changes to the caller's Calendar do not move the range.
        startDate = (Calendar) date.clone();
        // The selection is clamped before the rebuild, so wheel positions are computed from a date
        // inside the range.
        clampSelectedDate(this);
        setupWheels();
    }

    public void setEndDate(Calendar date) {
        endDate = date == null ? null : (Calendar) date.clone();
        clampSelectedDate(this);
        setupWheels();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.onSelectedDateChangedListener = listener;
    }

    private void addWheel(WheelView wheel, float weight) {
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    }

    /** 按当前类型与日期范围重建滚轮的内容、位置与监听 */
    private void setupWheels() {
        removeAllViews();
        if (type == TYPE_DATE_TIME) {
            addWheel(datePickerView, 3);
            addWheel(timePickerView, 2);
            // Listeners are removed while adapters and positions are set, so those changes fire no
            // selection callbacks. They are attached again afterwards.
            datePickerView.setOnSelectedItemChangedListener(null);
            timePickerView.setOnSelectedItemChangedListener(null);
            datePickerView.setAdapter(new DayAdapter(this));
            timePickerView.setAdapter(new MinuteAdapter(this));
            // The date wheel's position is the number of days from startDate to the selected day.
            datePickerView.setSelectedItemPosition(daysBetween(startDate, selectedDate));
            int minuteOfDay = selectedDate.get(Calendar.HOUR_OF_DAY) * 60 + selectedDate.get(Calendar.MINUTE);
            // The time position is the selected interval minus the first selectable one. With an
            // interval of 15, a start at 09:10 and a selection of 10:00, this gives 600/15 - 37 =
            // 3.
            timePickerView.setSelectedItemPosition(minuteOfDay / minutesInterval - getTimeStartOffset(this));
            datePickerView.setOnSelectedItemChangedListener(new DaySelectionListener(this));
            timePickerView.setOnSelectedItemChangedListener(new MinuteSelectionListener(this));
        } else {
            addWheel(yearPickerView, 1.2f);
            addWheel(monthPickerView, 1);
            addWheel(dayPickerView, 1);
            addWheel(hourPickerView, 1);
            addWheel(minutePickerView, 1);
            new DateAdaptersInitializer(this).run();
            new TimeAdaptersInitializer(this).run();
            new DateListenersInitializer(this).run();
            new TimeListenersInitializer(this).run();
        }
        // Posted, so the refresh runs on a later main-thread turn, after this rebuild returns.
        post(new PickerRefreshTask(this));
    }

    private static int daysBetween(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone(), b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            // Both days are set to noon, so a one-hour daylight-saving shift cannot change the
            // rounded count. For example, a 23-hour span is 0.96 days and rounds to 1.
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000d);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Start is checked before end, so if endDate is before startDate, the selection ends up at
     * endDate.
     */
    private static void clampSelectedDate(DateTimePickerView picker) {
        if (picker.selectedDate.before(picker.startDate)) {
            picker.selectedDate = (Calendar) picker.startDate.clone();
        }
        if (picker.endDate != null && picker.selectedDate.after(picker.endDate)) {
            picker.selectedDate = (Calendar) picker.endDate.clone();
        }
    }

    /**
     * Any field number outside 0 to 5 maps to the time wheel.
     */
    private static WheelView wheelOf(DateTimePickerView picker, int field) {
        switch (field) {
            case 0: return picker.yearPickerView;
            case 1: return picker.monthPickerView;
            case 2: return picker.dayPickerView;
            case 3: return picker.hourPickerView;
            case 4: return picker.minutePickerView;
            case 5: return picker.datePickerView;
            default: return picker.timePickerView;
        }
    }

    /** 某个字段改变后，把选中时间收回到 [startDate, endDate] 内 */
    public static void onFieldChanged(DateTimePickerView picker, int field) {
        clampSelectedDate(picker);
    }

    /** 字段的滚轮是否正因数据变化而需校正到选中值所在的位置 */
    public static boolean shouldCorrectPosition(DateTimePickerView picker, int field) {
        return wheelOf(picker, field).resyncing;
    }

    /** 滚轮中值不大于 value 的最后一项的位置（各项按值递增） */
    public static int getPositionOfValue(DateTimePickerView picker, WheelView wheel, int value) {
        WheelView.Adapter<? extends WheelView.Item> adapter = wheel.getAdapter();
        int position = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            WheelView.Item item = adapter.getItem(i);
            // The wheel must hold only DateItem or TimeItem; any other item throws
            // ClassCastException.
            int itemValue = item instanceof DateItem ? ((DateItem) item).value : ((TimeItem) item).value;
            // If every value is larger, the result is 0. For values 0, 15, 30 and value 20, the
            // result is 1.
            if (itemValue > value) break;
            position = i;
        }
        return position;
    }

    /** 日期部分改变后刷新时间滚轮（其可选范围取决于是否在首、末日） */
    public static void onDatePartChanged(final DateTimePickerView picker) {
        if (picker.type == TYPE_DATE_TIME) {
            picker.post(new Runnable() {
                @Override
                public void run() {
                    picker.timePickerView.notifyDataSetChanged();
                }
            });
        } else {
            picker.post(new HourWheelRefreshTask(picker));
        }
    }

    public static void notifySelectedDateChanged(DateTimePickerView picker) {
        if (picker.onSelectedDateChangedListener != null) {
            // The listener gets a clone, so changing it does not move the picker's selection.
            picker.onSelectedDateChangedListener.onSelectedDateChanged((Calendar) picker.selectedDate.clone());
        }
    }

    /** 首日可选的第一个时间间隔序号（开始分钟向上取整到间隔） */
    public static int getTimeStartOffset(DateTimePickerView picker) {
        // On any other day, the times start at interval 0 (00:00).
        if (!isOnStartDay(picker)) return 0;
        int minuteOfDay = picker.startDate.get(Calendar.HOUR_OF_DAY) * 60 + picker.startDate.get(Calendar.MINUTE);
        // This is ceiling division. A start at 09:10 with an interval of 15 is minute 550, which
        // gives 36 + 1 = 37, that is 09:15.
        return minuteOfDay / picker.minutesInterval + (minuteOfDay % picker.minutesInterval != 0 ? 1 : 0);
    }

    public static boolean isOnStartDay(DateTimePickerView picker) {
        return isSameDay(picker.selectedDate, picker.startDate);
    }

    public static boolean isOnEndDay(DateTimePickerView picker) {
        // Without an endDate, no day counts as the end day.
        return picker.endDate != null && isSameDay(picker.selectedDate, picker.endDate);
    }

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    /** 年(0)、月(1, 从 0 起)、日(2)、时(3)、分(4) 滚轮的一项 */
    public static class DateItem implements WheelView.Item {
        public final int type;
        public final int value;

        public DateItem(int type, int value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public String getText() {
            switch (type) {
                case 0: return value + "年";
                // Months are stored 0-based, as Calendar.MONTH is, and shown one higher.
                case 1: return (value + 1) + "月";
                case 2: return value + "日";
                case 3: return String.format(Locale.getDefault(), "%02d时", value);
                default: return String.format(Locale.getDefault(), "%02d分", value);
            }
        }
    }

    /** 时间滚轮的一项：value 为当天第几个时间间隔 */
    public static class TimeItem implements WheelView.Item {
        public final DateTimePickerView picker;
        public final int value;

        public TimeItem(DateTimePickerView picker, int value) {
            this.picker = picker;
            this.value = value;
        }

        @Override
        public String getText() {
            // With an interval of 15, value 37 is minute 555, shown as "09:15".
            int minutes = value * picker.minutesInterval;
            return String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60);
        }
    }
}
