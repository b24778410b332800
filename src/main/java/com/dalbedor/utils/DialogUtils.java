/*
 * Static helper that builds, but does not show, an AlertDialog with a title, a message and two
 * buttons.
 */
package com.dalbedor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具
 * 
 */
public final class DialogUtils
{
    /**
     * The private constructor means no instances are made.
     */
    private DialogUtils()
    {

    }

    /**
     * 简单对话框，texts[0]为确定按钮，texts[1]为取消按钮；返回的对话框尚未显示
     */
    public static AlertDialog builderSimpleDialog(Context context, String title, String message,
        DialogInterface.OnClickListener listener, String[] texts)
    {
        // texts needs at least two entries. The single listener receives both buttons and tells
        // them apart by its which argument, BUTTON_POSITIVE or BUTTON_NEGATIVE.
        return new AlertDialog.Builder(context).setTitle(title)
            .setMessage(message)
            .setPositiveButton(texts[0], listener)
            .setNegativeButton(texts[1], listener)
            .create();
    }
}
