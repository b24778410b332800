/*
 * Base Activity that gives subclasses a shared message handler, a title bar found when first
 * needed, and a loading dialog with an optional timeout. Results reach the activity as messages on
 * baseHandler whose what codes are the hash codes of the LOADING_ strings. handleMessage routes
 * each code to an overridable hook and then passes every message to OtherHandlerMsgMethod. The
 * dialog, its timeout handler and baseHandler share state: showing with a timeout arms a timer,
 * and any dismissal, finish or destroy clears it. baseHandler is set only in onCreate, so the
 * dialog methods and GetBaseHandler depend on onCreate having run. Launches and finish add slide
 * transitions.
 */
package com.dalbedor.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalbedor.common.SimpleProgressDialog;
import com.dalbedor.common.TopCtrlBar;
import com.dalbedor.utils.StringUtils;
import com.example.comproject.R;

/**
 * Activity的基类，需要使用TopCtrlBar、Handler的可以继承此类。
 */
@SuppressLint("NewApi")
public class BaseActivity extends Activity
{
    /**
     * 操作超时
     */
    public final String LOADING_TIME_OUT = "LOADING_TIME_OUT";

    /**
     * 操作成功
     */
    public final String LOADING_SUCCESE = "LOADING_SUCCESE";

    /**
     * 操作异常
     */
    public final String LOADING_EXCEPTION = "LOADING_EXCEPTION";

    /**
     * 操作失败
     */
    public final String LOADING_FAIL = "LOADING_FAIL";

    /**
     * 点击取消按钮
     */
    public final String LOADING_CANCEL = "LOADING_CANCEL";

    /**
     * 隐藏
     */
    public final String LOADING_DISMISS = "LOADING_DISMISS";

    /**
     * 更新Text
     */
    public final String LOADING_UPDATE_TEXT = "LOADING_UPDATE_TEXT";

    /**
     * 顶部标题栏
     */
    protected TopCtrlBar topCtrlBar;

    /**
     * 控制加载动画
     */
    protected SimpleProgressDialog basePrgDialog;

    /**
     * handler基类
     */
    protected Handler baseHandler = null;

    /**
     * handler Timeout
     */
    private Handler loadLimitHandler = new Handler();

