// Stand-in for the side menu library's menu entry (com.special.ResideMenu), a modified library
// that is not served: one entry of the menu, a label that can be tapped.
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

public class ResideMenuItem extends TextView {

    public ResideMenuItem(Context context, String title) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        setText(title);
        setTextColor(Color.WHITE);
        setShadowLayer(3, 0, 0, Color.BLACK);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setPadding(0, pad, pad, pad);
        setClickable(true);
    }
}
