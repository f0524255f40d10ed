/*
 * Paints a filled circle with a radial gradient that stays opaque out to 45 % of the radius and
 * then fades to transparent at the rim. The gradient depends on both size and colour, so
 * onSizeChanged and changeColor rebuild it, and onDraw only draws with the stored paint. The
 * centre and radius helpers serve both paths, so the shader and the circle always line up.
 */
package com.britezo.godoxmic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round glow in one colour: solid in the middle, fading out to the edge. The screens make it
 * breathe by running a scale/alpha animation on it.
 */
public class RoundBreatheView extends View {

    private static final int DEFAULT_SIZE_DP = 180;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;

    public RoundBreatheView(Context context) {
        this(context, null);
    }

    public RoundBreatheView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundBreatheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public void changeColor(int color) {
        this.color = color;
        // Before layout the size is 0, so updateShader returns without a shader, and onSizeChanged
        // builds it later.
        updateShader(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = radius(getWidth(), getHeight());
        // Padding at least as large as the view leaves a zero or negative radius; nothing is drawn
        // then.
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(centreX(getWidth()), centreY(getHeight()), radius, paint);
    }

    private void updateShader(int w, int h) {
        float radius = radius(w, h);
        if (radius <= 0) {
            return;
        }
        // Forces the colour opaque while keeping its RGB, e.g. 0x80FF0000 becomes 0xFFFF0000.
        int solid = color | 0xFF000000;
        // Same RGB at zero alpha, so the fade stays in the same hue instead of passing through
        // transparent black.
        int clear = color & 0x00FFFFFF;
        // CLAMP repeats the last, transparent colour beyond the radius, although the drawn circle
        // has exactly that radius.
        paint.setShader(new RadialGradient(centreX(w), centreY(h), radius,
                new int[]{solid, solid, clear}, new float[]{0f, 0.45f, 1f}, Shader.TileMode.CLAMP));
    }

    private float centreX(int w) {
        return getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centreY(int h) {
        return getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float radius(int w, int h) {
        // Half the smaller padded side, e.g. 300 by 200 with no padding gives 100.
        return Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
    }
}
