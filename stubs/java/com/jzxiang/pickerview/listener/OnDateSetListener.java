/* Stand-in for the pickerview (TimePickerDialog) library (not served by any registry): a small
   working replacement written from this app's calls. */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/** Receives the confirmed time in milliseconds. */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
