/*
 * Extends Gallery to shrink and fade each child by how far its center lies from the view's center.
 * Every constructor turns on static transformations, so the framework asks
 * getChildStaticTransformation for each child it draws, and that method supplies the scale and
 * alpha.
 */
package com.android.ruitong.lunbo;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 轮播的封面流：居中的一项正常显示，两侧的项按离中心的距离缩小并变淡
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

	/** 完全离开中心的项的缩放比例 */
	private static final float UNSELECTED_SCALE = 0.8f;
	/** 完全离开中心的项的透明度 */
	private static final float UNSELECTED_ALPHA = 0.6f;

	public FancyCoverFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int width = child.getWidth();
		int height = child.getHeight();
		// A child with zero width has not been laid out yet. Returning false draws it
		// untransformed and avoids dividing by zero below.
		if (width == 0) {
			return false;
		}
		float childCenter = child.getLeft() + width / 2f;
		float center = getWidth() / 2f;
		// 0 在中心，1 表示离中心一整项宽或更远
		float offset = Math.min(1f, Math.abs(childCenter - center) / width);
		// Take a 200px child in a 600px view. At left 300 the child center is 400, giving offset
		// 0.5, scale 0.9 and alpha 0.8. At left 400 or beyond the offset is 1, giving scale 0.8
		// and alpha 0.6.
		float scale = 1f - (1f - UNSELECTED_SCALE) * offset;

		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		t.setAlpha(1f - (1f - UNSELECTED_ALPHA) * offset);
		Matrix matrix = t.getMatrix();
		// Moving the child's center to the origin, scaling, and moving back scales the child about
		// its own center, not its top-left corner.
		matrix.preTranslate(-width / 2f, -height / 2f);
		matrix.postScale(scale, scale);
		matrix.postTranslate(width / 2f, height / 2f);
		return true;
	}

	public static class LayoutParams extends Gallery.LayoutParams {
		public LayoutParams(int w, int h) {
			super(w, h);
		}
	}
}
