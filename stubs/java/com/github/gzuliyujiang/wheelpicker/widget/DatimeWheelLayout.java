// Stand-in for the AndroidPicker library (com.github.gzuliyujiang), written from its callers: wheels for year, month, day, hour and minute.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Calendar;

/**
 * Only hours and minutes are here; the library's DatimeWheelLayout can also show a seconds wheel,
 * so the seconds of a DatimeEntity are ignored in this stub.
 */
public class DatimeWheelLayout extends LinearLayout {
    private final NumberWheelView yearWheelView;
    private final NumberWheelView monthWheelView;
    private final NumberWheelView dayWheelView;
    private final NumberWheelView hourWheelView;
    private final NumberWheelView minuteWheelView;
    private final TextView yearLabelView;
    private final TextView monthLabelView;
    private final TextView dayLabelView;
    private final TextView hourLabelView;
    private final TextView minuteLabelView;
    private int firstYear;
    private int lastYear;

    public DatimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheelView = new NumberWheelView(context);
        monthWheelView = new NumberWheelView(context);
        dayWheelView = new NumberWheelView(context);
        hourWheelView = new NumberWheelView(context);
        minuteWheelView = new NumberWheelView(context);
        yearLabelView = label(context, "-");
        monthLabelView = label(context, "-");
        dayLabelView = label(context, " ");
        hourLabelView = label(context, ":");
        minuteLabelView = label(context, "");
        View[] views = {yearWheelView, yearLabelView, monthWheelView, monthLabelView, dayWheelView, dayLabelView,
                hourWheelView, hourLabelView, minuteWheelView, minuteLabelView};
        for (View view : views) {
            addView(view, view instanceof WheelView ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The years are fixed to last year through ten years ahead and are widened only by
        // setDefaultValue; the library's layout takes its range from setRange, which this stub
        // lacks.
        setYears(thisYear - 1, thisYear + 10);
        monthWheelView.setRange(1, 12, 1);
        hourWheelView.setRange(0, 23, 1);
        minuteWheelView.setRange(0, 59, 1);
        // The wheels start at the present moment.
        Calendar now = Calendar.getInstance();
        yearWheelView.setDefaultValue(thisYear);
        monthWheelView.setDefaultValue(now.get(Calendar.MONTH) + 1);
        updateDays();
        dayWheelView.setDefaultValue(now.get(Calendar.DAY_OF_MONTH));
        hourWheelView.setDefaultValue(now.get(Calendar.HOUR_OF_DAY));
        minuteWheelView.setDefaultValue(now.get(Calendar.MINUTE));
        OnWheelChangedListener daysFollow = (view, position) -> updateDays();
        yearWheelView.setOnWheelChangedListener(daysFollow);
        monthWheelView.setOnWheelChangedListener(daysFollow);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    private void setYears(int first, int last) {
        int selected = yearWheelView.getData().isEmpty() ? first : getSelectedYear();
        firstYear = first;
        lastYear = last;
        yearWheelView.setRange(first, last, 1);
        yearWheelView.setDefaultValue(selected);
    }

    /** The day wheel holds the days of the selected month. */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheelView.getData().isEmpty() ? 1 : Math.min(getSelectedDay(), days);
        if (dayWheelView.getData().size() != days) {
            dayWheelView.setRange(1, days, 1);
        }
        dayWheelView.setDefaultValue(day);
    }

    /** A negative mode hides the date wheels. */
    public void setDateMode(int mode) {
        // Any non-negative mode shows all three date wheels here, whereas the library's DateMode
        // values such as year-month or month-day show only some of them.
        int visibility = mode < 0 ? GONE : VISIBLE;
        for (View view : new View[]{yearWheelView, yearLabelView, monthWheelView, monthLabelView, dayWheelView, dayLabelView}) {
            view.setVisibility(visibility);
        }
    }

    /** A negative mode hides the time wheels. */
    public void setTimeMode(int mode) {
        // Any non-negative mode gives a 24-hour clock without seconds here; the library's TimeMode
        // values can also choose 12-hour time or a seconds wheel.
        int visibility = mode < 0 ? GONE : VISIBLE;
        for (View view : new View[]{hourWheelView, hourLabelView, minuteWheelView, minuteLabelView}) {
            view.setVisibility(visibility);
        }
    }

    public void setDefaultValue(DatimeEntity value) {
        int year = value.getDate().getYear();
        if (year < firstYear || year > lastYear) {
            setYears(Math.min(year, firstYear), Math.max(year, lastYear));
        }
        yearWheelView.setDefaultValue(year);
        monthWheelView.setDefaultValue(value.getDate().getMonth());
        updateDays();
        // A day past the end of the month becomes its last day.
        dayWheelView.setDefaultValue(Math.min(value.getDate().getDay(), dayWheelView.getData().size()));
        hourWheelView.setDefaultValue(value.getTime().getHour());
        minuteWheelView.setDefaultValue(value.getTime().getMinute());
    }

    public int getSelectedYear() {
        return yearWheelView.<Integer>getCurrentItem();
    }

    public int getSelectedMonth() {
        return monthWheelView.<Integer>getCurrentItem();
    }

    public int getSelectedDay() {
        return dayWheelView.<Integer>getCurrentItem();
    }

    public int getSelectedHour() {
        return hourWheelView.<Integer>getCurrentItem();
    }

    public int getSelectedMinute() {
        return minuteWheelView.<Integer>getCurrentItem();
    }

    public NumberWheelView getYearWheelView() {
        return yearWheelView;
    }

    public NumberWheelView getMonthWheelView() {
        return monthWheelView;
    }

    public NumberWheelView getDayWheelView() {
        return dayWheelView;
    }

    public NumberWheelView getHourWheelView() {
        return hourWheelView;
    }

    public NumberWheelView getMinuteWheelView() {
        return minuteWheelView;
    }

    public TextView getYearLabelView() {
        return yearLabelView;
    }

    public TextView getMonthLabelView() {
        return monthLabelView;
    }

    public TextView getDayLabelView() {
        return dayLabelView;
    }

    public TextView getHourLabelView() {
        return hourLabelView;
    }

    public TextView getMinuteLabelView() {
        return minuteLabelView;
    }
}
