/* Stand-in for ImagePicker (com.lzy.imagepicker 0.5/0.6): only what this app calls. */
package com.lzy.imagepicker.view;

/** Only the crop box shapes; the crop itself is done by the picker screen. */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
