/*
 * Makes a blurred thumbnail of a bitmap. It draws the source into a bitmap one eighth its size
 * with bitmap filtering, blurs that copy with FastBlur at radius 2, logs the time taken and
 * returns the small result.
 */
package com.android.ruitong.musicplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

/**
* 图片处理
*/
public class BitmapUtils {

    /**
    * blur 缩小图片后给图片添加模糊
    * 
    * @param bkg
    * @return
    */
    public static Bitmap blur(Bitmap bkg) {
        long start = System.currentTimeMillis();
        float scaleFactor = 8;
        float radius = 2;
        // Integer truncation sets the size: a 1080x1920 source gives a 135x240 overlay, and a side
        // under 8 px gives 0, which makes createBitmap throw.
        Bitmap overlay = Bitmap.createBitmap(
                (int) (bkg.getWidth() / scaleFactor),
                (int) (bkg.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        Log.i("BitmapUtils", "耗时 " + (System.currentTimeMillis() - start));
        return overlay;
    }

}
