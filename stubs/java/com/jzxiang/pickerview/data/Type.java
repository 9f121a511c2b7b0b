/* Stand-in for the pickerview (TimePickerDialog) library (not served by any registry): a small
   working replacement written from this app's calls. */
package com.jzxiang.pickerview.data;

/** Which fields the picker shows: ALL = year, month, day, hour and minute. */
public enum Type {
    ALL
}