    /**
     * The handler is built after super.onCreate; until then baseHandler is null, yet the dialog
     * listeners and UpdatePrgDialogText post to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        baseHandler = CreateHandler();
    }

    /**
     * 创建一个Handler
     */
    private Handler CreateHandler()
    {
        // The no-argument Handler constructor binds to the looper of the thread running onCreate,
        // the activity's main thread, so messages sent from worker threads are handled on the UI
        // thread.
        return new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Each code is the String hashCode of a LOADING_ constant, which the
                // String.hashCode definition fixes, so any class holding the activity can send,
                // for example, LOADING_FAIL.hashCode().
                if (msg.what == LOADING_SUCCESE.hashCode())
                {
                    LoadingSucceseMethod();
                }
                else if (msg.what == LOADING_FAIL.hashCode())
                {
                    String failReason = null;
                    // A fail message whose obj is missing or is not a String yields a null reason,
                    // which LoadingFailMethod replaces with the default text.
                    if ((msg.obj != null) && (msg.obj instanceof String))
                    {
                        failReason = (String) msg.obj;
                    }
                    LoadingFailMethod(failReason);
                }
                else if (msg.what == LOADING_EXCEPTION.hashCode())
                {
                    Exception exception = null;
                    // instanceof is false for null, so a message without obj also passes null to
                    // the hook.
                    if (msg.obj instanceof Exception)
                    {
                        exception = (Exception) msg.obj;
                    }
                    LoadingExceptionMethod(exception);
                }
                else if (msg.what == LOADING_TIME_OUT.hashCode())
                {
                    LoadingTimeOutMethod();
                }
                else if (msg.what == LOADING_CANCEL.hashCode())
                {
                    LoadingCancelMethod();
                }
                else if (msg.what == LOADING_DISMISS.hashCode())
                {
                    // Any dismissal, whether by the user, by DismisLoading or by the timeout
                    // itself, drops the pending timeout runnable so it cannot later close a newer
                    // dialog.
                    loadLimitHandler.removeCallbacksAndMessages(null);
                    LoadingDismissMethod();
                }
                else if (msg.what == LOADING_UPDATE_TEXT.hashCode())
                {
                    // The update is dropped if the dialog has closed by the time the message is
                    // handled; obj holds the text set by UpdatePrgDialogText.
                    if (basePrgDialog != null && basePrgDialog.isShowing())
                    {
                        basePrgDialog.SetContentText(msg.obj.toString());
                    }
                }
                // Runs for every message, including the ones handled above, so a subclass with its
                // own what codes must keep them distinct from these hash codes.
                OtherHandlerMsgMethod(msg);
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 获取BaseHandler，方便其他类调用BaseHandler
     */
    public Handler GetBaseHandler()
    {
        // Returns null if called before onCreate has run.
        return baseHandler;
    }

    /**
     * 操作成功，此方法由子类实现具体功能
     */
    protected void LoadingSucceseMethod()
    {
    }

    /**
     * 操作失败，此方法可以被子类重写，实现特定功能
     * 
     * @param failReason 失败原因
     */
    protected void LoadingFailMethod(String failReason)
    {
        // Shows the given reason, or the opt_fail string when the reason is null or empty.
        Toast.makeText(
            getApplicationContext(),
            StringUtils.isEmpty(failReason) ? getString(R.string.opt_fail) : failReason,
            Toast.LENGTH_SHORT).show();
    }

    /**
     * 操作异常，此方法可以被子类重写，实现特定功能
     * 
     * @param exception 异常
     */
    protected void LoadingExceptionMethod(Exception exception)
    {
        String msg = getString(R.string.opt_exception_occurred);
        if (exception != null)
        {
            msg = exception.getMessage();
        }
    }

    /**
     * 操作超时，此方法可以被子类重写，实现特定功能
     */
    protected void LoadingTimeOutMethod()
    {

    }

    /**
     * 操作取消，此方法可以被子类重写，实现特定功能
     */
    protected void LoadingCancelMethod()
    {
    }

    /**
     * Dismis()隐藏时，此方法可以被子类重写，实现特定功能
     */
    protected void LoadingDismissMethod()
    {
    }

    /**
     * 处理其他消息，此方法可以被子类重写，实现特定功能
     * 
     * @param msg
     */
    protected void OtherHandlerMsgMethod(Message msg)
    {
    }

    /**
     * Each launch variant applies the same enter and exit animation pair right after starting;
     * finish uses a different pair.
     */
    @Override
    public void startActivity(Intent intent)
    {
        super.startActivity(intent);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    public void startActivity(Intent intent, Bundle options)
    {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options)
    {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Looks the bar up once the layout is in place, which also attaches its click callbacks.
        FindTopCtrlBar();
    }

    /**
     * 初始化topCtrlBar
     */
    private void FindTopCtrlBar()
    {
        // If no bar was found, the field stays null and the next call searches again.
        if (topCtrlBar == null)
        {
            topCtrlBar = (TopCtrlBar) findViewById(R.id.topCtrlBar);

            // Click callbacks are attached only here, so they are set exactly once per bar
            // instance; a layout without a bar gets none.
            if (topCtrlBar != null)
            {
                SetTopBarClick();
            }
        }
    }

    /**
     * 清除顶部标签栏背景，通过背景透明的方式，实现顶部沉浸式ActionBar，上层需沉浸式Act主题
     */
    public void ClearTopBarBackgroud()
    {
        // Like the setters below, it finds the bar first, so it works from onCreate once
        // setContentView has run, before onStart has looked up the bar.
        FindTopCtrlBar();

        // Only the background of the bar's inner layout is changed, letting the content beneath
        // show through.
        topCtrlBar.getLayout_topCtrlBar().setBackgroundResource(android.R.color.transparent);
    }

    /**
     * 设置topCtrlBar的标签文字
     * 
     * @param title
     */
    protected void SetTopBarTitle(String title)
    {
        FindTopCtrlBar();
        topCtrlBar.SetTitle(title);
    }

    /**
     * 设置topCtrlBar左边的文字
     * 
     * @param leftText
     */
    protected void SetTopBarLeftText(String leftText)
    {
        FindTopCtrlBar();
        topCtrlBar.SetLText(leftText);
    }

    /**
     * 设置topCtrlBar右边的文字
     * 
     * @param rightText
     */
    protected void SetTopBarRightText(String rightText)
    {
        FindTopCtrlBar();

        topCtrlBar.SetRText(rightText);
    }

    /**
     * topCtrlBar左边图标
     * 
     * @param resid
     */
    protected void SetTopBarLeftIcon(int resid)
    {
        FindTopCtrlBar();

        topCtrlBar.SetLIconBgResource(resid);

    }

    /**
     * topCtrlBar右边图标
     * 
     * @param resid
     */
    protected void SetTopBarRightIcon(int resid)
    {

        FindTopCtrlBar();

        topCtrlBar.SetRIconBgResource(resid);
    }

    /**
     * 设置topCtrlBar左边图标显示状态
     * 
     * @param Visibility
     */
    protected void SetTopBarLeftIconVisibility(int Visibility)
    {
        FindTopCtrlBar();
        topCtrlBar.SetLIconVisibility(Visibility);
    }

    /**
     * 设置topCtrlBar右边图标显示状态
     * 
     * @param Visibility
     */
    protected void SetTopBarRightIconVisibility(int Visibility)
    {
        FindTopCtrlBar();
        topCtrlBar.SetRIconVisibility(Visibility);
    }

    /**
     * 设置未读数量显示
     * 
     * @param Visibility
     */
    public void SetUnReadVisibility(int Visibility)
    {
        FindTopCtrlBar();
        topCtrlBar.SetUnReadVisibility(Visibility);
    }

    /**
     * @description左点击
     */
    public interface ITopBarLeftClick
    {
        void onClick();
    }

    /**
     * Read at click time by the bar callback, so it can be set before or after the bar is found;
     * while it is null, left clicks fall back to onBackPressed.
     */
    private ITopBarLeftClick iTopBarLeftClick = null;

    protected void SetTopBarLeftClick(ITopBarLeftClick lclick)
    {
        iTopBarLeftClick = lclick;
    }

    /**
     * @description右点击
     */
    public interface ITopBarRightClick
    {
        void onClick();
    }

    /**
     * While this is null, right clicks do nothing.
     */
    private ITopBarRightClick iTopBarRightClick = null;

    protected void SetTopBarRightClick(ITopBarRightClick lclick)
    {
        iTopBarRightClick = lclick;
    }

    /**
     * 设置topCtrlBar点击
     */
    private void SetTopBarClick()
    {
        topCtrlBar.setLBarClickCallBack(new TopCtrlBar.ILBarClickCallBack()
        {

            @Override
            public void onClick()
            {
                if (iTopBarLeftClick != null)
                {
                    iTopBarLeftClick.onClick();
                }
                else
                {
                    // Without a listener, the left button acts like the back key.
                    onBackPressed();
                }
            }
        });

        topCtrlBar.setRBarClickCallBack(new TopCtrlBar.IRBarClickCallBack()
        {

            @Override
            public void onClick()
            {
                if (iTopBarRightClick != null)
                {
                    iTopBarRightClick.onClick();
                }
            }
        });
    }

    /**
     * @description back()点击
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * finish()
     */
    @Override
    public void finish()
    {
        // Closes the loading dialog and clears its timeout before the activity finishes; the
        // closing animation is applied after super.finish.
        DismisLoading();
        super.finish();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    public void Superfinish()
    {
        // Skips the closing animation; a showing loading dialog is only closed in onDestroy.
        super.finish(); // 调用父类的finish()方法，但不实现动画
    }

    @Override
    protected void onDestroy()
    {
        // A loading dialog still showing, e.g. after Superfinish or a destroy without finish,
        // is closed with its timeout so neither outlives the activity.
        DismisLoading();
        super.onDestroy();
    }

    /**
     * 显示进度条
     * 
     * @param text 显示的信息
     * @param cancelByBack 通过back请求是否取消进度
     * @param cancelByOther 通过点击空白处取消进度
     */
    private void ShowLoading(CharSequence text, boolean cancelByBack, boolean cancelByOther)
    {
        if (text == null)
        {
            text = getString(R.string.opt_going);
        }
        // The cancel flags and listeners are applied when the dialog is created here, which is
        // whenever none is showing; calls while it shows reuse it and change only its text.
        if (basePrgDialog == null || !basePrgDialog.isShowing())
        {
            // The new dialog replaces the field, so a dialog that was built but never shown, such
            // as one from UpdatePrgDialogText, is dropped.
            basePrgDialog = new SimpleProgressDialog(BaseActivity.this, cancelByBack, cancelByOther, text, null);
            basePrgDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    // Cancelling by back key or outside touch, when the flags allow it, or through
                    // CancelLoading, reaches LoadingCancelMethod through the handler.
                    baseHandler.sendEmptyMessage(LOADING_CANCEL.hashCode());
                }
            });
            basePrgDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    // Every dismissal posts LOADING_DISMISS, which clears the timeout and calls
                    // LoadingDismissMethod.
                    baseHandler.sendEmptyMessage(LOADING_DISMISS.hashCode());
                }
            });
        }
        else
        {
            // The text update is queued and applies if the dialog still shows when handled.
            UpdatePrgDialogText(text);
        }
        // Both branches reach this point: a freshly built dialog is shown here, and one that is
        // already showing is left as it is.
        if (!basePrgDialog.isShowing())
        {
            basePrgDialog.show();
        }

    }

    /**
     * 显示进度条，超时(dismis)
     * 
     * @param text 显示的信息
     * @param second 单位：秒，默认：20s
     * @param cancelByBack 通过back请求是否取消进度
     * @param cancelByOther 通过点击其他处取消进度
     */
    public void ShowTimeOutLoading(CharSequence text, int second, boolean cancelByBack, boolean cancelByOther)
    {
        // The dialog is shown before the timer is armed; calling again while it shows keeps the
        // dialog, queues the new text and restarts the timer.
        ShowLoading(text, cancelByBack, cancelByOther);
        SetProgressTimeout(second);
    }

    /**
     * 设置进度条外部触摸是否取消，back返回是否取消
     * 
     * @param cancelable true:可取消，false:不可取消
     */
    public void SetLoadingCancelable(boolean cancelable)
    {
        if (basePrgDialog != null)
        {
            // This affects only the current dialog; the next dialog that ShowLoading builds takes
            // its flags from that call.
            basePrgDialog.setCancelable(cancelable);
        }
    }

    /**
     * 设置进度条点击外部，允许取消
     * 
     * @param cancel true:可取消，false:不可取消
     */
    public void SetLoadingCanceledOnTouchOutside(boolean cancel)
    {
        if (basePrgDialog != null)
        {
            basePrgDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * 更新进度条文字
     * 
     * @param text 要显示的内容
     */
    public void UpdatePrgDialogText(CharSequence text)
    {
        // With no dialog yet there is nothing to update, so the text goes straight into a newly
        // built one.
        if (basePrgDialog == null)
        {
            // A dialog created here has no cancel or dismiss listeners and is not shown;
            // ShowLoading replaces it with one that has them.
            basePrgDialog = new SimpleProgressDialog(BaseActivity.this, false, false, text, null);
        }
        else
        {
            // Otherwise the change is posted to baseHandler, so callers on any thread have it
            // applied on the handler's thread.
            Message updateMsg = new Message();
            updateMsg.what = LOADING_UPDATE_TEXT.hashCode();
            updateMsg.obj = text;
            baseHandler.sendMessage(updateMsg);
        }
    }

    /**
     * 取消进度
     */
    public void CancelLoading()
    {
        // 取消超时
        loadLimitHandler.removeCallbacksAndMessages(null);
        // 取消加载
        if (basePrgDialog != null && basePrgDialog.isShowing())
        {
            // cancel fires the cancel listener, so LoadingCancelMethod runs, and it also closes
            // the dialog.
            basePrgDialog.cancel();
        }
    }

    /**
     * 隐藏，超时，调用onDismis()
     */
    public void DismisLoading()
    {
        // 隐藏超时
        loadLimitHandler.removeCallbacksAndMessages(null);
        // 隐藏加载
        if (basePrgDialog != null && basePrgDialog.isShowing())
        {
            // dismiss fires only the dismiss listener, so LoadingDismissMethod follows but
            // LoadingCancelMethod does not.
            basePrgDialog.dismiss();
        }
    }

    /**
     * 设置加载超时时间，超时dismis();
     * 
     * @param second 进度条超时时间，单位：秒，默认：20s
     */
    private void SetProgressTimeout(int second)
    {
        // Only one timeout is pending at a time; any earlier one is dropped before the new one is
        // armed.
        loadLimitHandler.removeCallbacksAndMessages(null);
        // Zero or negative values fall back to the 20-second default.
        second = second <= 0 ? 20 : second;
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Nothing happens if the dialog already closed; otherwise dismissing it also posts
                // LOADING_DISMISS, and LOADING_TIME_OUT follows for LoadingTimeOutMethod.
                if (basePrgDialog != null && basePrgDialog.isShowing())
                {
                    basePrgDialog.dismiss();
                    baseHandler.sendEmptyMessage(LOADING_TIME_OUT.hashCode());
                }
            }
        };
        // Multiplying by 1000 gives milliseconds: 0 becomes 20 and then 20000 ms, and 5 becomes
        // 5000 ms.
        loadLimitHandler.postDelayed(runnable, second * 1000);
    }
}
