/*
 * Draws a disc at the centre of the padded area, with circles around it that grow from 0.55 of the
 * half-size to the full half-size and fade as they grow. Each frame works out which rings are
 * alive from startTime and the clock alone, then posts the next frame 16 ms later while the view
 * is shown; restartDraw and changeColor only change that state and ask for a redraw.
 */
package com.britezo.godoxmic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread out from the centre and fade, one after another, while the view is shown.
 * {@link #restartDraw()} starts again from a single ring at the centre.
 */
public class SpreadView extends View {

    /**
     * At most three rings are alive at once, as each lives 2400 ms and a new one starts every 800
     * ms.
     */
    private static final long RING_DURATION_MS = 2400;
    private static final long RING_INTERVAL_MS = 800;
    private static final long FRAME_MS = 16;
    private static final int DEFAULT_SIZE_DP = 220;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    /**
     * Set when the view is made, so rings already spread before any restartDraw.
     */
    private long startTime = SystemClock.uptimeMillis();

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.FILL);
        centrePaint.setStyle(Paint.Style.FILL);
    }

    /** Starts the spreading again from the centre. */
    public void restartDraw() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void changeColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 220 dp in pixels, e.g. 440 px at density 2; resolveSize keeps it unless the parent asks
        // for an exact size or allows less.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float maxRadius = Math.min(w, h) / 2f;
        float minRadius = maxRadius * 0.55f;

        // Ring k is born at startTime + k * RING_INTERVAL_MS and lives RING_DURATION_MS.
        long elapsed = Math.max(0, SystemClock.uptimeMillis() - startTime);
        long newest = elapsed / RING_INTERVAL_MS;
        // Before the first 2400 ms the division is negative and clamped to 0. At elapsed 3000,
        // newest is 3 and oldest 0; ring 0 is 1.25 old and skipped, and rings 1 to 3 are 0.92,
        // 0.58 and 0.25 old.
        long oldest = Math.max(0, (elapsed - RING_DURATION_MS) / RING_INTERVAL_MS);
        for (long k = oldest; k <= newest; k++) {
            float age = (elapsed - k * RING_INTERVAL_MS) / (float) RING_DURATION_MS;
            if (age < 0f || age >= 1f) {
                continue;
            }
            ringPaint.setColor(color);
            // Alpha falls from 110 at birth to 0 at the end, e.g. (int)(110*0.75)=82 at age 0.25.
            ringPaint.setAlpha((int) (110 * (1f - age)));
            canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * age, ringPaint);
        }

        centrePaint.setColor(color);
        centrePaint.setAlpha(140);
        canvas.drawCircle(cx, cy, minRadius, centrePaint);

        // A hidden view stops asking for frames; onVisibilityChanged starts the loop again, with
        // ages still counted from startTime.
        if (isShown()) {
            postInvalidateDelayed(FRAME_MS);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
