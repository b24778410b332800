/*
 * Turns a count of seconds into zero-padded hours, minutes and seconds text, and uses
 * retainInteger to left-pad each field.
 */
package com.android.ruitong.musicplayer;

/**
* 时间处理
*/
public class DateUtils {

    /**
    * 时分秒换算
    * 
    * @param seconds
    * @return
    */
    public static String changSecondsToTime(long seconds) {
        // Zero and negative input both give "00:00:00". An input of 3725 gives "01:02:05". Hours
        // do not wrap, so 360000 gives "100:00:00".
        if (seconds <= 0) {
            return "00:00:00";
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append(retainInteger(seconds / 3600, 2)).append(":");
            buffer.append(retainInteger(seconds % 3600 / 60, 2)).append(":");
            buffer.append(retainInteger(seconds % 60, 2));
            return buffer.toString();
        }
    }

    /**
    * 
    * 位数不足时在 result 的前面补0。
    * 
    * @param result
    *            原始数据
    * @param digit
    *            保留的位数
    * @return
    */
    public static String retainInteger(long result, int digit) {
        String resultStr = String.valueOf(result);
        if (resultStr.length() < digit) {
            for (int i = 0; i < digit - resultStr.length(); i++) {
                resultStr = "0" + resultStr;
            }
        }
        return resultStr;
    }

}
