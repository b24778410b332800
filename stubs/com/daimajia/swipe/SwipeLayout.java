// Stand-in for the swipe row library's SwipeLayout (com.daimajia.swipe), which is not served.
// A small working replacement: a FrameLayout whose first child is the bottom (revealed) view and
// whose last child is the surface. Dragging the surface sideways from the drag edge opens the row
// (the surface moves aside by the bottom view's width) or closes it; the swipe listeners are told.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** The side the bottom view is revealed from. */
    public enum DragEdge {
        /**
         * This stub has only Left and Right; the library's DragEdge also has Top and Bottom.
         */
        Left, Right
    }

    /** LayDown: the bottom view stays under the surface; PullOut: it moves in with the surface. */
    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private final int touchSlop;
    private DragEdge dragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    /** The surface's sideways offset: 0 closed, -/+ the bottom's width open. */
    private int offset;
    private float downX, downY;
    private int downOffset;
    private boolean dragging;
    private VelocityTracker velocity;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
        setOffset(0);
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** Opens the row at once. */
    public void open() {
        if (getBottomView() == null || offset == openOffset()) {
            return;
        }
        for (SwipeListener l : listeners) {
            l.onStartOpen(this);
        }
        // This stub jumps straight to the open offset and reports onOpen at once, unlike the
        // library, whose open() slides the surface there with an animation by default.
        settle(true);
    }

    /** Closes the row at once. */
    public void close() {
        if (offset == 0) {
            return;
        }
        for (SwipeListener l : listeners) {
            l.onStartClose(this);
        }
        settle(false);
    }

    private void settle(boolean open) {
        setOffset(open ? openOffset() : 0);
        for (SwipeListener l : listeners) {
            if (open) {
                l.onOpen(this);
            } else {
                l.onClose(this);
            }
        }
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int openOffset() {
        View bottom = getBottomView();
        int width = bottom == null ? 0 : bottom.getMeasuredWidth();
        return dragEdge == DragEdge.Right ? -width : width;
    }

    private void setOffset(int value) {
        offset = value;
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface != null) {
            surface.setTranslationX(offset);
        }
        if (bottom != null) {
            // PullOut keeps the bottom view against the surface's edge; LayDown leaves it in place.
            bottom.setTranslationX(showMode == ShowMode.PullOut ? offset - openOffset() : 0);
        }
        for (SwipeListener l : listeners) {
            l.onUpdate(this, offset, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View b = getBottomView();
        if (b != null) {
            // The bottom view sits at the drag edge with its own width.
            int w = b.getMeasuredWidth();
            int x = dragEdge == DragEdge.Right ? getWidth() - getPaddingRight() - w : getPaddingLeft();
            b.layout(x, b.getTop(), x + w, b.getBottom());
        }
        if (offset != 0) {
            offset = openOffset();
        }
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(offset);
        }
        if (b != null) {
            b.setTranslationX(showMode == ShowMode.PullOut ? offset - openOffset() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getBottomView() == null) {
            return super.onTouchEvent(ev);
        }
        if (velocity != null) {
            velocity.addMovement(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkDragStart(ev)) {
                    int open = openOffset();
                    int value = downOffset + (int) (ev.getX() - downX);
                    setOffset(open < 0 ? Math.max(open, Math.min(0, value)) : Math.min(open, Math.max(0, value)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // This stub settles by position alone, and the velocity measured here only
                    // goes to onHandRelease. The library also opens or closes the row on a fast
                    // enough fling, whatever the position.
                    float xvel = 0, yvel = 0;
                    if (velocity != null) {
                        velocity.computeCurrentVelocity(1000);
                        xvel = velocity.getXVelocity();
                        yvel = velocity.getYVelocity();
                    }
                    for (SwipeListener l : listeners) {
                        l.onHandRelease(this, xvel, yvel);
                    }
                    // Settle on the nearer end.
                    settle(offset != 0 && Math.abs(offset) * 2 >= Math.abs(openOffset()));
                } else if (offset != 0 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    close();
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
        if (velocity != null) {
            velocity.recycle();
        }
        velocity = VelocityTracker.obtain();
        velocity.addMovement(ev);
    }

    private void endTouch() {
        dragging = false;
        if (velocity != null) {
            velocity.recycle();
            velocity = null;
        }
    }

    /** A sideways move past the touch slop starts a drag and tells the listeners. */
    private boolean checkDragStart(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && getBottomView() != null) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            boolean opening = (dragEdge == DragEdge.Right) == (dx < 0);
            for (SwipeListener l : listeners) {
                if (opening) {
                    l.onStartOpen(this);
                } else {
                    l.onStartClose(this);
                }
            }
        }
        return dragging;
    }
}
