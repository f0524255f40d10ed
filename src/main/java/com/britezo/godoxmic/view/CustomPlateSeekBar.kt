/*
 * Draws a horizontal, touch-draggable level bar and reports its value to a listener. Colors,
 * range, minimum, corner radii and indicator height come from XML attributes, and init clamps the
 * starting progress into that range. The view draws a background, a fill whose width follows
 * `percentage`, a small notch near the end of the fill, the number on the right and a vector icon
 * on the left. Touch, `setProgress` and `setProgressPercent` each update both `progress` and
 * `percentage` and then redraw. `lastProgress` holds back repeated listener calls for an unchanged
 * value.
 */
package com.britezo.godoxmic.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.britezo.godoxmic.R
import kotlin.math.max
import kotlin.math.min

class CustomPlateSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 背景画笔
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 进度画笔
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 指示器画笔
    private val indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 进度文字画笔
    private val progressTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Requested bar height in px; with `progressPadding` it gives the measured height of 40 + 2 *
     * 5 = 50 px.
     */
    private var progressHeight: Int = 40

    private var indicatorHeight: Float = 30.0f
    // 当前进度
    var progress: Int = 0
        private set

    private var backgroundColor: Int = Color.GRAY

    private var progressColor: Int = Color.WHITE
    private var progressPadding: Float = 5f

    private var progressTextColor: Int = Color.BLUE

    private val textBounds = Rect()

    private var percentage: Float = 0f

    private var mActionListener: ActionListener? = null

    /**
     * Starts at `Int.MIN_VALUE` so that the first progress report always differs from it and
     * reaches the listener.
     */
    private var lastProgress: Int = Int.MIN_VALUE
    private var maxProgress = 100

    /**
     * Lowest progress that touch can reach; `setProgress` and `setProgressPercent` ignore lower
     * values instead of clamping them.
     */
    private var keepProgressMin = 0

    private var backgroundRadius: Float = 0f
    private var progressRadius: Float = 0f

    private val vectorDrawable: VectorDrawableCompat

    init {
        if (attrs != null) {
            val typedArray = resources.obtainAttributes(
                attrs, R.styleable.CustomPlateSeekBar
            )
            // 背景颜色
            backgroundColor = typedArray.getColor(
                R.styleable.CustomPlateSeekBar_backgroundColor,
                Color.GRAY
            )
            // 进度颜色
            progressColor = typedArray.getColor(
                R.styleable.CustomPlateSeekBar_progressColor,
                Color.WHITE
            )
            // 进度文字颜色
            progressTextColor = typedArray.getColor(
                R.styleable.CustomPlateSeekBar_progressTextColor,
                Color.BLUE
            )

            // 最大进度
            maxProgress = typedArray.getInt(R.styleable.CustomPlateSeekBar_maxProgress, 100)
            // 最小进度
            keepProgressMin = typedArray.getInt(R.styleable.CustomPlateSeekBar_keepProgressMin, 0)

            // 当前进度
            progress = typedArray.getInt(R.styleable.CustomPlateSeekBar_currentProgress, 0)
            // 背景圆角
            backgroundRadius = typedArray.getDimension(R.styleable.CustomPlateSeekBar_backgroundRadius, 0f)
            // 进度条圆角
            progressRadius = typedArray.getDimension(R.styleable.CustomPlateSeekBar_progressRadius, 0f)
            // 指示器高度
            indicatorHeight = typedArray.getDimension(R.styleable.CustomPlateSeekBar_indicatorHeight, 30f)
            // Recycling is needed once all attributes are read; the array must not be used
            // afterward.
            typedArray.recycle()
        }

        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.FILL
        if (backgroundRadius > 0) {
            backgroundPaint.strokeCap = Paint.Cap.ROUND
        }

        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.FILL
        if (progressRadius > 0) {
            progressPaint.strokeCap = Paint.Cap.ROUND
        }
        // The indicator shares the background color, so it shows as a slot cut into the progress
        // fill.
        indicatorPaint.color = backgroundColor
        indicatorPaint.style = Paint.Style.FILL
        if (backgroundRadius > 0) {
            indicatorPaint.strokeCap = Paint.Cap.ROUND
        }

        progressTextPaint.color = progressTextColor
        progressTextPaint.textSize = sp2px(14f).toFloat()
        progressTextPaint.textAlign = Paint.Align.CENTER
        // Bounds are measured once, from the starting progress text; `onDraw` uses them to center
        // the number vertically.
        progressTextPaint.getTextBounds(
            progress.toString(),
            0,
            progress.toString().length,
            textBounds
        )

        // `!!` throws during construction if the drawable cannot be created.
        vectorDrawable = VectorDrawableCompat.create(
            context.resources,
            R.drawable.ic_noise_wave,
            context.theme
        )!!

        // 确保进度值在范围内
        progress = max(keepProgressMin, min(progress, maxProgress))
        // Example: currentProgress 10, keepProgressMin 20, maxProgress 100 gives progress 20 and
        // percentage 0.2.
        percentage = progress.toFloat() / maxProgress
    }

    /**
     * Width is taken from the spec as given. Height asks for 50 px: an exact spec overrides it,
     * and an at-most spec caps it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            View.resolveSize(
                (progressHeight + progressPadding * 2).toInt(),
                heightMeasureSpec
            )
        ) // 设置自定义高度
    }

    override fun onDraw(canvas: Canvas): Unit = with(canvas) {
        super.onDraw(canvas)

        // 圆角矩形
        drawRoundRect(
            0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(),
            backgroundRadius, backgroundRadius, backgroundPaint
        )

        // This is the right edge of the fill, not its width. With width 405, padding 5 and
        // percentage 0.5 it is 200. At 0 it stays at 5, so the fill has zero width.
        val progressBarLength = max(
            (measuredWidth.toFloat() - progressPadding) * percentage,
            progressPadding
        )
        drawRoundRect(
            progressPadding, progressPadding,
            progressBarLength,
            measuredHeight.toFloat() - progressPadding,
            progressRadius, progressRadius, progressPaint
        )

        // A 5 px wide bar ending 10 px left of the fill's edge, centered vertically and
        // `indicatorHeight` tall.
        drawRoundRect(
            progressBarLength - 10f - 5,
            measuredHeight / 2f - indicatorHeight / 2,
            progressBarLength - 10f,
            (measuredHeight.toFloat() / 2 + indicatorHeight / 2),
            progressRadius, progressRadius, indicatorPaint
        )

        // 绘制进度文字
        drawText(
            progress.toString(),
            measuredWidth.toFloat() - dp2px(20f),
            measuredHeight.toFloat() / 2 + textBounds.height() / 2f - textBounds.bottom,
            progressTextPaint
        )

        // The icon sits 6 dp from the left edge at its intrinsic size, centered vertically.
        val left = dp2px(6f)
        val top = (measuredHeight - vectorDrawable.intrinsicHeight) / 2
        val right = left + vectorDrawable.intrinsicWidth
        val bottom = top + vectorDrawable.intrinsicHeight
        vectorDrawable.setBounds(left, top, right, bottom)
        vectorDrawable.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * DOWN and MOVE stop the parent, such as a scroll container, from taking the gesture and
     * update the value live. UP and CANCEL send the final value and hand interception back. Other
     * actions are ignored.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
                calculateProgress(x, y, false)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                calculateProgress(x, y, true)
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }
        return false
    }

    /**
     * X is mapped onto the track inside the padding. With width 410 and padding 5 the track is
     * 400, so x = 205 gives 0.5 and progress 50 of 100. The result is then raised to at least
     * keepProgressMin / maxProgress.
     */
    private fun calculateProgress(
        eventX: Float,
        eventY: Float,
        isTouchEnd: Boolean
    ) {
        val layoutWidth = measuredWidth.toFloat()

        val effectiveWidth = layoutWidth - 2 * progressPadding
        val normalizedX = max(0f, min(eventX - progressPadding, effectiveWidth)) / effectiveWidth
        percentage = normalizedX
        percentage = max(keepProgressMin.toFloat() / maxProgress,
            min(1f, percentage)
        )
        progress = (percentage * maxProgress).toInt()

        // `postInvalidate` only schedules a redraw, so the view redraws on the next frame and not
        // during this call.
        postInvalidate()
        // At touch end the listener is called even if the value is unchanged, so it always
        // receives a final call with `isTouchEnd` true.
        if (lastProgress != progress || isTouchEnd) {
            mActionListener?.onProgressChange(progress, isTouchEnd)
            lastProgress = progress
        }
    }

    /**
     * Values above `maxProgress` are clamped. If `isCallback` is set and the value changed, the
     * listener is called with `isTouchEnd` true.
     */
    fun setProgress(exProgress: Int, isCallback: Boolean = false) {
        if (exProgress < keepProgressMin) return
        progress = max(0, min(exProgress, maxProgress)) // 确保进度值在范围内
        percentage = progress.toFloat() / maxProgress

        postInvalidate()
        if (isCallback) {
            if (lastProgress != progress) {
                mActionListener?.onProgressChange(progress, true)
                lastProgress = progress
            }
        }
    }

    /**
     * With keepProgressMin 20 and max 100, any percent below 0.2 is dropped. A percent of 0.456
     * gives progress 45, because `toInt` truncates.
     */
    fun setProgressPercent(externalPercent: Float, isCallback: Boolean = false) {
        if (externalPercent < keepProgressMin.toFloat() / maxProgress) return
        percentage = max(0f, min(1f, externalPercent)) // 确保百分比在0到1之间
        progress = (percentage * maxProgress).toInt()

        postInvalidate()
        if (isCallback) {
            if (lastProgress != progress) {
                mActionListener?.onProgressChange(progress, true)
                lastProgress = progress
            }
        }
    }

    // 将进度值转换为指示器位置
    fun getPositionFromProgress(progress: Int): Float {
        // This is the reverse of the touch mapping. With width 410 and padding 5, progress 50 of
        // 100 gives 5 + 0.5 * 400 = 205.
        val percent = progress.toFloat() / maxProgress
        return progressPadding + percent * (measuredWidth - 2 * progressPadding)
    }

    // 将位置信息转换为进度值
    private fun calculateProgressFromPosition(x: Float): Int {
        val effectiveWidth = measuredWidth.toFloat() - 2 * progressPadding
        val normalizedX =
            max(0f, min(x - progressPadding, effectiveWidth)) / effectiveWidth
        val percent = max(0f, min(1f, normalizedX))
        return (percent * maxProgress).toInt()
    }

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    /**
     * `isTouchEnd` is true at the end of a gesture and for programmatic sets made with
     * `isCallback` true.
     */
    interface ActionListener {
        fun onProgressChange(progress: Int, isTouchEnd: Boolean)
    }

    /**
     * Uses the system display density and adds 0.5 to round before truncating: 20 dp at density
     * 2.75 gives 55.5, which becomes 55 px.
     */
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Applies the user's font scale through this view's resources and truncates to whole pixels.
     */
    fun sp2px(spValue: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spValue,
            context.resources.displayMetrics
        ).toInt()
    }
}
