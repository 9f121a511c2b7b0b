/* Stand-in for the ImagePicker library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One image on the device: its file path. */
public class ImageItem implements Serializable {
    public String path;
}
