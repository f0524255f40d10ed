// Stand-in part of the banner library: the page indicator drawn under a BannerViewPager.
package com.zhpan.bannerview;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.zhpan.bannerview.utils.BannerUtils;

/**
 * One mark per page. The mark of the current page is as wide as the checked width and has the
 * checked colour; the others have the normal width and colour. Circles are round marks whose
 * diameter is their width; any other style draws bars as high as the normal width with round
 * ends. Unless the slide mode is {@link BannerViewPager#SLIDE_NORMAL}, width and colour pass from
 * one mark to the next while a page is being swiped.
 */
final class BannerIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private int style = BannerViewPager.INDICATOR_CIRCLE;
    private int slideMode = BannerViewPager.SLIDE_NORMAL;
    private int gap = BannerUtils.dp2px(8);
    private int normalWidth = BannerUtils.dp2px(8);
    private int checkedWidth = BannerUtils.dp2px(8);
    private int normalColor = 0x88FFFFFF;
    private int checkedColor = 0xFFFFFFFF;

    private int pageCount;
    private int current;
    private float offset;

    BannerIndicatorView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    void setStyle(int style) {
        this.style = style;
        requestLayout();
        invalidate();
    }

    void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        offset = 0f;
        invalidate();
    }

    void setGap(int gap) {
        this.gap = gap;
        requestLayout();
        invalidate();
    }

    void setColors(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    void setWidths(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
        invalidate();
    }

    void setPages(int count, int currentPage) {
        pageCount = count;
        current = Math.max(0, Math.min(currentPage, count - 1));
        offset = 0f;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    void onPageScrolled(int position, float positionOffset) {
        // Every slide mode other than SLIDE_NORMAL is drawn here as one width and colour blend
        // between neighbouring marks, while the library draws its SMOOTH, WORM, SCALE and COLOR
        // modes each in its own way.
        if (slideMode == BannerViewPager.SLIDE_NORMAL || position >= pageCount) {
            return;
        }
        current = position;
        offset = positionOffset;
        invalidate();
    }

    void onPageSelected(int position) {
        if (slideMode != BannerViewPager.SLIDE_NORMAL || position >= pageCount) {
            return;
        }
        current = position;
        offset = 0f;
        invalidate();
    }

    private int markHeight() {
        return style == BannerViewPager.INDICATOR_CIRCLE
                ? Math.max(normalWidth, checkedWidth) : normalWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (pageCount > 0) {
            width = (pageCount - 1) * (normalWidth + gap) + checkedWidth;
        }
        width += getPaddingLeft() + getPaddingRight();
        int height = markHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) {
            return;
        }
        int saved = canvas.save();
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.scale(-1f, 1f, getWidth() / 2f, 0f);
        }
        float centerY = getPaddingTop() + markHeight() / 2f;
        float x = getPaddingLeft();
        for (int i = 0; i < pageCount; i++) {
            float checked = 0f;
            if (i == current) {
                checked = 1f - offset;
            } else if (i == current + 1) {
                checked = offset;
            }
            float width = normalWidth + (checkedWidth - normalWidth) * checked;
            paint.setColor((Integer) argbEvaluator.evaluate(checked, normalColor, checkedColor));
            if (style == BannerViewPager.INDICATOR_CIRCLE) {
                canvas.drawCircle(x + width / 2f, centerY, width / 2f, paint);
            } else {
                float radius = normalWidth / 2f;
                rect.set(x, centerY - radius, x + width, centerY + radius);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
            x += width + gap;
        }
        canvas.restoreToCount(saved);
    }
}
