/*
 * Loads the JNI_ImageBlur native library when the class loads, and exposes one native blur call
 * that takes a bitmap and a radius.
 */
package com.android.ruitong.lunbo;

import android.graphics.Bitmap;

/**
* 颜色极差算高斯模糊
*/
public class ImageBlur {
    static {
        System.loadLibrary("JNI_ImageBlur");
    }
    /** 调用本地方法，位图，半径*/
    public static native void blurBitMap(Bitmap srcBitmap, int blurRadius);
}
