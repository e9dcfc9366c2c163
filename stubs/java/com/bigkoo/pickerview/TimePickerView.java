// Working replacement of Android-PickerView 3.x TimePickerView (Builder API): the members the app
// calls, written from its callers. The app's own layout (setLayoutRes) is shown over the bottom of
// the activity; six NumberPicker wheels (year, month, day, hour, minute, second; those not chosen
// by setType are hidden) are added into the view of that layout with the id "timepicker" (a
// LinearLayout, e.g. <LinearLayout android:id="@+id/timepicker" .../>), or into the layout's root
// when it has no such view. Each wheel carries a tag, "year", "month", "day", "hour", "min" and
// "second", for findViewWithTag. returnData() hands the wheels' date to OnTimeSelectListener;
// dismiss() removes the picker. A tap on the dimmed area around the layout also dismisses it.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Labels are always drawn beside each value here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final String[] TAGS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final FrameLayout rootView;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final ViewGroup decorView;

    private TimePickerView(Builder b) {
        listener = b.listener;
        decorView = (ViewGroup) ((Activity) b.context).findViewById(android.R.id.content);
        rootView = new FrameLayout(b.context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View content = LayoutInflater.from(b.context).inflate(b.layoutRes, rootView, false);
        content.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(content, lp);
        if (content.getBackground() == null) {
            content.setBackgroundColor(Color.WHITE);
        }

        int id = b.context.getResources().getIdentifier("timepicker", "id", b.context.getPackageName());
        View holder = id == 0 ? null : content.findViewById(id);
        ViewGroup wheelBox = holder instanceof ViewGroup ? (ViewGroup) holder : (ViewGroup) content;
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            final String label = b.labels[i] == null ? "" : b.labels[i];
            NumberPicker wheel = new NumberPicker(b.context);
            wheel.setTag(TAGS[i]);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            wheel.setVisibility(b.type[i] ? View.VISIBLE : View.GONE);
            if (i < 2) {
                wheel.setOnValueChangedListener(fixDays);
            }
            wheelBox.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        setDate(Calendar.getInstance());
        if (b.customListener != null) {
            b.customListener.customLayout(content);
        }
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(Calendar date) {
        wheels[0].setValue(date.get(Calendar.YEAR));
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        fitDays();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
    }

    public void show() {
        if (rootView.getParent() == null) {
            decorView.addView(rootView);
        }
    }

    public void dismiss() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        if (listener != null) {
            listener.onTimeSelect(c.getTime(), null);
        }
    }
}
