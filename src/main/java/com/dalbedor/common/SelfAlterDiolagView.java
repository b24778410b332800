/*
 * Inflates a layout resource into itself so it can serve as an AlertDialog's custom view, and
 * dismisses that dialog, if still showing, when the view leaves its window.
 */
package com.dalbedor.common;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/** 自定义视图为参数的AlertDialog
 */
public class SelfAlterDiolagView extends LinearLayout
{
    private View contenView = null;
    private AlertDialog alterDialog = null;

    public SelfAlterDiolagView(Context context, AttributeSet attrs, int resId)
    {
        super(context, attrs);
        // With attachToRoot true, inflate returns the root, so contenView is this view itself
        // rather than the layout's top element.
        contenView = LayoutInflater.from(this.getContext()).inflate(resId, this, true);
    }

    public SelfAlterDiolagView(Context context, int resId)
    {
        this(context, null, resId);
    }

    public void SetAlterDialog(AlertDialog aDialog)
    {
        this.alterDialog = aDialog;
    }

    public View GetContentView()
    {
        return this.contenView;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        if(alterDialog != null && alterDialog.isShowing()) alterDialog.dismiss();
        super.onDetachedFromWindow();
    }
}
