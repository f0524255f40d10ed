/*
 * Draws a 270-degree ring slider with a track, a progress arc and a thumb, in one colour or a
 * rainbow sweep, optionally pulsing. Every value change goes through updateProgress, which clamps,
 * redraws and notifies the listener. Touches reach it through isOnRing and progressAt.
 * onSizeChanged fixes arcRect, and the rainbow shader is built around its centre, so the shader is
 * rebuilt there while rainbow mode is on. The pulse animator exists only while breathe is set and
 * the view is attached; the attach and detach callbacks start and stop it.
 */
package com.britezo.godoxmic.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Brightness ring from 0 to 100. The ring opens at the bottom: 270 degrees clockwise from the
 * lower left. Dragging the thumb along the ring changes the value; lifting the finger reports
 * the final value through {@link OnSeekBarChangeListener#onStopTrackingTouch}.
 */
public class CircleSeekbar extends View {

    /**
     * onProgressChanged fires for each accepted change; onStopTrackingTouch fires once when a
     * gesture ends, whether by lift or cancel.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(CircleSeekbar seekbar, int progress, boolean fromUser);

        void onStopTrackingTouch(CircleSeekbar seekbar, int progress);
    }

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int MAX = 100;
    private static final int DEFAULT_SIZE_DP = 200;
    /**
     * Red at both ends makes the sweep gradient meet itself without a visible seam.
     */
    private static final int[] RAINBOW = {
            Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Ring and thumb sizes in pixels. They also set the inset of arcRect and the width of the band
     * where a touch is accepted.
     */
    private final float ringWidth;
    private final float thumbRadius;

    private int progress;
    private int ringColor = Color.WHITE;
    /**
     * While true, progressPaint carries the gradient shader, and ringColor is not used for
     * drawing.
     */
    private boolean rainbow;
    private boolean breathe;
    /**
     * 1 when steady; between 1 and 0.25 while breathing. Read by onDraw.
     */
    private float breatheAlpha = 1f;
    /**
     * Null whenever no pulse is running; startBreathing relies on this to avoid starting a second
     * animator.
     */
    private ValueAnimator breatheAnimator;
    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL. Moves outside that
     * window are ignored.
     */
    private boolean tracking;
    private OnSeekBarChangeListener listener;

    public CircleSeekbar(Context context) {
        this(context, null);
    }

    public CircleSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringWidth = 10 * density;
        thumbRadius = 12 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(ringWidth);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the brightness, clamped to 0..100; the listener hears it with fromUser false. */
    public void setProgress(int value) {
        // Programmatic calls always notify the listener, even when the value is unchanged, because
        // the equality check in updateProgress applies only to user input.
        updateProgress(value, false);
    }

    /** Colour of the single-colour ring; kept for later while the rainbow ring is shown. */
    public void changeColor(int color) {
        ringColor = color;
        invalidate();
    }

    /** Back to the single-colour ring. */
    public void setShader() {
        rainbow = false;
        // Clearing the shader lets the colour set in onDraw show again.
        progressPaint.setShader(null);
        invalidate();
    }

    /** Rainbow ring, for the seven-colour cycle. */
    public void colorCircleMode() {
        rainbow = true;
        // Built from the current arcRect. Before the first layout that rectangle is empty, and
        // onSizeChanged rebuilds the shader once the real size is known.
        updateRainbowShader();
        invalidate();
    }

    /** With breathe true the ring pulses slowly; false keeps it steady. */
    public void changeMode(boolean breathe) {
        this.breathe = breathe;
        // While detached, only the flag is kept; onAttachedToWindow starts the pulse later.
        if (breathe && isAttachedToWindow()) {
            startBreathing();
        } else if (!breathe) {
            // Stopping also resets the alpha, so the ring returns to full strength.
            stopBreathing();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        // Forces a square, e.g. resolved sizes of 600 by 400 give 400 by 400, so the ring stays
        // circular.
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The larger of half the ring and the thumb radius, plus 2 px, keeps the thumb unclipped
        // at the ends. Example at density 2: max(10, 24) + 2 = 26 px.
        float inset = Math.max(ringWidth / 2, thumbRadius) + 2;
        arcRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                w - getPaddingRight() - inset, h - getPaddingBottom() - inset);
        // The gradient is centred on arcRect, so it must follow every size change.
        if (rainbow) {
            updateRainbowShader();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // arcRect stays empty until the first onSizeChanged, and after that if the padding leaves
        // no room.
        if (arcRect.width() <= 0 || arcRect.height() <= 0) {
            return;
        }
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);

        // With a shader set, the paint's colour channels are ignored but its alpha still applies.
        // White carries only the alpha, so the pulse dims the rainbow too.
        progressPaint.setColor(rainbow ? Color.WHITE : ringColor);
        // setColor also overwrites alpha, so this must come after it. For example, breatheAlpha
        // 0.25 gives alpha 63.
        progressPaint.setAlpha((int) (255 * breatheAlpha));
        // Worked example: progress 50 sweeps 135 degrees, which puts the thumb at 270 degrees, 12
        // o'clock.
        float sweep = SWEEP_ANGLE * progress / MAX;
        if (progress > 0) {
            canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        }

        // The thumb is always drawn at the arc's end, so at 0 it sits at the lower-left start.
        double rad = Math.toRadians(START_ANGLE + sweep);
        float cx = arcRect.centerX() + (float) (arcRect.width() / 2 * Math.cos(rad));
        float cy = arcRect.centerY() + (float) (arcRect.height() / 2 * Math.sin(rad));
        canvas.drawCircle(cx, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a press off the ring declines the whole gesture, so its
                // later events go elsewhere.
                if (!isOnRing(event.getX(), event.getY())) {
                    return false;
                }
                tracking = true;
                // Stops a scrolling parent from taking over the drag once the thumb is held.
                getParent().requestDisallowInterceptTouchEvent(true);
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
                getParent().requestDisallowInterceptTouchEvent(false);
                // A lift applies its own position. A cancel keeps the last value reached.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    updateProgress(progressAt(event.getX(), event.getY()), true);
                }
                if (listener != null) {
                    // Sent on both lift and cancel, with the value as it stands at that moment.
                    listener.onStopTrackingTouch(this, progress);
                }
                return true;
            default:
                return tracking;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (breathe) {
            startBreathing();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detaching, so no further invalidate calls arrive from a running animator.
        stopBreathing();
        super.onDetachedFromWindow();
    }

    private void updateProgress(int value, boolean fromUser) {
        int clamped = Math.max(0, Math.min(MAX, value));
        // Repeated drag positions that map to the same value are dropped, so the listener hears
        // only real changes from the user.
        if (fromUser && clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    /** A touch counts when it lands within a thumb's reach of the ring line. */
    private boolean isOnRing(float x, float y) {
        float dx = x - arcRect.centerX();
        float dy = y - arcRect.centerY();
        double distance = Math.hypot(dx, dy);
        // The radius is taken from the rectangle's width alone.
        double radius = arcRect.width() / 2;
        // Accepts a band two thumb radii on each side of the ring line, e.g. within 48 px for a 24
        // px thumb.
        return Math.abs(distance - radius) <= thumbRadius * 2;
    }

    /** Maps a point to 0..100 along the ring; in the bottom gap it snaps to the nearer end. */
    private int progressAt(float x, float y) {
        // atan2 with y pointing down gives degrees clockwise from 3 o'clock, in -180..180, the
        // same frame drawArc uses.
        double angle = Math.toDegrees(Math.atan2(y - arcRect.centerY(), x - arcRect.centerX()));
        // Adding 720 keeps the operand positive before the modulo. For example, a touch at 12
        // o'clock gives (-90 - 135 + 720) % 360 = 135, which maps to 50.
        double fromStart = (angle - START_ANGLE + 720) % 360;
        if (fromStart > SWEEP_ANGLE) {
            // The gap covers 270..360 with its midpoint at 315. For example, 290 is 20 past the
            // end, under 45, so it snaps to 100; 340 snaps to 0.
            return fromStart - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? MAX : 0;
        }
        // Worked example: fromStart 135 gives round(50.0) = 50.
        return (int) Math.round(fromStart / SWEEP_ANGLE * MAX);
    }

    private void updateRainbowShader() {
        // Passing null positions spaces the seven colours evenly around the circle.
        SweepGradient gradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), RAINBOW, null);
        // SweepGradient starts at 3 o'clock; turn it so the colours begin where the ring starts.
        Matrix matrix = new Matrix();
        matrix.setRotate(START_ANGLE, arcRect.centerX(), arcRect.centerY());
        gradient.setLocalMatrix(matrix);
        // Replaces any earlier gradient, so repeated calls do not stack shaders.
        progressPaint.setShader(gradient);
    }

    private void startBreathing() {
        if (breatheAnimator != null) {
            return;
        }
        // The alpha fades from 1 to 0.25 over 1.5 s and back, forever, so one full breath takes 3
        // s.
        breatheAnimator = ValueAnimator.ofFloat(1f, 0.25f);
        breatheAnimator.setDuration(1500);
        breatheAnimator.setRepeatMode(ValueAnimator.REVERSE);
        breatheAnimator.setRepeatCount(ValueAnimator.INFINITE);
        breatheAnimator.addUpdateListener(animation -> {
            // Each frame stores the alpha for onDraw and requests a redraw.
            breatheAlpha = (float) animation.getAnimatedValue();
            invalidate();
        });
        breatheAnimator.start();
    }

    private void stopBreathing() {
        if (breatheAnimator != null) {
            breatheAnimator.cancel();
            breatheAnimator = null;
        }
        // Reset even when no animator ran, so a steady ring is always drawn at full strength.
        breatheAlpha = 1f;
    }
}
