// Stand-in for the side menu library's ResideMenu (com.special.ResideMenu), a modified library
// that is not served. A small working replacement built in code: attachToActivity adds it as an
// overlay on the activity's decor view, hidden; openMenu shows a panel from the left with the
// avatar, the name and one entry per callback, and sets the activity's content back (scaled, and
// turned when 3D is on). The avatar calls callback 6, the name callback 7, each entry its own
// callback; a tap beside the panel or Back closes the menu.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenu extends FrameLayout {

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    public interface ILNOCallBack {
        void onClick();
    }

    public interface ILNOCallBack1 {
        void onClick();
    }

    public interface ILNOCallBack2 {
        void onClick();
    }

    public interface ILNOCallBack3 {
        void onClick();
    }

    public interface ILNOCallBack5 {
        void onClick();
    }

    public interface ILNOCallBack6 {
        void onClick();
    }

    public interface ILNOCallBack7 {
        void onClick();
    }

    private final LinearLayout panel;
    private final ImageView avatar;
    private final TextView name;
    private Activity activity;
    private boolean use3D;
    private float scaleValue = 0.5f;

    private ILNOCallBack callBack;
    private ILNOCallBack1 callBack1;
    private ILNOCallBack2 callBack2;
    private ILNOCallBack3 callBack3;
    private ILNOCallBack5 callBack5;
    private ILNOCallBack6 callBack6;
    private ILNOCallBack7 callBack7;

    public ResideMenu(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0x99000000);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeMenu();
            }
        });

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFF34495E);
        panel.setClickable(true);
        int pad = (int) (24 * density);
        panel.setPadding(pad, pad * 2, pad, pad);
        addView(panel, new LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7f),
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        avatar = new ImageView(context);
        avatar.setBackgroundColor(Color.LTGRAY);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = (int) (72 * density);
        panel.addView(avatar, new LinearLayout.LayoutParams(size, size));
        avatar.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeMenu();
                if (callBack6 != null) {
                    callBack6.onClick();
                }
            }
        });

        name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setShadowLayer(3, 0, 0, Color.BLACK);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        name.setPadding(0, (int) (10 * density), 0, (int) (20 * density));
        panel.addView(name);
        name.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeMenu();
                if (callBack7 != null) {
                    callBack7.onClick();
                }
            }
        });

        addItem("我的收藏", new Runnable() {
            public void run() {
                if (callBack5 != null) {
                    callBack5.onClick();
                }
            }
        });
        addItem("播放记录", new Runnable() {
            public void run() {
                if (callBack != null) {
                    callBack.onClick();
                }
            }
        });
        addItem("应用下载", new Runnable() {
            public void run() {
                if (callBack3 != null) {
                    callBack3.onClick();
                }
            }
        });
        addItem("检查更新", new Runnable() {
            public void run() {
                if (callBack1 != null) {
                    callBack1.onClick();
                }
            }
        });
        addItem("设置", new Runnable() {
            public void run() {
                if (callBack2 != null) {
                    callBack2.onClick();
                }
            }
        });
    }

    private void addItem(String title, final Runnable callBack) {
        ResideMenuItem item = new ResideMenuItem(getContext(), title);
        item.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeMenu();
                callBack.run();
            }
        });
        panel.addView(item);
    }

    /** Adds the menu to the activity's decor view, replacing a menu attached before. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof ResideMenu) {
                decor.removeViewAt(i);
            }
        }
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the menu; it comes from the left whatever the direction. */
    public void openMenu(int direction) {
        setVisibility(VISIBLE);
        bringToFront();
        requestFocus();
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setScaleX(scaleValue);
            content.setScaleY(scaleValue);
            content.setRotationY(use3D ? -10 : 0);
        }
    }

    private void closeMenu() {
        setVisibility(GONE);
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setScaleX(1);
            content.setScaleY(1);
            content.setRotationY(0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getVisibility() == VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                closeMenu();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setName(String text) {
        name.setText(text);
    }

    /** The avatar view, for the caller to load the picture into. */
    public ImageView setRimage() {
        return avatar;
    }

    /** The menu panel's background. */
    public void setBackground(int resId) {
        panel.setBackgroundResource(resId);
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    /** How small the activity's content is shown while the menu is open. */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setLBarClickCallBack(ILNOCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLBarClickCallBack1(ILNOCallBack1 callBack) {
        this.callBack1 = callBack;
    }

    public void setLBarClickCallBack2(ILNOCallBack2 callBack) {
        this.callBack2 = callBack;
    }

    public void setLBarClickCallBack3(ILNOCallBack3 callBack) {
        this.callBack3 = callBack;
    }

    public void setLBarClickCallBack5(ILNOCallBack5 callBack) {
        this.callBack5 = callBack;
    }

    public void setLBarClickCallBack6(ILNOCallBack6 callBack) {
        this.callBack6 = callBack;
    }

    public void setLBarClickCallBack7(ILNOCallBack7 callBack) {
        this.callBack7 = callBack;
    }
}
