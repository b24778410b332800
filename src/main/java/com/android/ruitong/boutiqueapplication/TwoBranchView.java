/*
 * A two-button switch bar inflated from a layout, with an unread dot beside each button. One
 * button is marked selected at a time, starting with the left. A click moves the selection to that
 * button and, if the view's Context implements twoBranchInterface, calls the matching callback.
 * Callers set the labels, read which side is selected, and show or hide each dot.
 */
package com.android.ruitong.boutiqueapplication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.ruitong.R;

public class TwoBranchView extends LinearLayout{

    Button btn_left;
    Button btn_right;
    ImageView iv_unread_left;
    ImageView iv_unread_right;

    public TwoBranchView(Context context) {
        this(context,null);
    }

    public TwoBranchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_two_branch,this,true);
        btn_left = (Button)findViewById(R.id.btn_branch_left);
        btn_right = (Button)findViewById(R.id.btn_branch_right);
        iv_unread_left = (ImageView) findViewById(R.id.iv_unread_left);
        iv_unread_right = (ImageView) findViewById(R.id.iv_unread_right);
        // The left button starts selected, so isLeftSelected is true before any click.
        btn_left.setSelected(true);

        btn_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_left.setSelected(true);
                btn_right.setSelected(false);
                // The callback goes to the Context the view was created with; without the
                // interface, a click only changes the selection.
                if(getContext() instanceof twoBranchInterface){
                    ((twoBranchInterface)getContext()).onLeftBtnClick();
                }
            }
        });
        // This is looked up again by id and resolves to the same button stored in btn_right.
        findViewById(R.id.btn_branch_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_left.setSelected(false);
                btn_right.setSelected(true);
                if(getContext() instanceof twoBranchInterface){
                    ((twoBranchInterface)getContext()).onRightBtnClick();
                }
            }
        });
    }
    public void setLeftText(String text){
        btn_left.setText(text);
    }
    public void setRightText(String text){
        btn_right.setText(text);
    }
    public boolean isLeftSelected(){
        return btn_left.isSelected();
    }
    public boolean isRightSelected(){
        return btn_right.isSelected();
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the dot beside the left button.
     */
    public void setLeftUnReadRemindVisibility(int visibility) {
        this.iv_unread_left.setVisibility(visibility);
    }

    public void setRightUnReadRemindVisibility(int visibility) {
        this.iv_unread_right.setVisibility(visibility);
    }

    /**
     * The callbacks run after the selection has already changed, so isLeftSelected shows the new
     * choice inside them.
     */
    public interface twoBranchInterface{
        void onLeftBtnClick();
        void onRightBtnClick();
    }
}
