/*
 * Combines an arc seek control, plus and minus buttons and value and unit labels, all inflated
 * from one layout. The arc works from zero. Each arc change is shifted by `minValue` before it is
 * shown and passed to the listener. `setMaxLevel` and `setLevel` subtract the current `minValue`,
 * so `setMinLevel` has to be called before them.
 */
package com.britezo.godoxmic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.britezo.godoxmic.R

class VoiceControlView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val addView: ImageView
    private val minusView: ImageView
    private val saSeekArc: SeekArcView
    private val tvLevel: TextView
    private val tvLevelUnit: TextView

    private var minValue = 0

    init {
        // Inflated with no parent, then added with explicit match-parent width and wrap-content
        // height.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.voice_control_view_layout, null, false)
        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView = view.findViewById(R.id.iv_add_icon)
        minusView = view.findViewById(R.id.iv_minus_icon)
        saSeekArc = view.findViewById(R.id.sa_seek_arc)
        tvLevel = view.findViewById(R.id.tv_level)
        tvLevelUnit = view.findViewById(R.id.tv_level_unit)

        saSeekArc.setOnSeekArcChangeListener(object : SeekArcView.OnSeekArcChangeListener {
            override fun onProgressChanged(seekArc: SeekArcView, progress: Int, fromUser: Boolean) {
                // Example: with a minimum of -10, arc progress 15 shows as and reports level 5.
                val value = progress + minValue
                tvLevel.text = value.toString()
                mActionListener?.onProgressChange(value, fromUser)
            }

            override fun onStartTrackingTouch(seekArc: SeekArcView) {
            }

            override fun onStopTrackingTouch(seekArc: SeekArcView) {
            }
        })

        // 单个增加
        addView.setOnClickListener {
            saSeekArc.progress = saSeekArc.progress + 1
        }

        // 单个减少
        minusView.setOnClickListener {
            saSeekArc.progress = saSeekArc.progress - 1
        }
    }

    fun setMinLevel(min: Int) {
        minValue = min
    }

    fun setMaxLevel(max: Int) {
        // Example: with a minimum of -10 and a maximum of 20, the arc gets a max of 30.
        saSeekArc.setMax(max - minValue)
    }

    fun setLevelUnit(unit: String) {
        tvLevelUnit.text = unit
    }

    fun setLevel(progress: Int) {
        // The level is shifted into the arc's zero-based scale; level 5 with a minimum of -10 sets
        // arc progress 15.
        saSeekArc.setProgress(progress - minValue)
    }

    private var mActionListener: ActionListener? = null
    interface ActionListener {
        fun onProgressChange(progress: Int, fromUser: Boolean)
    }

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }
}
