package com.quavorio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quavorio.bar.app.R

/**
 * An image clipped to a circle ([TYPE_CIRCLE]) or to a rectangle with rounded corners
 * ([TYPE_ROUND]). Each corner takes its own radius when set, else radius (or borderRadius).
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var type = TYPE_ROUND
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0)
        type = a.getInt(R.styleable.RoundImageView_type, TYPE_ROUND)
        val radius = a.getDimension(
            R.styleable.RoundImageView_radius,
            a.getDimension(R.styleable.RoundImageView_borderRadius, 0f)
        )
        val corners = floatArrayOf(
            a.getDimension(R.styleable.RoundImageView_leftTopRadius, radius),
            a.getDimension(R.styleable.RoundImageView_rightTopRadius, radius),
            a.getDimension(R.styleable.RoundImageView_rightBottomRadius, radius),
            a.getDimension(R.styleable.RoundImageView_leftBottomRadius, radius),
        )
        a.recycle()
        corners.forEachIndexed { i, r -> radii[i * 2] = r; radii[i * 2 + 1] = r }
    }

    fun setType(type: Int) {
        if (this.type == type) return
        this.type = type
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        if (type == TYPE_CIRCLE) {
            clipPath.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW)
        }
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }

    companion object {
        const val TYPE_CIRCLE = 0
        const val TYPE_ROUND = 1
    }
}
