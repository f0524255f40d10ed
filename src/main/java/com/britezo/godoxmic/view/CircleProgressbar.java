/*
 * Draws a dial of radial ticks spread over 270 degrees and lights those up to the progress, with
 * the percentage in the centre. setProgress clamps the value and invalidates. onDraw derives the
 * centre and the tick radii from the padded size on every pass. All ticks share one Paint whose
 * colour is switched per tick.
 */
package com.britezo.godoxmic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dial of short ticks over 270 degrees, open at the bottom; the ticks up to the progress are lit
 * and the percentage is written in the middle.
 */
public class CircleProgressbar extends View {

    /**
     * There are TICKS - 1 intervals, so the first tick sits at 135 degrees and the last at 405
     * (45) degrees, about 5.09 degrees apart, framing both sides of the gap.
     */
    private static final int TICKS = 54;
    /**
     * Canvas angles run clockwise from 3 o'clock with y pointing down, so 135 degrees is the lower
     * left.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int DEFAULT_SIZE_DP = 200;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickLength;
    private int progress;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Radial length of each tick: 14 dp, e.g. 42 px at density 3.
        tickLength = 14 * density;
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(3 * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the label follow the user's font-size setting.
        textPaint.setTextSize(28 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Progress in percent, clamped to 0..100. */
    public void setProgress(int progress) {
        // For example, -3 is stored as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Keeps a stroke width of margin so the round caps of the outer tick ends stay inside the
        // view.
        float outer = Math.min(w, h) / 2f - tickPaint.getStrokeWidth();
        // If the outer radius does not exceed the tick length, the inner radius would be zero or
        // negative, so nothing is drawn.
        if (outer <= tickLength) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float inner = outer - tickLength;
        // Worked example: 50 % lights round(27.0) = 27 ticks, 1 % lights round(0.54) = 1, and 100
        // % lights all 54.
        int lit = Math.round(progress / 100f * TICKS);
        for (int i = 0; i < TICKS; i++) {
            // Float arithmetic spreads the ticks evenly; i = 53 lands exactly on 135 + 270
            // degrees.
            double rad = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / (TICKS - 1));
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            // Unlit ticks stay visible as white at about a quarter of full opacity.
            tickPaint.setColor(i < lit ? Color.WHITE : 0x40FFFFFF);
            // Each tick runs along the ray at its angle, from the inner radius to the outer
            // radius.
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, tickPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Same vertical centring as in CircleBar: ascent and descent average out around cy.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
