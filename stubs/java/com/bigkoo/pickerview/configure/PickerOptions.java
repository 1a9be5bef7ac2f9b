// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure): the time picker's settings the app fills in.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public OnTimeSelectListener timeSelectListener;
    // year, month, day, hours, minutes, seconds
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic;
    public Context context;
    public int textColorConfirm = Color.BLUE;
    public int textColorCancel = Color.BLUE;

    // buildType: 1 options picker, 2 time picker
    public PickerOptions(int buildType) {
    }
}
