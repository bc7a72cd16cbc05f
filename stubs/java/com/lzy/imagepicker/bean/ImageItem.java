/* Stand-in for ImagePicker (com.lzy.imagepicker 0.5/0.6): only what this app calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image; path is the image file on the device. */
public class ImageItem implements Serializable {

    public String path;
}
