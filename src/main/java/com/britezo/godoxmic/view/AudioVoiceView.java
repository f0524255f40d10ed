/*
 * Draws a bar of 28 rounded segments; the number lit follows the level passed to update. update
 * clamps and stores the level, and invalidates only when it changes. onDraw works out the lit
 * count and colours each lit segment by the top of the level range it stands for, so each position
 * always shows the same colour. The size defaults to 240 by 12 dp unless the layout sets one.
 */
package com.britezo.godoxmic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal level meter of segments. The level is the microphone loudness on the page's scale
 * (about 138 for a full-scale tone); 0 or below, including Integer.MIN_VALUE for digital
 * silence, lights nothing. Lit segments are green in the comfortable range, yellow when loud and
 * red when too loud.
 */
public class AudioVoiceView extends View {

    /** Colours of the three zones; the meter's hint dialog names them in the same colours. */
    public static final int COLOR_GREEN = 0xFF34C759;
    public static final int COLOR_YELLOW = 0xFFFFCC00;
    public static final int COLOR_RED = 0xFFFF3B30;
    private static final int COLOR_OFF = 0x33888888;

    /** Top of the scale, a little above a full-scale tone. */
    private static final int MAX_LEVEL = 140;
    /** Levels up to here are green, up to YELLOW_LIMIT yellow, above it red. */
    private static final int GREEN_LIMIT = 100;
    private static final int YELLOW_LIMIT = 120;

    private static final int SEGMENTS = 28;
    private static final int DEFAULT_WIDTH_DP = 240;
    private static final int DEFAULT_HEIGHT_DP = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF segment = new RectF();
    /**
     * Two dp between segments, computed once from the screen density.
     */
    private final float gap;
    private int level;

    public AudioVoiceView(Context context) {
        this(context, null);
    }

    public AudioVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = 2 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** Shows a new level, clamped to 0..MAX_LEVEL. Call on the UI thread. */
    public void update(int level) {
        // Integer.MIN_VALUE clamps to 0 with no overflow, since only min and max are applied.
        int clamped = Math.max(0, Math.min(MAX_LEVEL, level));
        if (clamped != this.level) {
            this.level = clamped;
            // Skipping unchanged levels avoids redraws when update is called faster than the level
            // changes.
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default for wrap_content, caps it under an AT_MOST limit, and uses
        // an EXACTLY size as given.
        setMeasuredDimension(resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec),
                resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 300 px wide at density 2 (gap 4) gives (300 - 4 * 27) / 28, about 6.86 px per
        // segment.
        float segmentWidth = (width - gap * (SEGMENTS - 1)) / SEGMENTS;
        // When there is too little room for the 27 gaps, nothing is drawn instead of segments with
        // negative width.
        if (segmentWidth <= 0 || height <= 0) {
            return;
        }
        // The corner radius is a third of the segment's shorter side.
        float corner = Math.min(segmentWidth, height) / 3;
        // Segment i stands for the levels above i/SEGMENTS of the scale.
        int lit = (int) Math.ceil(level * (double) SEGMENTS / MAX_LEVEL);
        for (int i = 0; i < SEGMENTS; i++) {
            if (i < lit) {
                // Integer division gives each segment's top level. i = 19 gives 20 * 140 / 28 =
                // 100, the last green; i = 20 gives 105, yellow; i = 23 gives 120, the last
                // yellow; i = 24 gives 125, red. That makes 20 green, 4 yellow and 4 red segments.
                int segmentTop = (i + 1) * MAX_LEVEL / SEGMENTS;
                paint.setColor(segmentTop <= GREEN_LIMIT ? COLOR_GREEN
                        : segmentTop <= YELLOW_LIMIT ? COLOR_YELLOW : COLOR_RED);
            } else {
                paint.setColor(COLOR_OFF);
            }
            float x = left + i * (segmentWidth + gap);
            segment.set(x, top, x + segmentWidth, top + height);
            canvas.drawRoundRect(segment, corner, corner, paint);
        }
    }
}
