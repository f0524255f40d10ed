/*
 * Draws a ring progress indicator with its percentage written in the centre. setProgress clamps
 * the value and invalidates. onDraw recomputes, on every pass, the largest centred square that
 * fits the padded area. The faint track is always a full circle, and the white arc is laid over it
 * only for progress above zero.
 */
package com.britezo.godoxmic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar: a full ring filled clockwise from 12 o'clock, with the percentage in the
 * middle.
 */
public class CircleBar extends View {

    private static final int DEFAULT_SIZE_DP = 120;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        // Track and bar share the same 8 dp width, so the bar exactly covers the track beneath it.
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(0x33FFFFFF);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(8 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the label follow the user's font-size setting as well as screen
        // density.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Progress in percent, clamped to 0..100. */
    public void setProgress(int progress) {
        // For example, 120 is stored as 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 120 dp default, e.g. 360 px at density 3, used when the measure spec leaves the size
        // open.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the stroke lies outside the oval's rectangle, so the circle is shrunk by that much
        // to avoid clipping.
        float inset = barPaint.getStrokeWidth() / 2;
        // Worked example: w 360, h 300 and a 24 px stroke give inset 12 and side 300 - 24 = 276.
        float side = Math.min(w, h) - 2 * inset;
        if (side <= 0) {
            return;
        }
        // Centres the square along the longer dimension of the padded area.
        float left = getPaddingLeft() + (w - side) / 2f;
        float top = getPaddingTop() + (h - side) / 2f;
        rect.set(left, top, left + side, top + side);
        canvas.drawOval(rect, trackPaint);
        // At 0 % only the track is drawn.
        if (progress > 0) {
            // Canvas angles run clockwise from 3 o'clock, so -90 is 12 o'clock. For example, 25 %
            // sweeps 90 degrees, to 3 o'clock.
            canvas.drawArc(rect, -90f, 360f * progress / 100, false, barPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum puts the glyphs'
        // visual middle on the centre line.
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(progress + "%", rect.centerX(), baseline, textPaint);
    }
}
