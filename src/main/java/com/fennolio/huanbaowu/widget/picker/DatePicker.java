/*
 * Builds three wheels (year, month and day) inside the ConfirmPopup's center area, and keeps the
 * chosen values in three int fields that the wheel listeners update. Setters called before the
 * first show fix the range, the start values and the labels. makeCenterView, which the popup calls
 * on its first show, clamps those values and builds the wheels. Each change of year or month goes
 * through refreshDays, which rebuilds the day list for that month and pulls the day back into it.
 * On confirm, onSubmit formats the three fields and hands them to the listener.
 */
package com.fennolio.huanbaowu.widget.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolio.huanbaowu.widget.WheelViewNew;
import com.fennolio.huanbaowu.widget.pop.ConfirmPopup;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels in a bottom popup; confirm reports the three values as text,
 * month and day with two digits ("2018", "03", "07").
 */
public class DatePicker extends ConfirmPopup<View> {
    /**
     * The constructor sets both ends to the current year, so without setRange the year wheel has a
     * single item.
     */
    private int startYear;
    private int endYear;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private String yearLabel = "";
    private String monthLabel = "";
    private String dayLabel = "";
    /**
     * Kept so refreshDays can swap its items when the year or month changes; it is null until
     * makeCenterView runs.
     */
    private WheelViewNew dayView;
    private OnYearMonthDayPickListener onDatePickListener;

    /** mode: the callers only use 0, year/month/day. */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added: March comes back as 2 and is stored as 3.
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        startYear = selectedYear;
        endYear = selectedYear;
    }

    /** Years startYear to endYear, both included. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /**
     * Month runs from 1 to 12 and day starts at 1; out-of-range values are only clamped when the
     * wheels are built.
     */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        // Clamps the start year into the range: with a range of 2000 to 2010, 2018 becomes 2010,
        // which is wheel index 10. The day is clamped later, in refreshDays.
        selectedYear = Math.max(startYear, Math.min(selectedYear, endYear));
        selectedMonth = Math.max(1, Math.min(selectedMonth, 12));
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        // Keeps the day label off the screen's edge.
        layout.setPadding(0, 0, DisplayUtil.dp2px(15), 0);
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
        // Wheel index i stands for year startYear + i, the inverse of the index passed here; index
        // 3 with start 2000 gives 2003.
        addWheel(layout, years, selectedYear - startYear, yearLabel, new WheelViewNew.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedYear = startYear + index;
                refreshDays();
            }
        });
        addWheel(layout, numbers(12), selectedMonth - 1, monthLabel, new WheelViewNew.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedMonth = index + 1;
                refreshDays();
            }
        });
        // Starts with one placeholder item; the refreshDays call below fills in the real days.
        dayView = addWheel(layout, numbers(1), 0, dayLabel, new WheelViewNew.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedDay = index + 1;
            }
        });
        // Must run after dayView is assigned, since it writes to that wheel.
        refreshDays();
        return layout;
    }

    /** Fits the day wheel to the chosen month, keeping the day where it still exists. */
    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 of the chosen month, with the month made 0-based again for Calendar.
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // For example, the 31st combined with February 2019 (28 days) becomes 28, and in February
        // 2020 it becomes 29.
        selectedDay = Math.max(1, Math.min(selectedDay, days));
        dayView.setItems(numbers(days), selectedDay - 1);
    }

    private WheelViewNew addWheel(LinearLayout layout, List<String> items, int index, String label,
                                  WheelViewNew.OnItemSelectListener listener) {
        WheelViewNew wheel = new WheelViewNew(activity);
        wheel.setCycleDisable(true);
        wheel.setTextColor(0xff333333);
        wheel.setItems(items, index);
        wheel.setOnItemSelectListener(listener);
        // Width 0 with weight 1 gives the three wheels equal shares of the row; each label follows
        // its wheel at its own width.
        layout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tv = new TextView(activity);
        tv.setText(label);
        tv.setTextColor(0xff333333);
        tv.setTextSize(16);
        layout.addView(tv);
        return wheel;
    }

    /** "01" to the two-digit text of count. */
    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    @Override
    protected void onSubmit() {
        super.onSubmit();
        if (onDatePickListener != null) {
            // numbers(n).get(n - 1) is the two-digit text of n, so month 12 gives "12" and day 7
            // gives "07". This needs month and day of at least 1, which makeCenterView and
            // refreshDays ensure before confirm can be pressed.
            onDatePickListener.onDatePicked(String.valueOf(selectedYear), numbers(selectedMonth).get(selectedMonth - 1),
                    numbers(selectedDay).get(selectedDay - 1));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
