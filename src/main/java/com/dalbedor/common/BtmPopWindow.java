/*
 * Shows a content view as a full-width popup at the bottom of the screen, dimming the anchor view
 * passed to Show while it is open and fading it back on dismiss. A registered interface can veto
 * dismissal, in which case a warning is shown and the popup stays open.
 */
package com.dalbedor.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.comproject.R;

/**
 * 带自定义视图的底部弹出窗口
 */
public class BtmPopWindow extends PopupWindow
{
    /** 显示PopupWindow时，使父视图变暗 */
    private View showAtView = null;
    public interface BtmPopWindowInterface
    {
        public boolean IsForbidToDismiss();
        public void ShowForbidWarning();     //显示禁止消失窗口的提示
    }
    private BtmPopWindowInterface mBtmPopWindowInterface = null;

    public BtmPopWindow(View contentView)
    {
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        // A non-null background drawable, even one with no bitmap, lets PopupWindow route outside
        // touches and the back key to dismiss() on platform versions that need a background for
        // this.
        setBackgroundDrawable(new BitmapDrawable(contentView.getResources(), (Bitmap)null));
        setAnimationStyle(R.style.popupwindow_anim);
    }

    public void Show(View showAtView)
    {
        if(showAtView != null)
        {
            // The anchor is kept so dismiss() can restore its alpha; a null anchor shows nothing.
            this.showAtView = showAtView;
            showAtLocation(this.showAtView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Fades from full opacity to 0.4 over 400 ms; fillAfter holds 0.4 until dismiss() runs
            // the reverse animation.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.4f);
            animation.setDuration(400);
            animation.setFillBefore(false);
            animation.setFillAfter(true);
            this.showAtView.startAnimation(animation);
        }
    }

    @Override
    public void dismiss()
    {
        // Outside touches and the back key also end up here, so the veto covers them too.
        if(mBtmPopWindowInterface != null && mBtmPopWindowInterface.IsForbidToDismiss()) mBtmPopWindowInterface.ShowForbidWarning();
        else
        {
            if(showAtView != null)
            {
                AlphaAnimation animation = new AlphaAnimation(0.4f, 1.0f);
                animation.setDuration(400);
                animation.setFillBefore(false);
                animation.setFillAfter(true);
                showAtView.startAnimation(animation);
            }
            super.dismiss();
        }
    }

    public void SetInterface(BtmPopWindowInterface btmPopWindowInterface)
    {
        this.mBtmPopWindowInterface = btmPopWindowInterface;
    }
}
