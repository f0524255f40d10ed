// Stand-in for the banner library's BannerViewPager: a ViewPager2 banner with an indicator, page clicks and timed paging.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

/**
 * A banner: the pages of a {@link BaseBannerAdapter} in a ViewPager2, with an indicator at the
 * bottom. Configure it with the setters, then call {@link #create(List)} with the pages' data.
 *
 * <p>While it has more than one page, is attached, is not touched and, when a lifecycle is
 * registered, that lifecycle is resumed, the banner turns to the next page every
 * {@value #AUTO_PLAY_INTERVAL_MS} ms; the turn takes the scroll duration. After the last page it
 * goes back to the first.
 */
public class BannerViewPager<T> extends FrameLayout {

    /** Indicator style: round marks. Any other style draws bars with round ends. */
    public static final int INDICATOR_CIRCLE = 0;
    /**
     * Slide mode: the indicator jumps to the new page when it is selected. In any other mode the
     * checked width and colour move with the swipe.
     */
    public static final int SLIDE_NORMAL = 0;
    /** Indicator gravity: centred at the bottom. */
    public static final int INDICATOR_GRAVITY_CENTER = 0;
    /** Indicator gravity: bottom start. */
    public static final int INDICATOR_GRAVITY_START = 2;
    /** Indicator gravity: bottom end. */
    public static final int INDICATOR_GRAVITY_END = 4;

    /** Time a page stays before the banner turns to the next one. */
    public static final long AUTO_PLAY_INTERVAL_MS = 3000;
    private static final int DEFAULT_SCROLL_DURATION_MS = 500;
    private static final int INDICATOR_MARGIN_DP = 10;

    /** Told which page was tapped. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final BannerIndicatorView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPageRunnable = this::turnPage;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            lifecycleResumed = true;
            startAutoPlay();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            lifecycleResumed = false;
            stopAutoPlay();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleResumed = false;
            stopAutoPlay();
        }
    };

    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private int scrollDuration = DEFAULT_SCROLL_DURATION_MS;
    private boolean lifecycleResumed = true;
    private boolean touching;
    private ValueAnimator pageAnimator;

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new BannerIndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, indicatorGravity(INDICATOR_GRAVITY_CENTER));
        int margin = BannerUtils.dp2px(INDICATOR_MARGIN_DP);
        indicatorParams.setMargins(margin, 0, margin, margin);
        addView(indicator, indicatorParams);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }

    /** {@link #INDICATOR_CIRCLE} for round marks; any other value (MainActivity passes 4) for bars. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        // This stub draws every non-circle style as bars with round ends, while the library draws
        // DASH (2) and ROUND_RECT (4) differently.
        indicator.setStyle(style);
        return this;
    }

    /** {@link #SLIDE_NORMAL} to jump; any other value (MainActivity passes 4) to follow the swipe. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        indicator.setSlideMode(slideMode);
        return this;
    }

    /** Space between two indicator marks, in pixels. */
    public BannerViewPager<T> setIndicatorSliderGap(int gapPx) {
        indicator.setGap(gapPx);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(@ColorInt int normalColor, @ColorInt int checkedColor) {
        indicator.setColors(normalColor, checkedColor);
        return this;
    }

    /** Widths, in pixels, of the marks of the other pages and of the current page. */
    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidthPx, int checkedWidthPx) {
        indicator.setWidths(normalWidthPx, checkedWidthPx);
        return this;
    }

    /** How long, in milliseconds, an automatic turn to the next page takes. */
    public BannerViewPager<T> setScrollDuration(int durationMs) {
        if (durationMs < 0) {
            throw new IllegalArgumentException("scroll duration < 0: " + durationMs);
        }
        scrollDuration = durationMs;
        return this;
    }

    /**
     * Pauses the automatic paging while lifecycle is not resumed. Undo with
     * {@link #removeLifecycleObserver(Lifecycle)}.
     */
    public BannerViewPager<T> registerLifecycleObserver(@NonNull Lifecycle lifecycle) {
        lifecycleResumed = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        lifecycle.addObserver(lifecycleObserver);
        if (lifecycleResumed) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
        return this;
    }

    public void removeLifecycleObserver(@NonNull Lifecycle lifecycle) {
        lifecycle.removeObserver(lifecycleObserver);
    }

    /** One of the INDICATOR_GRAVITY_ constants; other values centre the indicator. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = indicatorGravity(gravity);
        indicator.setLayoutParams(params);
        return this;
    }

    /** The adapter that makes the pages; it is shown from the next {@link #create(List)}. */
    public BannerViewPager<T> setAdapter(@NonNull BaseBannerAdapter<T> bannerAdapter) {
        adapter = bannerAdapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(@Nullable OnPageClickListener listener) {
        onPageClickListener = listener;
        return this;
    }

    /** Shows one page per item of data, through the adapter given to setAdapter. */
    public void create(@Nullable List<T> data) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        stopAutoPlay();
        adapter.setPageClickListener((view, position) -> {
            if (onPageClickListener != null) {
                onPageClickListener.onPageClick(view, position);
            }
        });
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        indicator.setPages(adapter.getItemCount(), viewPager.getCurrentItem());
        startAutoPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private static int indicatorGravity(int gravity) {
        int horizontal;
        if (gravity == INDICATOR_GRAVITY_START) {
            horizontal = Gravity.START;
        } else if (gravity == INDICATOR_GRAVITY_END) {
            horizontal = Gravity.END;
        } else {
            horizontal = Gravity.CENTER_HORIZONTAL;
        }
        return Gravity.BOTTOM | horizontal;
    }

    private boolean canAutoPlay() {
        return isAttachedToWindow() && lifecycleResumed && !touching
                && adapter != null && viewPager.getAdapter() == adapter && adapter.getItemCount() > 1;
    }

    private void startAutoPlay() {
        handler.removeCallbacks(turnPageRunnable);
        if (canAutoPlay()) {
            handler.postDelayed(turnPageRunnable, AUTO_PLAY_INTERVAL_MS);
        }
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(turnPageRunnable);
        if (pageAnimator != null) {
            pageAnimator.cancel();
            pageAnimator = null;
        }
    }

    private void turnPage() {
        if (!canAutoPlay()) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        int distance = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        // After the last page, this stub scrolls back to page 0. The library loops by default, so
        // its pages keep moving forward past the last one.
        if (next >= adapter.getItemCount()) {
            viewPager.setCurrentItem(0, true);
        } else if (distance <= 0 || scrollDuration == 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(next, scrollDuration > 0);
        } else {
            dragOnePage(distance);
        }
        // The interval is fixed at AUTO_PLAY_INTERVAL_MS here. The library lets it be set with
        // setInterval, and autoplay and looping be switched with setAutoPlay and setCanLoop.
        handler.postDelayed(turnPageRunnable, AUTO_PLAY_INTERVAL_MS + scrollDuration);
    }

    /** Drags the pager (fake drag already begun) one page forward over the scroll duration. */
    private void dragOnePage(int distance) {
        // A negative fakeDragBy offset moves to the next page in a left-to-right layout, a positive
        // one in a right-to-left layout.
        final int sign = viewPager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 1 : -1;
        final int[] dragged = {0};
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(scrollDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            if (viewPager.isFakeDragging()) {
                viewPager.fakeDragBy(sign * (value - dragged[0]));
            }
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
                if (pageAnimator == animation) {
                    pageAnimator = null;
                }
            }
        });
        pageAnimator = animator;
        animator.start();
    }
}
