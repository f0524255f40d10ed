/*
 * Draws a 270-degree arc seek bar with a track, a progress arc and a two-layer thumb, over a value
 * of 0..max. Every change goes through updateProgress, which clamps to max, redraws and notifies
 * the listener. Touches use isOnArc to accept a press and progressAt to turn a position into a
 * value. arcRect is set only in onSizeChanged, and onDraw and both touch helpers read it.
 */
package com.britezo.godoxmic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar bent into an arc of 270 degrees, open at the bottom, running clockwise from 0 to max.
 * A touch on the arc moves the thumb there.
 */
public class SeekArcView extends View {

    public interface OnSeekArcChangeListener {
        /** Called for every setProgress call, and for touches whenever the value changes. */
        void onProgressChanged(SeekArcView seekArc, int progress, boolean fromUser);

        /**
         * Called once per accepted press, before the first value change of that gesture.
         */
        void onStartTrackingTouch(SeekArcView seekArc);

        /**
         * Called on both lift and cancel, after the last value change.
         */
        void onStopTrackingTouch(SeekArcView seekArc);
    }

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int DEFAULT_SIZE_DP = 180;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float arcWidth;
    private final float thumbRadius;

    /**
     * May be 0. The sweep is then always 0, and every touch maps to 0.
     */
    private int max = 100;
    private int progress;
    private boolean tracking;
    private OnSeekArcChangeListener listener;

    public SeekArcView(Context context) {
        this(context, null);
    }

    public SeekArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        arcWidth = 6 * density;
        thumbRadius = 10 * density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setColor(0xFFD9D9D9);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(arcWidth);
        progressPaint.setColor(0xFF2D7BF6);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the value, clamped to 0..max, and reports it with fromUser false. */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    /** Sets the top value (at least 0); a progress above it is brought down to it. */
    public void setMax(int max) {
        // A negative max is stored as 0.
        this.max = Math.max(0, max);
        if (progress > this.max) {
            // Lowering max below the current value reports the new value with fromUser false;
            // otherwise only a redraw is needed.
            updateProgress(this.max, false);
        } else {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // Forces a square so the arc stays circular, e.g. 500 by 300 resolves to 300 by 300.
        int side = Math.min(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The larger of half the arc and the thumb radius, plus 1 px, keeps the thumb inside the
        // view at either end.
        float inset = Math.max(arcWidth / 2, thumbRadius) + 1;
        arcRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                w - getPaddingRight() - inset, h - getPaddingBottom() - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arcRect.width() <= 0 || arcRect.height() <= 0) {
            return;
        }
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // The max > 0 test prevents dividing by zero. For example, progress 30 of max 60 sweeps
        // 135 degrees.
        float sweep = max > 0 ? SWEEP_ANGLE * progress / max : 0f;
        if (sweep > 0) {
            canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        }
        double rad = Math.toRadians(START_ANGLE + sweep);
        float cx = arcRect.centerX() + (float) (arcRect.width() / 2 * Math.cos(rad));
        float cy = arcRect.centerY() + (float) (arcRect.height() / 2 * Math.sin(rad));
        canvas.drawCircle(cx, cy, thumbRadius, thumbPaint);
        // Draws a small dot in the progress colour on top of the white thumb.
        canvas.drawCircle(cx, cy, thumbRadius / 2, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isOnArc(event.getX(), event.getY())) {
                    // Declining the press lets the gesture go elsewhere, and this view receives no
                    // more of its events.
                    return false;
                }
                tracking = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // The pressed point takes effect at once, so a tap alone moves the thumb.
                updateProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    updateProgress(progressAt(event.getX(), event.getY()), true);
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                // Lets the parent intercept again for later gestures.
                getParent().requestDisallowInterceptTouchEvent(false);
                // A lift does not apply its own position; the value stays as the last press or
                // move left it.
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return tracking;
        }
    }

    private void updateProgress(int value, boolean fromUser) {
        int clamped = Math.max(0, Math.min(max, value));
        // Drag positions that repeat the current value are dropped, so the listener hears only
        // real changes from the user.
        if (fromUser && clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    private boolean isOnArc(float x, float y) {
        double distance = Math.hypot(x - arcRect.centerX(), y - arcRect.centerY());
        // Accepts a band two thumb radii on each side of the arc line, with the radius taken from
        // arcRect's width.
        return Math.abs(distance - arcRect.width() / 2) <= thumbRadius * 2;
    }

    /** Nearest value to the touched angle; in the bottom opening it snaps to the nearer end. */
    private int progressAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - arcRect.centerY(), x - arcRect.centerX()));
        // The frame matches drawArc: degrees clockwise from 3 o'clock. Adding 720 keeps the modulo
        // operand positive.
        double fromStart = (angle - START_ANGLE + 720) % 360;
        if (fromStart > SWEEP_ANGLE) {
            // In the 90-degree gap, points less than 45 degrees past the end snap to max and the
            // rest snap to 0.
            return fromStart - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? max : 0;
        }
        // Worked example: max 10 and fromStart 100 give round(3.70) = 4.
        return (int) Math.round(fromStart / SWEEP_ANGLE * max);
    }
}
