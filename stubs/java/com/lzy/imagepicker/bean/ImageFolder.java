/* Stand-in for the ImagePicker library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The images found in one directory. */
public class ImageFolder implements Serializable {
    public String name;
    public String path;
    public ArrayList<ImageItem> images = new ArrayList<>();
}
