/*
 * Title bar widget that inflates a fixed layout holding a title, left and right areas that each
 * have text and an icon, and an unread marker. A click on the left or right area reaches the
 * registered callback only when that area shows an icon or non-empty text. Setters change text,
 * icon backgrounds and visibility. Setting an icon resource also makes the icon visible and
 * therefore clickable.
 */
package com.dalbedor.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.comproject.R;

/** 自定义头部导航控件
 */
public class TopCtrlBar extends RelativeLayout
{
    private TextView tv_title;
    private TextView tv_lText;
    private TextView tv_rText;
    private ImageView iv_lIcon;
    private ImageView iv_rIcon;
    private ImageView iv_unread;
    private LinearLayout layout_topCtrlBar;
    private LinearLayout layout_lBar;
    private LinearLayout layout_rBar;

    public interface ILBarClickCallBack
    {
        void onClick();
    }
    public interface IRBarClickCallBack
    {
        void onClick();
    }
    /**
     * Both stay null until set, and clicks are ignored while they are null.
     */
    ILBarClickCallBack iLBarClickCallBack = null;
    IRBarClickCallBack iRBarClickCallBack = null;

    public TopCtrlBar(Context context)
    {
        this(context, null);
    }

    public TopCtrlBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        InitView();
    }

    /**
     * Runs from the constructor, so every view reference is set before any setter can be called;
     * each id must exist in the inflated layout.
     */
    private void InitView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_topctrlbar, this, true);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_lText = (TextView)findViewById(R.id.tv_lText);
        tv_rText = (TextView)findViewById(R.id.tv_rText);
        iv_lIcon = (ImageView)findViewById(R.id.iv_lIcon);
        iv_rIcon = (ImageView)findViewById(R.id.iv_rIcon);
        layout_lBar = (LinearLayout)findViewById(R.id.layout_lBar);
        layout_rBar = (LinearLayout)findViewById(R.id.layout_rBar);
        layout_topCtrlBar = (LinearLayout)findViewById(R.id.layout_topCtrlBar);
        iv_unread = (ImageView)findViewById(R.id.iv_unread);

        // The listener fields are initialised after super() returns and before InitView runs, so
        // they are non-null here.
        layout_lBar.setOnClickListener(this.lBarClickListener);
        layout_rBar.setOnClickListener(this.rBarClickListener);
    }

    View.OnClickListener lBarClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // An area counts as empty only when its icon is GONE and its text equals the empty
            // string; an INVISIBLE icon still lets the click through.
            if((iv_lIcon.getVisibility() == GONE) && (tv_lText.getText().equals(""))) return;
            if(iLBarClickCallBack != null) iLBarClickCallBack.onClick();
        }
    };
    View.OnClickListener rBarClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if((iv_rIcon.getVisibility() == GONE) && (tv_rText.getText().equals(""))) return;
            if(iRBarClickCallBack != null) iRBarClickCallBack.onClick();
        }
    };

    public void setLBarClickCallBack(ILBarClickCallBack iLeftCallBack)
    {
        this.iLBarClickCallBack = iLeftCallBack;
    }

    public void setRBarClickCallBack(IRBarClickCallBack iRightCallBack)
    {
        this.iRBarClickCallBack = iRightCallBack;
    }

    public void SetTitle(String title)
    {
        tv_title.setText(title);
    }

    public LinearLayout getLayout_topCtrlBar()
    {
        return layout_topCtrlBar;
    }

    /**
     * This replaces only the stored reference; the given layout is not added to the view tree.
     */
    public void setLayout_topCtrlBar(LinearLayout layout_topCtrlBar)
    {
        this.layout_topCtrlBar = layout_topCtrlBar;
    }

    public void SetLText(String text)
    {
        this.tv_lText.setText(text);
    }

    public void SetRText(String text)
    {
        this.tv_rText.setText(text);
    }

    /**
     * The resource is set as the icon's background, not its image, and the icon is made visible,
     * so the left area becomes clickable even with empty text.
     */
    public void SetLIconBgResource(int resId)
    {
        this.iv_lIcon.setBackgroundResource(resId);
        this.iv_lIcon.setVisibility(VISIBLE);
    }

    public void SetRIconBgResource(int resId)
    {
        this.iv_rIcon.setBackgroundResource(resId);
        this.iv_rIcon.setVisibility(VISIBLE);
    }

    /**
     * Passing GONE while the left text is empty makes the left area ignore clicks.
     */
    public void SetLIconVisibility(int visibility)
    {
        this.iv_lIcon.setVisibility(visibility);
    }

    public void SetRIconVisibility(int visibility)
    {
        this.iv_rIcon.setVisibility(visibility);
    }

    public void SetUnReadVisibility(int visibility)
    {
        this.iv_unread.setVisibility(visibility);
    }
}
