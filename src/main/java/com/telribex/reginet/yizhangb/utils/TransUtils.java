/*
 * Converts coordinates between the two systems named by its methods, and turns bitmaps into bytes
 * or Base64 text. The coordinate pair applies opposite offset and polar corrections driven by
 * x_pi, taking and returning latitude first. The bitmap helpers compress into an in-memory stream.
 */
package com.telribex.reginet.yizhangb.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TransUtils {

    public static double x_pi = 52.35987755982988;


    //百度转国测
    public static double[] bd09_To_Gcj02(double yuanlat, double yuanlng) {
        // Removes the fixed offsets first, then corrects the radius and angle with small sine and
        // cosine terms and converts back, returning [lat, lng].
        double x = yuanlng - 0.0065, y = yuanlat - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double lat = z * Math.sin(theta);
        double lng = z * Math.cos(theta);
        double[] donglng;
        donglng = new double[2];
        donglng[0] = lat;
        donglng[1] = lng;
        LogUtils.e("**** yuan:" + yuanlat + "|" + yuanlng + "hou:" + donglng[0] + "|" + donglng[1]);

        return donglng;
    }

    //国测转百度，反算过来即可
    public static double[] gcj02_To_Bd09(double yuanlat, double yuanlng) {

        double lat = 0;
        double lng = 0;

        // Runs the steps in the reverse order: it corrects in polar form first and adds the
        // offsets last.
        double x = yuanlng, y = yuanlat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        lat = z * Math.sin(theta) + 0.006;
        lng = z * Math.cos(theta) + 0.0065;

        return new double[]{lat, lng};



    }


    /**
     * 将bitmap转换成base64字符串
     *
     * @param bitmap 位图
     * @return base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap yields null. Compression is JPEG at quality 30, and Base64.DEFAULT output
        // contains line breaks.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                // Closing a ByteArrayOutputStream leaves its buffer intact, so toByteArray after
                // close still returns the data.
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 将bitmap转为byte数组
     *
     * @param bmp      bitmap
     * @param needRecycle 是否需要回收bitmap
     * @return 结果数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The quality argument has no effect for lossless PNG. Recycling happens after compress
        // has written all bytes, so the result is intact, but the caller must not use bmp again
        // when needRecycle is true.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


}
