/* Stand-in for the pickerview (TimePickerDialog) library (not served by any registry): a small
   working replacement written from this app's calls. */
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Date and time picker dialog: one NumberPicker per field, each limited so the picked time stays
 * within [min, max]. "Sure" reports the picked time (clamped) and dismisses; "cancel" dismisses.
 */
public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[] OFFSET = {0, 1, 0, 0, 0}; // Calendar months count from 0

    private Builder b = new Builder();
    private NumberPicker[] pickers;
    private final Calendar picked = Calendar.getInstance();

    public static class Builder {
        OnDateSetListener callBack;
        String cancel = "取消", sure = "确定", title = "";
        String[] units = {"", "", "", "", ""};
        boolean cyclic = true;
        long min = 0, max = Long.MAX_VALUE, current = System.currentTimeMillis();
        int themeColor = 0xFFE60012, normalColor = Color.GRAY, selectorColor = Color.BLACK, textSize = 12;
        Type type = Type.ALL;

        public Builder setCallBack(OnDateSetListener l) { callBack = l; return this; }
        public Builder setCancelStringId(String s) { cancel = s; return this; }
        public Builder setSureStringId(String s) { sure = s; return this; }
        public Builder setTitleStringId(String s) { title = s; return this; }
        public Builder setYearText(String s) { units[0] = s; return this; }
        public Builder setMonthText(String s) { units[1] = s; return this; }
        public Builder setDayText(String s) { units[2] = s; return this; }
        public Builder setHourText(String s) { units[3] = s; return this; }
        public Builder setMinuteText(String s) { units[4] = s; return this; }
        public Builder setCyclic(boolean c) { cyclic = c; return this; }
        public Builder setMinMillseconds(long ms) { min = ms; return this; }
        public Builder setMaxMillseconds(long ms) { max = ms; return this; }
        public Builder setCurrentMillseconds(long ms) { current = ms; return this; }
        public Builder setThemeColor(int c) { themeColor = c; return this; }
        public Builder setType(Type t) { type = t; return this; }
        public Builder setWheelItemTextNormalColor(int c) { normalColor = c; return this; }
        public Builder setWheelItemTextSelectorColor(int c) { selectorColor = c; return this; }
        public Builder setWheelItemTextSize(int sp) { textSize = sp; return this; }

        public TimePickerDialog build() {
            TimePickerDialog d = new TimePickerDialog();
            d.b = this;
            return d;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(b.themeColor);
        TextView cancel = text(b.cancel, Color.WHITE), title = text(b.title, Color.WHITE), sure = text(b.sure, Color.WHITE);
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            if (b.callBack != null) b.callBack.onDateSet(this, clamp(read()).getTimeInMillis());
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setGravity(Gravity.CENTER);
        // The library's Type also has narrower modes, such as year-month-day or hours-minutes.
        // This stub's Type has only ALL, so five wheels are always built.
        pickers = new NumberPicker[b.type == Type.ALL ? 5 : 3];
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker p = new NumberPicker(getContext());
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Before Android Q only the EditText child is styled, so the normal text colour is
            // ignored and the other rows keep the platform style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                p.setTextColor(b.normalColor);
                p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize, getResources().getDisplayMetrics()));
            }
            for (int c = 0; c < p.getChildCount(); c++) {
                if (p.getChildAt(c) instanceof EditText) {
                    EditText e = (EditText) p.getChildAt(c);
                    e.setTextColor(b.selectorColor);
                    e.setTextSize(b.textSize);
                }
            }
            p.setOnValueChangedListener((v, o, n) -> update(clamp(read())));
            pickers[i] = p;
            wheels.addView(p);
            wheels.addView(text(b.units[i], b.selectorColor));
        }
        root.addView(wheels);
        picked.setTimeInMillis(b.current);
        update(clamp(picked));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(String s, int color) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /** The time the pickers show; the day is cut to the length of the chosen month. */
    private Calendar read() {
        Calendar c = (Calendar) picked.clone();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < pickers.length; i++) {
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) continue;
            c.set(FIELDS[i], pickers[i].getValue() - OFFSET[i]);
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private Calendar clamp(Calendar c) {
        long t = Math.max(b.min, Math.min(b.max, c.getTimeInMillis()));
        Calendar r = (Calendar) c.clone();
        r.setTimeInMillis(t);
        return r;
    }

    /** Shows c and limits each field to the values that keep the time within [min, max]. */
    private void update(Calendar c) {
        picked.setTimeInMillis(c.getTimeInMillis());
        Calendar lo = Calendar.getInstance(), hi = Calendar.getInstance();
        lo.setTimeInMillis(b.min);
        hi.setTimeInMillis(b.max);
        boolean atMin = true, atMax = true;
        for (int i = 0; i < pickers.length; i++) {
            int f = FIELDS[i];
            int from = (atMin ? lo.get(f) : c.getActualMinimum(f)) + OFFSET[i];
            int to = (atMax ? hi.get(f) : c.getActualMaximum(f)) + OFFSET[i];
            NumberPicker p = pickers[i];
            p.setMinValue(0);
            p.setMaxValue(to);
            p.setMinValue(from);
            p.setValue(c.get(f) + OFFSET[i]);
            p.setWrapSelectorWheel(b.cyclic);
            atMin &= c.get(f) == lo.get(f);
            atMax &= c.get(f) == hi.get(f);
        }
    }
}
