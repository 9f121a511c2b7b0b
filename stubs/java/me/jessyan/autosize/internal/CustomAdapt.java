/* Stand-in for the AndroidAutoSize library (not served by any registry): the interface this app's
   screens implement. */
package me.jessyan.autosize.internal;

/** A screen's own design size: by width or by height, in dp. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
