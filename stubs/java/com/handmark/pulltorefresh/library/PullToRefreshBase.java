// Stand-in for the PullToRefresh library: a layout around a scrolling view that refreshes it when pulled past its start or end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A vertical layout that wraps a scrolling view. Pulling the view past its start (or end) opens an
 * indicator; releasing it far enough starts a refresh, which lasts until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The finger moves this many times farther than the indicator opens. */
    private static final float FRICTION = 2f;
    /** Indicator height, in dp, from which a release starts a refresh; also its height while refreshing. */
    private static final int TRIGGER_HEIGHT_DP = 64;

    /** Whether the start of the wrapped view may be pulled. */
    public enum Mode {
        /**
         * This stub has only two modes; the library's Mode also has PULL_FROM_END, BOTH and
         * MANUAL_REFRESH_ONLY.
         */
        DISABLED,
        PULL_FROM_START
    }

    /** Told when a pull at the start (down) starts a refresh; this stand-in offers no pull up. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * This stub never calls onPullUpToRefresh, while the library calls it when a view that
         * allows it is pulled up from its end.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final Indicator mHeader;
    private final int mTouchSlop;
    private final int mTriggerHeight;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    /** The indicator being pulled open, or null while no pull is in progress. */
    private Indicator mDragging;
    private float mInitialX;
    private float mInitialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = Math.round(TRIGGER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

        mHeader = new Indicator(context, Gravity.BOTTOM, R.string.pulltorefresh_pull_down);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Creates the wrapped view; called once, from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its very start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** Ends the refresh in progress, if any, and closes the indicator. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        // The indicator snaps shut at once, whereas the library scrolls the header closed with an
        // animation.
        mHeader.close();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                mDragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == null) {
                    startPullIfDragged(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = null;
                break;
            default:
                break;
        }
        return mDragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (e.g. on an indicator).
                mInitialX = event.getX();
                mInitialY = event.getY();
                mDragging = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == null) {
                    startPullIfDragged(event);
                }
                if (mDragging != null) {
                    float distance = (event.getY() - mInitialY) / FRICTION;
                    int pull = Math.round(Math.max(0f, distance));
                    mDragging.open(pull, pull >= mTriggerHeight
                            ? R.string.pulltorefresh_release : mDragging.mPullText, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != null) {
                    Indicator released = mDragging;
                    mDragging = null;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && released.mHeight >= mTriggerHeight) {
                        startRefreshing(released);
                    } else {
                        released.close();
                    }
                }
                return true;
            default:
                return mDragging != null;
        }
    }

    /** Begins a pull once the finger has moved down past the touch slop, mostly vertically, at the start. */
    private void startPullIfDragged(MotionEvent event) {
        float dy = event.getY() - mInitialY;
        float dx = event.getX() - mInitialX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && isReadyForPullStart()) {
            mDragging = mHeader;
            mInitialY = event.getY();
        }
    }

    private void startRefreshing(Indicator indicator) {
        mRefreshing = true;
        indicator.open(mTriggerHeight, R.string.pulltorefresh_refreshing, true);
        if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        }
    }

    /** The strip above the wrapped view that opens as it is pulled: a spinner and a text. */
    private static final class Indicator extends LinearLayout {

        final int mPullText;
        final ProgressBar mProgress;
        final TextView mLabel;
        int mHeight;

        Indicator(Context context, int gravity, int pullText) {
            super(context);
            mPullText = pullText;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_HORIZONTAL | gravity);
            int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);

            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(GONE);
            LayoutParams progressParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            progressParams.rightMargin = padding / 2;
            addView(mProgress, progressParams);

            mLabel = new TextView(context);
            mLabel.setText(pullText);
            addView(mLabel, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void open(int height, int text, boolean busy) {
            mHeight = height;
            mLabel.setText(text);
            mProgress.setVisibility(busy ? VISIBLE : GONE);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;
            setLayoutParams(params);
        }

        void close() {
            open(0, mPullText, false);
        }
    }
}
