/*
 * Builds one child per adapter item on every reset and rebuilds them whenever the adapter reports
 * a change. onLayout places the children side by side, starting at the left padding minus
 * mScrollX. Every touch goes to a GestureDetector: drags shift the children and clamp mScrollX
 * between 0 and the content width minus the view width, and a tap reports the child under the
 * finger as an item click.
 */
package com.android.ruitong.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A one-row list: the adapter's views side by side, scrolled sideways by dragging; a tap reports
 * the item to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter;
	/**
	 * Pixels scrolled from the start, kept within range by scrollByX. onLayout subtracts it, so a
	 * new layout keeps the scroll position.
	 */
	private int mScrollX = 0;
	private final GestureDetector mGesture;
	/**
	 * Any data change or invalidation rebuilds every child from the adapter.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is what lets the detector go on to report scrolls and
				// taps for this gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the current x, so dragging the finger left is
				// positive and reveals later items.
				scrollByX((int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// reset adds one child per item in order, so a child's index is its adapter
				// position.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering first stops the old adapter from triggering rebuilds of this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// Runs for a null adapter too, which just clears the children.
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void reset() {
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// Every item view is created at once with no recycled view, so the cost grows with
				// the adapter's count.
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// An item view without params gets wrap-content width and full height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// Adding with layout requests suppressed avoids one layout pass per child; the
				// single requestLayout below covers them all.
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	private void scrollByX(int dx) {
		// The last child's right edge is shifted by the scroll, so adding mScrollX gives the full
		// content width. Example: a 300px view with three 150px children scrolled 50 gives content
		// 450 and max 150. A drag of 200 then stops at 150 and shifts the children left by 100.
		int contentWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + mScrollX;
		int max = Math.max(0, contentWidth - getWidth());
		int next = Math.max(0, Math.min(max, mScrollX + dx));
		if (next != mScrollX) {
			int delta = next - mScrollX;
			mScrollX = next;
			for (int i = 0; i < getChildCount(); i++) {
				// Offsetting moves the drawn children without a new layout. A later onLayout
				// places them at the same spots from mScrollX.
				getChildAt(i).offsetLeftAndRight(-delta);
			}
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children take their own preferred width. Their height is capped at this view's height,
		// or left free when the parent gives no limit.
		int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// An exact height keeps what super measured. Otherwise the height wraps the tallest child
		// plus padding; the width always comes from super.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			setMeasuredDimension(getMeasuredWidth(), maxHeight + getPaddingTop() + getPaddingBottom());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft() - mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// super is not called, so children never receive touch events themselves. The detector's
		// result decides whether later events of the gesture arrive.
		return mGesture.onTouchEvent(ev);
	}
}
