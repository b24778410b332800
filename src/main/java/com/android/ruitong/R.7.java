package com.android.ruitong;

public final class R {

	public static final class styleable {
		public static final int[] CircleImageView = { 0x7f010024, 0x7f010025,
				0x7f010026 };
		public static final int CircleImageView_border_width = 0;
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_background = 2;

		public static final int[] FlingGalleryView = { 0x7f010027 };
		public static final int FlingGalleryView_defaultScreen = 0;
		public static final int[] FancyCoverFlow = { 0x7f010028, 0x7f010029,
				0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d };
		public static final int FancyCoverFlow_unselectedAlpha = 0;
		public static final int FancyCoverFlow_unselectedSaturation = 1;
		public static final int FancyCoverFlow_unselectedScale = 2;
		public static final int FancyCoverFlow_maxRotation = 3;
		public static final int FancyCoverFlow_scaleDownGravity = 4;
		public static final int FancyCoverFlow_actionDistance = 5;

		public static final int[] batteryState = { 0x7f01002e };
		public static final int batteryState_state_incharge = 0;

		public static final int[] lyricView = { 0x7f01002f, 0x7f010030 };
		public static final int lyricView_textColor = 0;
		public static final int lyricView_textSize = 1;

		public static final int[] RippleView = { 0x7f010032, 0x7f010033,
				0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
				0x7f010039, 0x7f01003a, 0x7f01003b };
		public static final int RippleView_rv_alpha = 0;
		public static final int RippleView_rv_framerate = 1;
		public static final int RippleView_rv_rippleDuration = 2;
		public static final int RippleView_rv_zoomDuration = 3;
		public static final int RippleView_rv_color = 4;
		public static final int RippleView_rv_centered = 5;
		public static final int RippleView_rv_type = 6;
		public static final int RippleView_rv_ripplePadding = 7;
		public static final int RippleView_rv_zoom = 8;
		public static final int RippleView_rv_zoomScale = 9;
		public static final int[] ProgressWheel = { 0x7f010002, 0x7f010003,
				0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
				0x7f010009, 0x7f01000a, 0x7f01000b };

		public static final int ProgressWheel_matProg_progressIndeterminate = 0;
		public static final int ProgressWheel_matProg_barColor = 1;
		public static final int ProgressWheel_matProg_rimColor = 2;
		public static final int ProgressWheel_matProg_rimWidth = 3;
		public static final int ProgressWheel_matProg_spinSpeed = 4;
		public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
		public static final int ProgressWheel_matProg_circleRadius = 6;
		public static final int ProgressWheel_matProg_fillRadius = 7;
		public static final int ProgressWheel_matProg_barWidth = 8;
		public static final int ProgressWheel_matProg_linearProgress = 9;

		public static final int[] SlidingMenu = { 0x7f010031 };
		public static final int SlidingMenu_rightPadding = 0;

		public static final int[] SwipeLayout = { 0x7f010000, 0x7f010001 };
		public static final int SwipeLayout_drag_edge = 0;
		public static final int SwipeLayout_show_mode = 1;

		public static final int[] RoundedImageView = { 0x0101011d, 0x7f01001c,
				0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
				0x7f010022, 0x7f010023 };
		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_riv_corner_radius = 1;
		public static final int RoundedImageView_riv_border_width = 2;
		public static final int RoundedImageView_riv_border_color = 3;
		public static final int RoundedImageView_riv_mutate_background = 4;
		public static final int RoundedImageView_riv_oval = 5;
		public static final int RoundedImageView_riv_tile_mode = 6;
		public static final int RoundedImageView_riv_tile_mode_x = 7;
		public static final int RoundedImageView_riv_tile_mode_y = 8;

		public static final int[] V4PageSeekBar = { 0x7f01000c, 0x7f01000d,
				0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
				0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
				0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b };
		public static final int V4PageSeekBar_v4PageSeekBar_minValue = 0;
		public static final int V4PageSeekBar_v4PageSeekBar_maxValue = 1;
		public static final int V4PageSeekBar_v4PageSeekBar_currentValue = 2;
		public static final int V4PageSeekBar_v4PageSeekBar_perPageValue = 3;
		public static final int V4PageSeekBar_v4PageSeekBar_leftPageIndicatorValue = 4;
		public static final int V4PageSeekBar_v4PageSeekBar_rightPageIndicatorValue = 5;
		public static final int V4PageSeekBar_v4PageSeekBar_progressBackgroundDrawable = 6;
		public static final int V4PageSeekBar_v4PageSeekBar_currentThumb = 7;
		public static final int V4PageSeekBar_v4PageSeekBar_progressDrawable = 8;
		public static final int V4PageSeekBar_v4PageSeekBar_secondaryProgressDrawable = 9;
		public static final int V4PageSeekBar_v4PageSeekBar_leftPageIndicatorDrawable = 10;
		public static final int V4PageSeekBar_v4PageSeekBar_rightPageIndicatorDrawable = 11;
		public static final int V4PageSeekBar_v4PageSeekBar_text = 12;
		public static final int V4PageSeekBar_v4PageSeekBar_textColor = 13;
		public static final int V4PageSeekBar_v4PageSeekBar_textSize = 14;
		public static final int V4PageSeekBar_v4PageSeekBar_textPaddingTop = 15;
	}
}
