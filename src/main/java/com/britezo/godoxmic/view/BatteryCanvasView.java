/*
 * Draws a battery icon from a charge level of 0..100 and a drawing style. Both setters clamp or
 * default their input and call invalidate. onDraw then lays out the body, terminal and fill from
 * the current padded size on every pass. Two RectF fields and two Paints are reused, so drawing
 * allocates nothing. The outline paint is switched to FILL for the terminal and back to STROKE, so
 * it must be restored before the method can return.
 */
package com.britezo.godoxmic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery icon: an outlined body with a terminal on the right, filled to the charge level.
 * {@link Style#Fill} fills a bar in proportion to the level; {@link Style#Grid} lights whole
 * cells, as on devices that report their charge in steps. 20 % or less is drawn in red.
 */
public class BatteryCanvasView extends View {

    public enum Style { Grid, Fill }

    /**
     * Used both to count lit cells and to split the inner width, so changing it rescales the cells
     * and the rounding together.
     */
    private static final int GRID_CELLS = 4;
    /**
     * The bound is inclusive: level 20 is drawn red and 21 green.
     */
    private static final int LOW_LEVEL = 20;
    private static final int COLOR_OUTLINE = 0xFF9E9E9E;
    private static final int COLOR_NORMAL = 0xFF34C759;
    private static final int COLOR_LOW = 0xFFFF3B30;
    /**
     * Default size in dp, used when the measure spec leaves the size open, e.g. 78 by 39 px at
     * density 3.
     */
    private static final int DEFAULT_WIDTH_DP = 26;
    private static final int DEFAULT_HEIGHT_DP = 13;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF body = new RectF();
    private final RectF part = new RectF();
    /**
     * Outline width in pixels (1.5 dp, e.g. 3 px at density 2). It also sets the minimum drawable
     * size, the fill inset and the gap between grid cells.
     */
    private final float stroke;
    private Style style = Style.Fill;
    private int batteryLevel;

    public BatteryCanvasView(Context context) {
        this(context, null);
    }

    public BatteryCanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stroke = 1.5f * getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(stroke);
        outlinePaint.setColor(COLOR_OUTLINE);
        levelPaint.setStyle(Paint.Style.FILL);
    }

    public void setStyle(Style style) {
        // A null style falls back to Fill, so onDraw never sees null and Grid is simply its else
        // branch.
        this.style = style == null ? Style.Fill : style;
        invalidate();
    }

    /** Charge in percent, clamped to 0..100; 0 also shows an offline transmitter. */
    public void setBatteryLevel(int level) {
        // For example, 150 is stored as 100 and -5 as 0.
        batteryLevel = Math.max(0, Math.min(100, level));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the spec size under EXACTLY, the smaller of the two under AT_MOST, and
        // the dp default when unspecified.
        setMeasuredDimension(resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec),
                resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Below four strokes there is no room for an outline plus the inset fill, so nothing is
        // drawn. With a stroke of 3 px, the padded area must be wider and taller than 12 px.
        if (width <= 4 * stroke || height <= 4 * stroke) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Worked example: width 78 and stroke 4.5 give max(6.75, 6.24) = 6.75 px for the terminal.
        float terminalWidth = Math.max(stroke * 1.5f, width * 0.08f);
        float half = stroke / 2;
        // Inset by half a stroke so the outline, which is centred on the rectangle's edge, stays
        // inside the view. The right side leaves room for the terminal.
        body.set(left + half, top + half, left + width - terminalWidth - half, top + height - half);
        float corner = height * 0.18f;
        canvas.drawRoundRect(body, corner, corner, outlinePaint);

        // Terminal: a small block centred on the right side.
        outlinePaint.setStyle(Paint.Style.FILL);
        // The terminal spans the middle 40 % of the height, from the body's right edge to the
        // right padding.
        part.set(body.right, top + height * 0.3f, left + width, top + height * 0.7f);
        canvas.drawRoundRect(part, corner / 2, corner / 2, outlinePaint);
        // Restored so the next pass draws a hollow body instead of a filled one.
        outlinePaint.setStyle(Paint.Style.STROKE);

        // An empty battery shows only the outline and terminal.
        if (batteryLevel == 0) {
            return;
        }
        levelPaint.setColor(batteryLevel <= LOW_LEVEL ? COLOR_LOW : COLOR_NORMAL);
        // Half a stroke of the outline lies inside body, so an inset of 1.5 strokes leaves a
        // visible gap of one stroke between outline and fill.
        float pad = stroke * 1.5f;
        float innerLeft = body.left + pad;
        float innerTop = body.top + pad;
        float innerRight = body.right - pad;
        float innerBottom = body.bottom - pad;
        float innerWidth = innerRight - innerLeft;
        if (style == Style.Fill) {
            // Worked example: innerWidth 60 at level 45 gives a bar 27 px wide.
            part.set(innerLeft, innerTop, innerLeft + innerWidth * batteryLevel / 100f, innerBottom);
            canvas.drawRect(part, levelPaint);
        } else {
            // Any charge lights at least one cell; each further 25 % lights the next.
            int cells = (batteryLevel * GRID_CELLS + 99) / 100;
            float cellGap = stroke;
            // Worked example: innerWidth 60 and gap 3 give (60 - 9) / 4 = 12.75 px per cell.
            float cellWidth = (innerWidth - cellGap * (GRID_CELLS - 1)) / GRID_CELLS;
            // Cells are lit from the left. Level 1 gives (4 + 99) / 100 = 1 cell, level 26 gives
            // 2, level 76 gives 4 and level 100 gives 4.
            for (int i = 0; i < cells; i++) {
                float x = innerLeft + i * (cellWidth + cellGap);
                part.set(x, innerTop, x + cellWidth, innerBottom);
                canvas.drawRect(part, levelPaint);
            }
        }
    }
}
