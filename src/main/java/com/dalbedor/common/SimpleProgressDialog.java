/*
 * Modal loading dialog with an optional message, whose back-key and outside-touch cancelling are
 * set by constructor flags. show(int) also schedules a one-shot timeout that calls timeArrive on
 * the callback, and dismiss() clears any pending timeout from the shared Handler.
 */
package com.dalbedor.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.comproject.R;

/**
 * 加载进度框
 */
public class SimpleProgressDialog extends Dialog
{
    private boolean canBackPressedCancel = false;           //按back键可以取消
    private boolean canTouchOutsideCancel = false;          //可以触碰外边取消
    private final TextView textView;                        //加载进度框提示文字
    private DialogBackCallback mCallback = null;            //back键回调

    /**
     * 按back键回调接口
     */
    public interface DialogBackCallback
    {
        void dialogBack(SimpleProgressDialog dialog);       //back键回调
        void timeArrive();        //等待时间到达
    }

    public SimpleProgressDialog(Context context, boolean canBackPressedCancel, boolean
            canTouchOutsideCancel, CharSequence text, DialogBackCallback callback) {
        super(context, R.style.dialog_with_alpha);
        this.canBackPressedCancel = canBackPressedCancel;
        this.canTouchOutsideCancel = canTouchOutsideCancel;
        this.mCallback = callback;
        setContentView(R.layout.layout_loading_dialog);
        textView = (TextView) findViewById(R.id.tv_text_loadingDlg);
        // Null or empty text keeps the layout's default message.
        if (!TextUtils.isEmpty(text)) textView.setText(text);
        setCancelable(this.canBackPressedCancel);
        setCanceledOnTouchOutside(canTouchOutsideCancel);
        // A Handler built with no arguments binds to the constructing thread's Looper, so the
        // dialog must be created on a thread that has one, such as the UI thread.
        mHandler = new Handler();
    }

    Handler mHandler;

    @Override
    public void show()
    {
        super.show();
    }

    /**
     * totaltime is in seconds: show(5) posts the timeout after 5000 ms. Each call posts another
     * timeout without removing earlier ones.
     */
    public void show(int totaltime)
    {
        super.show();
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (mCallback != null) mCallback.timeArrive();
            }
        }, totaltime * 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing every callback stops a pending timeArrive from firing after the dialog is gone;
        // cancel() also passes through here.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed()
    {
        // The else branch tells the callback so it can decide. super.onBackPressed() cancels a
        // cancelable dialog, and setCanceledOnTouchOutside(true) makes it so, so it is called
        // only when touch-outside cancelling is off, where setCancelable(false) holds.
        if (canBackPressedCancel) {
            // cancel() dismisses through the overridden dismiss(), so pending timeouts are cleared
            // as well.
            if (this.isShowing()) this.cancel();
        } else {
            if (!canTouchOutsideCancel) super.onBackPressed();
            if (mCallback != null) mCallback.dialogBack(SimpleProgressDialog.this);
        }
    }

    /**
     * Can be called while the dialog is showing to update the message.
     */
    public void SetContentText(String text)
    {
        if(textView != null) textView.setText(text);
    }
}
