/*
 * Builds a bottom popup whose three wheels, found by the province, city and district ids of the
 * shared layout, hold years 1900 to 2100, months 1 to 12 and the days of the chosen month. A
 * change on the year or month wheel reaches onChanged, which refills the day wheel through
 * updateDays, so February of a leap year gets 29 rows. setTime moves the wheels to a date,
 * refilling the days between the month and day steps. The confirm button turns the three wheel
 * indexes into a Date for the listener, and a click on either button dismisses the popup.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker.wheelwidget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.mulipicker.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.OnWheelChangedListener;
import com.bralevex.edu.module.base.view.widget.mulipicker.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date picker in a bottom popup: year, month and day wheels on the shared three-wheel layout. The
 * day wheel follows the chosen month; confirm hands the date to the OnTimeSelectListener.
 */
public class TimePickerView implements OnWheelChangedListener, View.OnClickListener {

    public enum Type {
        YEAR_MONTH_DAY
    }

    /**
     * Year wheel index i stands for START_YEAR + i, giving 201 rows from 1900 to 2100 inclusive.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Activity context;
    private final PopupWindow popupWindow;
    private final WheelView mYearWheel;
    private final WheelView mMonthWheel;
    private final WheelView mDayWheel;
    private OnTimeSelectListener listener;

    public TimePickerView(Activity context, Type type) {
        this.context = context;
        View view = context.getLayoutInflater().inflate(R.layout.choose_city_layout, null);
        mYearWheel = view.findViewById(R.id.province_wheel);
        mMonthWheel = view.findViewById(R.id.city_wheel);
        mDayWheel = view.findViewById(R.id.district_wheel);
        mYearWheel.setViewAdapter(new ArrayWheelAdapter<>(context, numbers(START_YEAR, END_YEAR)));
        mMonthWheel.setViewAdapter(new ArrayWheelAdapter<>(context, numbers(1, 12)));
        // Fills the day wheel before the listeners are attached; with both wheels at index 0 this
        // gives the 31 days of January 1900.
        updateDays();
        mYearWheel.addChangingListener(this);
        mMonthWheel.addChangingListener(this);
        view.findViewById(R.id.confirm_button).setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);

        // The popup takes 46% of the screen height, e.g. 1000 px on a display 2174 px tall, after
        // truncation.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.46);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A year outside 1900 to 2100 gives an index outside the wheel's 0 to 200 range. Calendar
        // months are 0-based, matching the month wheel, where row 0 shows "1".
        mYearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        mMonthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        // Days are refilled before the day index is set, so the day wheel has the new month's
        // length when the day is placed on it.
        updateDays();
        mDayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setCyclic(boolean cyclic) {
        mYearWheel.setCyclic(cyclic);
        mMonthWheel.setCyclic(cyclic);
        mDayWheel.setCyclic(cyclic);
    }

    /**
     * Whether a touch outside the popup closes it.
     */
    public void setCancelable(boolean cancelable) {
        popupWindow.setOutsideTouchable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    // Refills the day wheel with the days of the chosen month, keeping the day where it fits.
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() drops the time fields, so only year, 0-based month and day 1 take part in
        // finding the month's length.
        calendar.set(START_YEAR + mYearWheel.getCurrentItem(), mMonthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayWheel.setViewAdapter(new ArrayWheelAdapter<>(context, numbers(1, days)));
        // Keeps the day index while it fits and clamps it otherwise, e.g. the 31st (index 30)
        // becomes index 29, the 30th, when the month changes to April.
        if (mDayWheel.getCurrentItem() >= days) {
            mDayWheel.setCurrentItem(days - 1);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays();
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reaches the listener. The day index gets +1 because row 0 shows
        // day 1, and the time is midnight because clear() reset every field first.
        if (v.getId() == R.id.confirm_button && listener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(START_YEAR + mYearWheel.getCurrentItem(), mMonthWheel.getCurrentItem(),
                    mDayWheel.getCurrentItem() + 1);
            listener.onTimeSelect(calendar.getTime());
        }
        popupWindow.dismiss();
    }

    /**
     * Inclusive range as strings: numbers(1, 12) gives "1" to "12", and from > to gives an empty
     * list.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
