/*
 * Builds a settings-style card row by inflating a fixed layout into this RelativeLayout, then
 * reading XML attributes to set the start, end and forward icons, the title, the description and
 * the extra-action text, each with its own visibility. After construction, the public methods only
 * touch the title, the description and the end icon, so the start icon, forward icon and
 * extra-action label keep whatever the XML gave them. The child views are looked up once in init,
 * and every use goes through a safe call.
 */
package com.quavorio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavorio.bar.app.R
import com.quavorio.dp
import com.quavorio.log.Logger

class ComponentCardStandardItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null
    private var ivEndImage: ImageView? = null
    private var ivStartImage: ImageView? = null
    private var ivForwardImage: ImageView? = null
    private var tvExtraAction: TextView? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated children are added to this layout and the returned
        // view is this layout itself; the lookups below search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.component_card_standard_item, this, true)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDesc = view.findViewById(R.id.tv_desc)
        ivStartImage = view.findViewById(R.id.iv_start_icon)
        ivEndImage = view.findViewById(R.id.iv_end_icon)
        ivForwardImage = view.findViewById(R.id.iv_forward_icon)
        tvExtraAction = view.findViewById(R.id.tv_extra_action)

        // The TypedArray must be recycled, which the finally block does even when reading throws.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ComponentCardStandardItem)
        try {
            // A result of -1 means the attribute is absent, and the icon keeps the image from the
            // layout.
            val startIconImage = ta.getResourceId(R.styleable.ComponentCardStandardItem_startIconImage, -1)
            if (startIconImage != -1) {
                ivStartImage?.setImageResource(startIconImage)
            }

            // Visibility codes map 0 to VISIBLE, 1 to INVISIBLE and 2 to GONE; the default of 2
            // hides the start icon unless the XML asks for it, and any other code leaves the
            // layout's visibility.
            when (ta.getInt(R.styleable.ComponentCardStandardItem_startIconVisibility, 2)) {
                0 -> ivStartImage?.setVisibility(View.VISIBLE)
                1 -> ivStartImage?.setVisibility(View.INVISIBLE)
                2 -> ivStartImage?.setVisibility(View.GONE)
            }

            // A missing attribute yields null, which replaces any layout text with empty text.
            val titleText = ta.getString(R.styleable.ComponentCardStandardItem_titleText)
            tvTitle?.setText(titleText)

            val descText = ta.getString(R.styleable.ComponentCardStandardItem_descText)
            tvDesc?.setText(descText)

            // The description and extra action default to 0 (visible), unlike the three icons,
            // which default to GONE.
            when (ta.getInt(R.styleable.ComponentCardStandardItem_descVisibility, 0)) {
                0 -> tvDesc?.setVisibility(View.VISIBLE)
                1 -> tvDesc?.setVisibility(View.INVISIBLE)
                2 -> tvDesc?.setVisibility(View.GONE)
            }

            val extraActionText = ta.getString(R.styleable.ComponentCardStandardItem_extraActionText)
            tvExtraAction?.setText(extraActionText)

            when (ta.getInt(R.styleable.ComponentCardStandardItem_extraActionVisibility, 0)) {
                0 -> tvExtraAction?.setVisibility(View.VISIBLE)
                1 -> tvExtraAction?.setVisibility(View.INVISIBLE)
                2 -> tvExtraAction?.setVisibility(View.GONE)
            }

            val endIconImage = ta.getResourceId(R.styleable.ComponentCardStandardItem_endIconImage, -1)
            if (endIconImage != -1) {
                ivEndImage?.setImageResource(endIconImage)
            }

            when (ta.getInt(R.styleable.ComponentCardStandardItem_endIconImageVisibility, 2)) {
                0 -> ivEndImage?.setVisibility(View.VISIBLE)
                1 -> ivEndImage?.setVisibility(View.INVISIBLE)
                2 -> ivEndImage?.setVisibility(View.GONE)
            }

            val forwardIconImage = ta.getResourceId(R.styleable.ComponentCardStandardItem_forwardIconImage, -1)
            if (forwardIconImage != -1) {
                ivForwardImage?.setImageResource(forwardIconImage)
            }

            when (ta.getInt(R.styleable.ComponentCardStandardItem_forwardIconImageVisibility, 2)) {
                0 -> ivForwardImage?.setVisibility(View.VISIBLE)
                1 -> ivForwardImage?.setVisibility(View.INVISIBLE)
                2 -> ivForwardImage?.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            // Attributes after the one that failed are not applied, but the view is still returned
            // usable.
            Logger.e(TAG, "", e)
        } finally {
            ta.recycle()
        }
    }

    fun setTitle(title: String) {
        tvTitle?.setText(title)
    }

    fun setDesc(desc: String) {
        tvDesc?.setText(desc)
    }

    /**
     * Hiding uses GONE, so the row collapses instead of keeping blank space.
     */
    fun setDescVisible(visible: Boolean) {
        if (visible) {
            tvDesc?.visibility = View.VISIBLE
        } else {
            tvDesc?.visibility = View.GONE
        }
    }

    fun showImage(show: Boolean) {
        if (show) {
            ivEndImage?.visibility = View.VISIBLE
        } else {
            ivEndImage?.visibility = View.GONE
        }
    }

    fun setImage(resId: Int) {
        ivEndImage?.setImageResource(resId)
    }

    /**
     * Only the end icon gets a listener; the card itself stays unclickable here.
     */
    fun setEndImgClickListener(listener: OnClickListener) {
        ivEndImage?.setOnClickListener(listener)
    }

    /**
     * Lets the title wrap to at most two lines; the height becomes WRAP_CONTENT only when the
     * title sits in a ConstraintLayout, and the method returns null when the title view was not
     * found.
     */
    fun wrapLine(): Unit? = tvTitle?.run {
        val layoutParams = this.layoutParams
        (layoutParams as? ConstraintLayout.LayoutParams)?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        maxLines = 2
        minHeight = 24.dp()
    }

    companion object {
        /**
         * Tag passed to Logger.e when attribute reading fails.
         */
        const val TAG = "SettingsOptionsItem"
    }
}
