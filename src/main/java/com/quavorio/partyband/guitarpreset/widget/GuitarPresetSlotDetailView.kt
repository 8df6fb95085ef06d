/*
 * Shows one preset slot's parameter knobs over a picture of the selected effect or amp, placing
 * and styling up to five knob-and-name items per algorithm. Assigning algorithm resets all five
 * item containers, then builds the picture, the constraints and the knob styles, either at once or
 * on the next layout pass, and completes a deferred when it is done. setValues waits on that
 * deferred before it binds values, ranges, formatters, names and touch callbacks to the knobs by
 * index, so values only appear once an algorithm is set. The view's own size comes from the
 * algorithm's picture size, not from its parent.
 */
package com.quavorio.partyband.guitarpreset.widget

import androidx.constraintlayout.widget.ConstraintSet
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ViewSlotBinding
import com.quavorio.dp
import com.quavorio.partyband.guitarpreset.UiAlgorithmType
import com.quavorio.partyband.guitarpreset.notchValueFormat
import com.quavorio.partyband.guitarpreset.paramName
import com.quavorio.partyband.guitarpreset.resIds
import com.quavorio.partyband.guitarpreset.slotShapeValueDrawable
import com.quavorio.partyband.guitarpreset.uiType
import com.quavorio.v5protocol.bean.devinfofeat.Algorithm
import com.quavorio.v5protocol.bean.devinfofeat.SlotValueTypeEnum
import com.galsaza.view.pagesmsccontent.showDebugToast
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * Pins the top of viewId to the parent's top, with margin as the offset.
 */
fun ConstraintSet.topToParentTop(viewId: Int, margin: Int = 0) {
    connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
}

/**
 * Centres viewId between the parent's left and right edges with zero margins; a bias of 0.5 gives
 * the exact middle and lower values move it left.
 */
private fun ConstraintSet.centerParentHorizontally(viewId: Int, bias: Float = 0.5f) {
    centerHorizontally(viewId, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0, bias)
}

/**
 * Aligns the top of viewIdStart with the top of viewIdEnd, offset by margin.
 */
private fun ConstraintSet.topToTop(viewIdStart: Int, viewIdEnd: Int, margin: Int = 0) {
    connect(viewIdStart, ConstraintSet.TOP, viewIdEnd, ConstraintSet.TOP, margin)
}

/**
 * Places the top of viewIdStart below the bottom of viewIdEnd, with margin as the gap.
 */
fun ConstraintSet.topToBottom(viewIdStart: Int, viewIdEnd: Int, margin: Int = 0) {
    connect(viewIdStart, ConstraintSet.TOP, viewIdEnd, ConstraintSet.BOTTOM, margin)
}

/**
 * Aligns the start edge of viewIdStart with the start edge of viewIdEnd.
 */
private fun ConstraintSet.startToStart(viewIdStart: Int, viewIdEnd: Int, margin: Int = 0) {
    connect(viewIdStart, ConstraintSet.START, viewIdEnd, ConstraintSet.START, margin)
}

/**
 * Puts viewIdStart after viewIdEnd: its start edge meets the other view's end edge plus margin.
 */
fun ConstraintSet.startToEnd(viewIdStart: Int, viewIdEnd: Int, margin: Int = 0) {
    connect(viewIdStart, ConstraintSet.START, viewIdEnd, ConstraintSet.END, margin)
}

/**
 * Puts viewIdStart before viewIdEnd: its end edge meets the other view's start edge plus margin.
 */
fun ConstraintSet.endToStart(viewIdStart: Int, viewIdEnd: Int, margin: Int = 0) {
    connect(viewIdStart, ConstraintSet.END, viewIdEnd, ConstraintSet.START, margin)
}

/**
 * Chains viewIds horizontally between the parent's left and right edges. The chain is packed by
 * default, and a null weights array leaves it unweighted.
 */
private fun ConstraintSet.horizontalChainInParent(viewIds: IntArray, chainStyle: Int = ConstraintSet.CHAIN_PACKED, weights: FloatArray? = null) {
    createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, viewIds, weights, chainStyle)
}

/**
 * The inflated layout supplies item containers llItem1..llItem5, knobs pkv1..pkv5 and names
 * tvName1..tvName5; slot value i drives knob i and name i, inside container i.
 */
class GuitarPresetSlotDetailView : ConstraintLayout {

    /**
     * Both constructors go through init, so binding is set before any other member uses it.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Assigned in init, so it is ready before pkvs, nameTvs or any build method reads it.
     */
    private lateinit var binding: ViewSlotBinding

    /**
     * Signals that the items for the current algorithm have been built. Each algorithm change
     * replaces it with a new deferred, which is completed after the build, and setValues awaits
     * it. It is null until the first assignment, so a setValues call before then does not wait.
     */
    private var layoutWithChangeAlgorithmCompleter: CompletableDeferred<Unit>? = null

    /**
     * The selected algorithm, which picks the picture, the measured size through materialImageSize
     * and the builder that runs.
     */
    var algorithm: Algorithm? = null
        set(value) {
            // Assigning the same algorithm again changes nothing, so the layout, the styles and
            // the pending deferred stay as they are.
            if (field == value) return
            field = value
            // Every item starts invisible, and each builder makes visible again only the items it
            // needs.
            clearConstraintsAndInvisibleItems()
            layoutWithChangeAlgorithmCompleter = CompletableDeferred()
            // Builds at once only when the view has a finished layout and none is pending.
            // Otherwise the build waits for the next layout pass, which first measures the view at
            // the new algorithm's picture size.
            if (isLaidOut && !isLayoutRequested) {
                // The picture change is posted, while the layout and knob styles below are applied
                // synchronously.
                buildIvMaterial()
                // Cab and a null algorithm fall to else: no items are built, so all five stay
                // invisible, but the deferred is still completed.
                when (value?.uiType()) {
                    UiAlgorithmType.Classic -> buildClassicStyleItemsLayoutAndDecoration()
                    UiAlgorithmType.Amp -> buildAmpStyleItemsLayoutAndDecoration()
                    else -> {}
                }
                // Lets any setValues coroutine that is waiting for this algorithm's layout go on.
                layoutWithChangeAlgorithmCompleter?.complete(Unit)
            } else {
                // Build the items once the view has been laid out
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    // Runs after the next layout of this view. The listener removes itself first,
                    // so it runs at most once.
                    override fun onLayoutChange(v: View,
                                                left: Int,
                                                top: Int,
                                                right: Int,
                                                bottom: Int,
                                                oldLeft: Int,
                                                oldTop: Int,
                                                oldRight: Int,
                                                oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        // A later assignment replaced this algorithm; its own listener builds.
                        if (algorithm != value) return

                        // The same build steps as the immediate branch, now with the view laid out
                        // at the size for value.
                        buildIvMaterial()
                        when (value?.uiType()) {
                            UiAlgorithmType.Classic -> buildClassicStyleItemsLayoutAndDecoration()
                            UiAlgorithmType.Amp -> buildAmpStyleItemsLayoutAndDecoration()
                            else -> {}
                        }
                        // Completes the deferred held in the field at this moment; it belongs to
                        // value, because the check above passed.
                        layoutWithChangeAlgorithmCompleter?.complete(Unit)
                    }
                })
            }
        }

    /**
     * The picture's size in pixels for each UI type; for example, Amp gives 434 × 339 dp. A null
     * algorithm gives 0 × 0, so the view measures empty until an algorithm is set.
     */
    private fun materialImageSize(): Size {
        return when (algorithm?.uiType()) {
            UiAlgorithmType.Classic -> Size(418.dp(), 448.dp())
            UiAlgorithmType.Amp -> Size(434.dp(), 339.dp())
            UiAlgorithmType.Cab -> Size(418.dp(), 222.dp())
            null -> Size(0, 0)
        }
    }

    /**
     * Knob views in slot order. The list is lazy because binding is only assigned in init. Index i
     * matches nameTvs[i] and the i-th slot value.
     */
    private val pkvs by lazy {
        listOf(binding.pkv1, binding.pkv2, binding.pkv3, binding.pkv4, binding.pkv5)
    }

    /**
     * The last colour paramsNameTextStyle gave each name. setValues restores it when a slot is not
     * edited.
     */
    private val nameBaseColors = mutableMapOf<TextView, Int>()

    /**
     * Name views in slot order, paired by index with pkvs.
     */
    private val nameTvs by lazy {
        listOf(binding.tvName1,
               binding.tvName2,
               binding.tvName3,
               binding.tvName4,
               binding.tvName5)
    }

    /**
     * Inflating with this view as root and attaching returns this view, so the binding finds the
     * children inside it.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_slot, this, true)
        binding = ViewSlotBinding.bind(view)
    }

    /**
     * Binds slot values to knobs and names by index. It only runs when the context is a
     * LifecycleOwner; it then runs in that lifecycle scope and first suspends until the current
     * algorithm's items are built. A list that is empty or longer than the five knobs changes
     * nothing.
     */
    fun setValues(values: List<UiSlotValue>) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // Wait until the items for the current algorithm have been laid out
            layoutWithChangeAlgorithmCompleter?.await()
            // Without an algorithm nothing is laid out to bind to, so only a debug toast is shown.
            if (algorithm != null) {
                // For example, three values fill knobs 1–3, and knobs 4 and 5 keep whatever they
                // showed before.
                if (values.isNotEmpty() && values.size <= pkvs.size) {
                    values.indices.forEach { index ->
                        val pkv = pkvs[index]
                        // The range is set first for two reasons: the value setter ignores numbers
                        // outside the current range, and the range setter resets an out-of-range
                        // value to the range start.
                        pkv.valueRange = (values[index].value.type.intRange)
                        // The UI integer must lie in the range just set, or the knob keeps its
                        // previous value.
                        pkv.value = values[index].value.valueToUiInt()
                        // The formatter picks what the knob centre shows based on the slot type.
                        // It captures values, so later redraws keep using this list.
                        pkv.valueFormatter = { value ->
                            val nonEmptyValue = value.toInt()
                            when (values[index].value.type) {
                                // Both notch types show the text from notchValueFormat.
                                SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_NOTCH,
                                SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_NOTCH -> {
                                    ValueFormatContent(nonEmptyValue.notchValueFormat(), null)
                                }
                                // The ratio is held in tenths: a raw 35 shows as "3.5".
                                SlotValueTypeEnum.ACID_FX_COMPRESSOR_RATIO -> {
                                    ValueFormatContent((nonEmptyValue.toFloat() / 10).toString(), null)
                                }
                                // Tremolo shape shows a drawable chosen from the value, with no
                                // text.
                                SlotValueTypeEnum.ACID_MOD_TREMOLO_SHAPE -> {
                                    ValueFormatContent(null, nonEmptyValue.slotShapeValueDrawable())
                                }
                                else -> {
                                    // All other types show the plain integer.
                                    ValueFormatContent(nonEmptyValue.toString(), null)
                                }
                            }
                        }
                        // Passes each touch event on knob i, together with its slot value, to
                        // onKnobTouch if it is set.
                        pkv.onTouchEventChange = { event ->
                            onKnobTouch?.invoke(values[index], event)
                        }
                        // The name comes from the type's string resource; a type without a
                        // paramName shows an empty name.
                        nameTvs[index].text =
                                values[index].value.type.paramName()?.let { nameTvs[index].context.getString(it) }
                                        ?: ""
                        // Edited slots are highlighted. The others get the colour
                        // paramsNameTextStyle set during the build, or keep their current one.
                        nameTvs[index].setTextColor(if (values[index].isEdited) {
                            // Edited slots take fg_activate.
                            nameTvs[index].context.getColor(R.color.fg_activate)
                        } else {
                            // A name never styled by paramsNameTextStyle has no stored base
                            // colour, so it keeps its current colour.
                            nameBaseColors[nameTvs[index]] ?: nameTvs[index].currentTextColor
                        })

                    }
                }
            } else {
                showDebugToast("no algorithm")
            }
        }
    }

    /**
     * Gets every touch event on any bound knob, along with that knob's slot value. The host sets
     * it, and the per-knob callbacks in setValues call it.
     */
    var onKnobTouch: ((value: UiSlotValue, event: MotionEvent) -> Unit)? = null

    /**
     * Sets the picture from the algorithm's resIds; a null algorithm or null resIds clears it with
     * resource 0. The work is posted, so it reads algorithm when the message runs, not when this
     * is called.
     */
    private fun buildIvMaterial() {
        post {
            algorithm?.resIds()?.also {
                binding.ivMaterial.setImageResource(it.img)
            } ?: run {
                binding.ivMaterial.setImageResource(0)
            }
        }
    }

    /**
     * A fresh, uncloned ConstraintSet is used, so applying it leaves the five items with only
     * INVISIBLE visibility and wrap-content size, and none of the previous algorithm's
     * connections. Unlike GONE items, invisible items still take part in layout.
     */
    private fun clearConstraintsAndInvisibleItems() {
        ConstraintSet().also { constraintSet ->
            listOf(R.id.llItem1, R.id.llItem2, R.id.llItem3, R.id.llItem4, R.id.llItem5)
                    .forEach { layoutId ->
                        constraintSet.setVisibility(layoutId, ConstraintSet.INVISIBLE)
                        constraintSet.constrainWidth(layoutId, ConstraintSet.WRAP_CONTENT)
                        constraintSet.constrainHeight(layoutId, ConstraintSet.WRAP_CONTENT)
                    }
        }.applyTo(this@GuitarPresetSlotDetailView)
    }

    /**
     * Ignores the parent's measure specs and forces an exact size from materialImageSize, so the
     * view always matches the current picture.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(materialImageSize().width,
                                                    MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(materialImageSize().height,
                                                    MeasureSpec.EXACTLY))
    }

    /**
     * Styles a name for its knob size: XS gets the caption style and every other size gets
     * Title_2. The colour is set after the appearance so the given colour wins over the style's,
     * and it is recorded in nameBaseColors. The top gap above the name is 7, 6, 4 or 3 dp for L,
     * M, S and XS.
     */
    private fun paramsNameTextStyle(view: TextView,
                                    size: KnobSize,
                                    color: Int = ColorUtils.getColor(R.color.fg_primary)) {
        view.setTextAppearance(when (size) {
                                   KnobSize.XS -> R.style.Text_Caption_2_Strong
                                   else -> R.style.Text_Title_2
                               })
        view.setTextColor(color)
        nameBaseColors[view] = color
        (view.layoutParams as MarginLayoutParams).apply {
            // The margin is edited in place, and the params are then assigned back so the view
            // lays out again with the new gap.
            this@apply.topMargin = when (size) {
                KnobSize.L -> 7.dp()
                KnobSize.M -> 6.dp()
                KnobSize.S -> 4.dp()
                KnobSize.XS -> 3.dp()
            }
        }.also { view.layoutParams = it }
    }

    /**
     * Lays out amp knobs as one packed row of five, then positions and colours that row for each
     * algorithm. Every amp knob listed here is XS with a border. Only item 1's top margin and
     * horizontal bias move the row, because the other items hang off it.
     */
    private fun buildAmpStyleItemsLayoutAndDecoration() {


        ConstraintSet().also { constraintSet ->
            val notVisibleItemLayout = { layoutId: Int ->
                constraintSet.setVisibility(layoutId, ConstraintSet.GONE)
            }
            // Starts from the current constraints, which is what clearConstraintsAndInvisibleItems
            // left.
            constraintSet.clone(this)
            val allItemLayoutIds =
                    intArrayOf(R.id.llItem1, R.id.llItem2, R.id.llItem3, R.id.llItem4, R.id.llItem5)
            // Item 1 is the vertical anchor, and each algorithm below sets its top margin.
            constraintSet.connect(R.id.llItem1, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                                  ConstraintSet.TOP)
            // In a packed chain the five items sit side by side with no gaps, and item 1's
            // horizontal bias places the whole group.
            constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                ConstraintSet.LEFT,
                                                ConstraintSet.PARENT_ID,
                                                ConstraintSet.RIGHT,
                                                allItemLayoutIds,
                                                null,
                                                ConstraintSet.CHAIN_PACKED)
            // Items 2–5 share item 1's top, so a single margin moves the whole row.
            allItemLayoutIds.sliceArray(1..4).forEach {
                constraintSet.connect(it, ConstraintSet.TOP, R.id.llItem1, ConstraintSet.TOP)
            }
            // All five become visible at a width of 56 dp; some algorithms below hide or widen
            // them.
            allItemLayoutIds.indices.forEach {
                constraintSet.setVisibility(allItemLayoutIds[it],
                                            ConstraintSet.VISIBLE)
                constraintSet.constrainWidth(allItemLayoutIds[it], 56.dp())
            }
            when (algorithm) {
                // Uses only four items: item 5 is GONE, so it takes no space in the chain, and the
                // widths grow to 72 dp. The row sits 63 dp down, and the 0.2 bias pushes the group
                // toward the left.
                Algorithm.HMFX_Algo_StudioBass_Amp -> {
                    constraintSet.setMargin(R.id.llItem1, ConstraintSet.TOP, 63.dp())
                    constraintSet.setHorizontalBias(R.id.llItem1, 0.2f)
                    notVisibleItemLayout(R.id.llItem5)
                    allItemLayoutIds.forEach {
                        constraintSet.constrainWidth(it, 72.dp())
                    }
                    // A fixed fill for all five knobs; both the text and the border use
                    // fg_primary.
                    val themeColor = 0xFF545E42.toInt()
                    val textColor = context.getColor(R.color.fg_primary)
                    val borderColor = context.getColor(R.color.fg_primary)
                    pkvs.forEach { pkv ->
                        pkv.color = themeColor
                        pkv.contentColor = textColor
                        pkv.size = KnobSize.XS
                        pkv.showBorder = true
                        pkv.borderColor = borderColor
                    }
                    // Names get the XS style in the default fg_primary colour.
                    nameTvs.forEach {
                        paramsNameTextStyle(it, KnobSize.XS)
                    }
                }
                // These four share one layout, with the row 65 dp down and a bias of 0.25; the
                // colours below differ per algorithm.
                Algorithm.HMFX_Algo_TubeAmpBlackface,
                Algorithm.HMFX_Algo_TubeAmpBass,
                Algorithm.HMFX_Algo_TubeAmpJazzSound,
                Algorithm.HMFX_Algo_Accoustic_Amp -> {
                    constraintSet.setMargin(R.id.llItem1, ConstraintSet.TOP, 65.dp())
                    constraintSet.setHorizontalBias(R.id.llItem1, 0.25f)
                    // Blackface and TubeAmpBass get fixed fills, and the other two fall back to
                    // fg_primary.
                    val themeColor =
                            when (algorithm) {
                                Algorithm.HMFX_Algo_TubeAmpBlackface -> 0xFF222222.toInt()
                                Algorithm.HMFX_Algo_TubeAmpBass -> 0xFF657491.toInt()
                                else -> context.getColor(R.color.fg_primary)
                            }
                    // JazzSound and Accoustic_Amp put fg_inverse content on their fg_primary fill;
                    // the other two use fg_primary content.
                    val textColor = when (algorithm) {
                        Algorithm.HMFX_Algo_TubeAmpJazzSound,
                        Algorithm.HMFX_Algo_Accoustic_Amp -> context.getColor(R.color.fg_inverse)
                        else -> context.getColor(R.color.fg_primary)
                    }
                    // Only Blackface gets an fg_primary border; the rest use fg_inverse.
                    val borderColor = when (algorithm) {
                        Algorithm.HMFX_Algo_TubeAmpBlackface -> context.getColor(R.color.fg_primary)
                        else -> context.getColor(R.color.fg_inverse)
                    }
                    pkvs.forEach { pkv ->
                        pkv.color = themeColor
                        pkv.contentColor = textColor
                        pkv.size = KnobSize.XS
                        pkv.showBorder = true
                        pkv.borderColor = borderColor
                    }
                    nameTvs.forEach {
                        paramsNameTextStyle(it, KnobSize.XS)
                    }
                }
                // The row sits low, 249 dp down, and the 0.75 bias moves it toward the right. The
                // names use the same fg_inverse as the knob content.
                Algorithm.HMFX_Algo_TubeAmpBritishLead -> {
                    constraintSet.setMargin(R.id.llItem1, ConstraintSet.TOP, 249.dp())
                    constraintSet.setHorizontalBias(R.id.llItem1, 0.75f)
                    val backgroundColor = 0xFFE2E2E2.toInt()
                    val textColor = context.getColor(R.color.fg_inverse)
                    pkvs.forEach { pkv ->
                        pkv.color = backgroundColor
                        pkv.contentColor = textColor
                        pkv.size = KnobSize.XS
                        pkv.showBorder = true
                        pkv.borderColor = context.getColor(R.color.fg_inverse)
                    }
                    nameTvs.forEach {
                        paramsNameTextStyle(it, KnobSize.XS, textColor)
                    }
                }
                // Only the top margin of 115 dp is set, so the horizontal bias stays at whatever
                // the cloned set holds. The knobs are fg_primary with fg_inverse content and
                // border.
                Algorithm.HMFX_Algo_TubeAmpYellowTweed -> {
                    constraintSet.setMargin(R.id.llItem1, ConstraintSet.TOP, 115.dp())
                    val backgroundColor = context.getColor(R.color.fg_primary)
                    val textColor = context.getColor(R.color.fg_inverse)
                    pkvs.forEach { pkv ->
                        pkv.color = backgroundColor
                        pkv.contentColor = textColor
                        pkv.size = KnobSize.XS
                        pkv.showBorder = true
                        pkv.borderColor = context.getColor(R.color.fg_inverse)
                    }
                    nameTvs.forEach {
                        paramsNameTextStyle(it, KnobSize.XS)
                    }
                }
                // The row is 245 dp down for Jump6507 and 255 dp for the other three, and no bias
                // is set.
                Algorithm.HMFX_Algo_TubeAmpDriveJM45,
                Algorithm.HMFX_Algo_TubeAmpUKCrunch,
                Algorithm.HMFX_Algo_TubeAmpUSMetal,
                Algorithm.HMFX_Algo_TubeAmpJump6507 -> {
                    val topMargin = when (algorithm) {
                        Algorithm.HMFX_Algo_TubeAmpJump6507 -> 245.dp()
                        else -> 255.dp()
                    }
                    constraintSet.setMargin(R.id.llItem1, ConstraintSet.TOP, topMargin)
                    // UKCrunch, DriveJM45 and Jump6507 have fixed fills, and USMetal uses
                    // fg_primary.
                    val backgroundColor = when (algorithm) {
                        Algorithm.HMFX_Algo_TubeAmpUKCrunch -> 0xFFFFDFB3.toInt()
                        Algorithm.HMFX_Algo_TubeAmpDriveJM45 -> 0xFFE6AC53.toInt()
                        Algorithm.HMFX_Algo_TubeAmpJump6507 -> 0xFF000000.toInt()
                        else -> context.getColor(R.color.fg_primary)
                    }
                    // Content colour for each algorithm: for example, DriveJM45 pairs its fixed
                    // fill with fg_primary text, while USMetal puts fg_inverse on its fg_primary
                    // fill.
                    val textColor = when (algorithm) {
                        Algorithm.HMFX_Algo_TubeAmpUKCrunch -> 0xFF000000.toInt()
                        Algorithm.HMFX_Algo_TubeAmpJump6507,
                        Algorithm.HMFX_Algo_TubeAmpDriveJM45 -> context.getColor(R.color.fg_primary)
                        else -> context.getColor(R.color.fg_inverse)
                    }
                    // Jump6507's border is fg_primary; the others use fg_inverse.
                    val borderColor = when (algorithm) {
                        Algorithm.HMFX_Algo_TubeAmpJump6507 -> context.getColor(R.color.fg_primary)
                        else -> context.getColor(R.color.fg_inverse)
                    }
                    // Name colour is fg_primary for USMetal only and fg_inverse for the other
                    // three.
                    val titleTextColor = when (algorithm) {
                        Algorithm.HMFX_Algo_TubeAmpUSMetal -> context.getColor(R.color.fg_primary)
                        else -> context.getColor(R.color.fg_inverse)
                    }
                    pkvs.forEach { pkv ->
                        pkv.color = backgroundColor
                        pkv.contentColor = textColor
                        pkv.size = KnobSize.XS
                        pkv.showBorder = true
                        pkv.borderColor = borderColor
                    }
                    nameTvs.forEach {
                        paramsNameTextStyle(it, KnobSize.XS, titleTextColor)
                    }
                }
                else -> {

                }
            }
            // Applied once at the end, so all the edits for an algorithm land together. An amp not
            // listed above still gets the row of five visible 56 dp items, but no margin, bias or
            // knob styling.
            constraintSet.applyTo(this@GuitarPresetSlotDetailView)

        }
    }

    /**
     * Lays out classic effect knobs for each algorithm. Each branch connects and shows only the
     * items it needs, and the rest stay invisible from the earlier reset. Knobs that a branch does
     * not name keep their previous size and colours.
     */
    private fun buildClassicStyleItemsLayoutAndDecoration() {
        // Classic knobs have no border.
        pkvs.forEach { it.showBorder = false }
        // Cloned from the current constraints, so the invisibility from the reset carries over
        // into this set.
        ConstraintSet().also { constraintSet ->
            constraintSet.clone(this)
            when (algorithm) {
                // A single S knob, centred and 75 dp from the top.
                Algorithm.HMFX_Algo_Fx_NoiseGate -> {
                    constraintSet.connect(R.id.llItem1,
                                          ConstraintSet.TOP,
                                          ConstraintSet.PARENT_ID,
                                          ConstraintSet.TOP,
                                          75.dp())
                    constraintSet.centerHorizontally(R.id.llItem1, ConstraintSet.PARENT_ID)
                    constraintSet.setVisibility(R.id.llItem1, ConstraintSet.VISIBLE)
                    binding.pkv1.size = KnobSize.S
                    binding.pkv1.color = 0xFFFF8686.toInt()
                    binding.pkv1.contentColor = binding.pkv1.context.getColor(R.color.fg_primary)

                    paramsNameTextStyle(binding.tvName1, KnobSize.S)
                }
                // Two S knobs side by side, each 82 dp wide and 75 dp down.
                Algorithm.HMFX_Algo_Fx_Expander -> {
                    constraintSet.connect(R.id.llItem1,
                                          ConstraintSet.TOP,
                                          ConstraintSet.PARENT_ID,
                                          ConstraintSet.TOP,
                                          75.dp())
                    // Item 2 follows item 1's top, so both share one row.
                    constraintSet.connect(R.id.llItem2,
                                          ConstraintSet.TOP,
                                          R.id.llItem1,
                                          ConstraintSet.TOP)
                    // The packed chain puts the two 82 dp boxes side by side, with no gap, between
                    // the parent edges.
                    intArrayOf(R.id.llItem1, R.id.llItem2).also { ids ->
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids,
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)

                        ids.forEach { id ->
                            constraintSet.constrainWidth(id, 82.dp())
                            constraintSet.setVisibility(id, ConstraintSet.VISIBLE)
                        }
                    }
                    listOf(binding.pkv1, binding.pkv2).forEach {
                        it.size = KnobSize.S
                        it.color = 0xFF78B9B5.toInt()
                        it.contentColor = context.getColor(R.color.fg_primary)
                    }

                    listOf(binding.tvName1, binding.tvName2).forEach {
                        paramsNameTextStyle(it, KnobSize.S)
                    }

                }
                // Two rows: items 1–2 are 98 dp M knobs 17 dp from the top, and items 3–4 are 64
                // dp XS knobs directly below them.
                Algorithm.HMFX_Algo_Mod_Tremolo -> {

                    intArrayOf(R.id.llItem1, R.id.llItem2, R.id.llItem3, R.id.llItem4).also { ids ->
                        constraintSet.connect(R.id.llItem1,
                                              ConstraintSet.TOP,
                                              ConstraintSet.PARENT_ID,
                                              ConstraintSet.TOP,
                                              17.dp())
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids.sliceArray(0..1),
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)
                        // The END margin gives 48 dp between the two items of the top row.
                        constraintSet.setMargin(R.id.llItem1, ConstraintSet.END, 48.dp())
                        constraintSet.connect(R.id.llItem2,
                                              ConstraintSet.TOP,
                                              R.id.llItem1,
                                              ConstraintSet.TOP)
                        // The second row starts at item 1's bottom with no gap.
                        constraintSet.connect(R.id.llItem3,
                                              ConstraintSet.TOP,
                                              R.id.llItem1,
                                              ConstraintSet.BOTTOM,
                                              0)
                        // A separate packed chain places items 3–4 on their own; unlike the top
                        // row, it has no gap margin.
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids.sliceArray(2..3),
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)
                        constraintSet.connect(R.id.llItem4,
                                              ConstraintSet.TOP,
                                              R.id.llItem3,
                                              ConstraintSet.TOP)
                        ids.forEach { id ->
                            constraintSet.setVisibility(id, ConstraintSet.VISIBLE)
                        }
                        ids.slice(0..1).forEach { id ->
                            constraintSet.constrainWidth(id, 98.dp())
                        }
                        ids.slice(2..3).forEach { id ->
                            constraintSet.constrainWidth(id, 64.dp())
                        }
                    }
                    // One fill for all four knobs, while each row's names follow that row's knob
                    // size.
                    val color = 0xFFA4B465.toInt()
                    listOf(binding.pkv1, binding.pkv2).forEach {
                        it.size = KnobSize.M
                        it.color = color
                        it.contentColor = context.getColor(R.color.fg_primary)
                    }
                    listOf(binding.pkv3, binding.pkv4).forEach {
                        it.size = KnobSize.XS
                        it.color = color
                        it.contentColor = context.getColor(R.color.fg_primary)
                    }
                    listOf(binding.tvName1, binding.tvName2).forEach {
                        paramsNameTextStyle(it, KnobSize.M)
                    }
                    listOf(binding.tvName3, binding.tvName4).forEach {
                        paramsNameTextStyle(it, KnobSize.XS)
                    }
                }
                // The same two-row grid, sizes and margins as Tremolo; only the fill differs.
                Algorithm.HMFX_Algo_Mod_Jetter_Flanger -> {

                    intArrayOf(R.id.llItem1, R.id.llItem2, R.id.llItem3, R.id.llItem4).also { ids ->
                        constraintSet.connect(R.id.llItem1,
                                              ConstraintSet.TOP,
                                              ConstraintSet.PARENT_ID,
                                              ConstraintSet.TOP,
                                              17.dp())
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids.sliceArray(0..1),
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)
                        // A 48 dp gap after item 1 in the top row, as in Tremolo.
                        constraintSet.setMargin(R.id.llItem1, ConstraintSet.END, 48.dp())
                        constraintSet.connect(R.id.llItem2,
                                              ConstraintSet.TOP,
                                              R.id.llItem1,
                                              ConstraintSet.TOP)
                        constraintSet.connect(R.id.llItem3,
                                              ConstraintSet.TOP,
                                              R.id.llItem1,
                                              ConstraintSet.BOTTOM,
                                              0)
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids.sliceArray(2..3),
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)
                        constraintSet.connect(R.id.llItem4,
                                              ConstraintSet.TOP,
                                              R.id.llItem3,
                                              ConstraintSet.TOP)
                        ids.forEach { id ->
                            constraintSet.setVisibility(id, ConstraintSet.VISIBLE)
                        }
                        ids.slice(0..1).forEach { id ->
                            constraintSet.constrainWidth(id, 98.dp())
                        }
                        ids.slice(2..3).forEach { id ->
                            constraintSet.constrainWidth(id, 64.dp())
                        }
                    }
                    // A single fill shared by both rows.
                    val color = 0xFFEA5B6F.toInt()
                    listOf(binding.pkv1, binding.pkv2).forEach {
                        it.size = KnobSize.M
                        it.color = color
                        it.contentColor = context.getColor(R.color.fg_primary)
                    }
                    listOf(binding.pkv3, binding.pkv4).forEach {
                        it.size = KnobSize.XS
                        it.color = color
                        it.contentColor = context.getColor(R.color.fg_primary)
                    }
                    listOf(binding.tvName1, binding.tvName2).forEach {
                        paramsNameTextStyle(it, KnobSize.M)
                    }
                    listOf(binding.tvName3, binding.tvName4).forEach {
                        paramsNameTextStyle(it, KnobSize.XS)
                    }
                }
                Algorithm.HMFX_Algo_Mod_Shiver_Vibrato,
                Algorithm.HMFX_Algo_Mod_Grand_Vibrato -> {

                    // One row of two M items, 45 dp from the top, with a 48 dp end margin on item
                    // 1.
                    intArrayOf(R.id.llItem1, R.id.llItem2).also { ids ->
                        constraintSet.connect(R.id.llItem1,
                                              ConstraintSet.TOP,
                                              ConstraintSet.PARENT_ID,
                                              ConstraintSet.TOP,
                                              45.dp())
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids,
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)
                        constraintSet.setMargin(R.id.llItem1, ConstraintSet.END, 48.dp())
                        constraintSet.connect(R.id.llItem2,
                                              ConstraintSet.TOP,
                                              R.id.llItem1,
                                              ConstraintSet.TOP)
                        ids.forEach { id ->
                            constraintSet.setVisibility(id, ConstraintSet.VISIBLE)
                            constraintSet.constrainWidth(id, 98.dp())
                        }
                    }
                    // A fixed fill for each vibrato, with fg_primary content for both.
                    val color = when (algorithm) {
                        Algorithm.HMFX_Algo_Mod_Shiver_Vibrato -> 0xFFF5CBCB.toInt()
                        Algorithm.HMFX_Algo_Mod_Grand_Vibrato -> 0xFF3D74B6.toInt()
                        else -> context.getColor(R.color.fg_primary)
                    }
                    listOf(binding.pkv1, binding.pkv2).forEach {
                        it.size = KnobSize.M
                        it.color = color
                        it.contentColor = context.getColor(R.color.fg_primary)
                    }
                    listOf(binding.tvName1, binding.tvName2).forEach {
                        paramsNameTextStyle(it, KnobSize.M)
                    }
                }
                // Three knobs at different heights: XS item 2 is centred 94 dp down, and M items 1
                // and 3 sit 34 dp down on either side of it, 10 dp away from item 2.
                Algorithm.HMFX_Algo_Mod_Green_Phaser,
                Algorithm.HMFX_Algo_Mod_Dream_Phaser,
                Algorithm.HMFX_Algo_Mod_Minivibe,
                Algorithm.HMFX_Algo_Mod_Simple_Chorus -> {

                    constraintSet.connect(R.id.llItem2,
                                          ConstraintSet.TOP,
                                          ConstraintSet.PARENT_ID,
                                          ConstraintSet.TOP,
                                          94.dp())
                    constraintSet.centerHorizontally(R.id.llItem2, ConstraintSet.PARENT_ID)
                    // Item 1 has only a top constraint and an end constraint, so it sits to the
                    // left of item 2 instead of being centred.
                    constraintSet.connect(R.id.llItem1,
                                          ConstraintSet.TOP,
                                          ConstraintSet.PARENT_ID,
                                          ConstraintSet.TOP,
                                          34.dp())
                    constraintSet.connect(R.id.llItem1,
                                          ConstraintSet.END,
                                          R.id.llItem2,
                                          ConstraintSet.START,
                                          10.dp())
                    constraintSet.connect(R.id.llItem3,
                                          ConstraintSet.TOP,
                                          R.id.llItem1,
                                          ConstraintSet.TOP)
                    // Item 3 mirrors item 1 on the right: it aligns with item 1's top and starts
                    // 10 dp after item 2.
                    constraintSet.connect(R.id.llItem3,
                                          ConstraintSet.START,
                                          R.id.llItem2,
                                          ConstraintSet.END,
                                          10.dp())
                    // The order here is 2, 1, 3, so takeLast(2) widens items 1 and 3 to 82 dp
                    // while item 2 stays wrap-content.
                    intArrayOf(R.id.llItem2, R.id.llItem1, R.id.llItem3).also { ids ->
                        ids.forEach {
                            constraintSet.setVisibility(it, ConstraintSet.VISIBLE)
                        }
                        ids.takeLast(2).forEach { id ->
                            constraintSet.constrainWidth(id, 82.dp())
                        }
                    }
                    val color = when (algorithm) {
                        Algorithm.HMFX_Algo_Mod_Green_Phaser -> 0xFF708A58.toInt()
                        Algorithm.HMFX_Algo_Mod_Dream_Phaser -> 0xFF77BEF0.toInt()
                        Algorithm.HMFX_Algo_Mod_Minivibe -> 0xFFFFCB61.toInt()
                        Algorithm.HMFX_Algo_Mod_Simple_Chorus -> 0xFFC9E5EA.toInt()
                        else -> context.getColor(R.color.fg_primary)
                    }
                    // Minivibe and Simple_Chorus draw fg_inverse content, and the two phasers draw
                    // fg_primary.
                    val textColor = when (algorithm) {
                        Algorithm.HMFX_Algo_Mod_Minivibe,
                        Algorithm.HMFX_Algo_Mod_Simple_Chorus -> context.getColor(R.color.fg_inverse)
                        else -> context.getColor(R.color.fg_primary)
                    }
                    binding.pkv2.also {
                        it.size = KnobSize.XS
                        it.color = color
                        it.contentColor = textColor
                    }
                    listOf(binding.pkv1, binding.pkv3).forEach {
                        it.size = KnobSize.M
                        it.color = color
                        it.contentColor = textColor
                    }

                    // Names follow the knob sizes: XS for the middle item and M for the sides.
                    paramsNameTextStyle(binding.tvName2, KnobSize.XS)
                    listOf(binding.tvName1, binding.tvName3).forEach {
                        paramsNameTextStyle(it, KnobSize.M)
                    }
                }
                // A row of two XS knobs 56 dp down, each 80 dp wide with a 52 dp gap, plus a large
                // L knob centred 132 dp down.
                Algorithm.HMFX_Algo_Delay_Pure_Eko ,
                Algorithm.HMFX_Algo_Delay_Analog_Eko ,
                Algorithm.HMFX_Algo_Delay_Ekopress_900,
                Algorithm.HMFX_Algo_Delay_Sweetie -> {
                    intArrayOf(R.id.llItem1, R.id.llItem2, R.id.llItem3).also { ids ->
                        constraintSet.connect(R.id.llItem2,
                                              ConstraintSet.TOP,
                                              ConstraintSet.PARENT_ID,
                                              ConstraintSet.TOP,
                                              56.dp())
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids.sliceArray(1..2),
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)
                        constraintSet.connect(R.id.llItem3,
                                              ConstraintSet.TOP,
                                              R.id.llItem2,
                                              ConstraintSet.TOP)
                        // The END margin gives a 52 dp gap between items 2 and 3.
                        constraintSet.setMargin(R.id.llItem2, ConstraintSet.END, 52.dp())
                        // Item 1 is positioned on its own from the parent, not from the row.
                        constraintSet.connect(R.id.llItem1,
                                              ConstraintSet.TOP,
                                              ConstraintSet.PARENT_ID,
                                              ConstraintSet.TOP,
                                              132.dp())
                        constraintSet.centerHorizontally(R.id.llItem1, ConstraintSet.PARENT_ID)

                        ids.forEach {
                            constraintSet.setVisibility(it, ConstraintSet.VISIBLE)
                        }
                        // Widths are set for items 2 and 3 only, so item 1 wraps its content.
                        ids.takeLast(2).forEach { id ->
                            constraintSet.constrainWidth(id, 80.dp())
                        }
                    }
                    // The fill for the two small knobs. Only Analog_Eko puts fg_inverse content on
                    // it.
                    val color = when (algorithm) {
                        Algorithm.HMFX_Algo_Delay_Pure_Eko -> 0xFF3952A0.toInt()
                        Algorithm.HMFX_Algo_Delay_Analog_Eko -> 0xFFEAC8A6.toInt()
                        Algorithm.HMFX_Algo_Delay_Ekopress_900 -> 0xFFDC3C22.toInt()
                        Algorithm.HMFX_Algo_Delay_Sweetie -> 0xFF0F828C.toInt()
                        else -> context.getColor(R.color.fg_primary)
                    }
                    val textColor = when (algorithm) {
                        Algorithm.HMFX_Algo_Delay_Analog_Eko -> context.getColor(R.color.fg_inverse)
                        else -> context.getColor(R.color.fg_primary)
                    }
                    listOf(binding.pkv2, binding.pkv3).forEach {
                        it.size = KnobSize.XS
                        it.color = color
                        it.contentColor = textColor
                    }
                    // The large knob has fixed colours for every delay: an fg_primary fill with
                    // fg_inverse content.
                    binding.pkv1.also {
                        it.size = KnobSize.L
                        it.color = it.context.getColor(R.color.fg_primary)
                        it.contentColor = it.context.getColor(R.color.fg_inverse)
                    }

                    listOf(binding.tvName2, binding.tvName3).forEach {
                        paramsNameTextStyle(it, KnobSize.XS)
                    }
                    paramsNameTextStyle(binding.tvName1, KnobSize.L)
                }
                // Like the delay layout above, except the top row holds four XS knobs (items 2–5),
                // each 56 dp wide and packed with no gaps.
                Algorithm.HMFX_Algo_Delay_Sweep_Eko -> {

                    intArrayOf(R.id.llItem1, R.id.llItem2, R.id.llItem3, R.id.llItem4, R.id.llItem5)
                            .also { ids ->
                                constraintSet.connect(R.id.llItem2,
                                                      ConstraintSet.TOP,
                                                      ConstraintSet.PARENT_ID,
                                                      ConstraintSet.TOP,
                                                      56.dp())
                                constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                                    ConstraintSet.LEFT,
                                                                    ConstraintSet.PARENT_ID,
                                                                    ConstraintSet.RIGHT,
                                                                    ids.sliceArray(1..4),
                                                                    null,
                                                                    ConstraintSet.CHAIN_PACKED)
                                // Items 3–5 align with item 2's top to form the row.
                                ids.sliceArray(2..4).forEach { id ->
                                    constraintSet.connect(id,
                                                          ConstraintSet.TOP,
                                                          R.id.llItem2,
                                                          ConstraintSet.TOP)
                                }
                                constraintSet.connect(R.id.llItem1,
                                                      ConstraintSet.TOP,
                                                      ConstraintSet.PARENT_ID,
                                                      ConstraintSet.TOP,
                                                      132.dp())
                                constraintSet.centerHorizontally(R.id.llItem1, ConstraintSet.PARENT_ID)

                                ids.forEach {
                                    constraintSet.setVisibility(it, ConstraintSet.VISIBLE)
                                }
                                // takeLast(4) picks items 2–5, and item 1 wraps its L knob.
                                ids.takeLast(4).forEach { id ->
                                    constraintSet.constrainWidth(id, 56.dp())
                                }
                            }
                    val color = 0xFF58A0C8.toInt()
                    val textColor = context.getColor(R.color.fg_primary)
                    listOf(binding.pkv2, binding.pkv3, binding.pkv4, binding.pkv5).forEach {
                        it.size = KnobSize.XS
                        it.color = color
                        it.contentColor = textColor
                    }
                    binding.pkv1.also {
                        it.size = KnobSize.L
                        it.color = it.context.getColor(R.color.fg_primary)
                        it.contentColor = it.context.getColor(R.color.fg_inverse)
                    }

                    listOf(binding.tvName2, binding.tvName3, binding.tvName4, binding.tvName5).forEach {
                        paramsNameTextStyle(it, KnobSize.XS)
                    }
                    paramsNameTextStyle(binding.tvName1, KnobSize.L)
                }
                // Four XS knobs, 56 dp each, in one packed row 34 dp down. Their names use
                // fg_inverse instead of the default colour.
                Algorithm.HMFX_Algo_Fx_AutoWah, Algorithm.HMFX_Algo_Fx_Wah -> {
                    intArrayOf(R.id.llItem1, R.id.llItem2, R.id.llItem3, R.id.llItem4).also { ids ->
                        constraintSet.connect(ids.first(),
                                              ConstraintSet.TOP,
                                              ConstraintSet.PARENT_ID,
                                              ConstraintSet.TOP,
                                              34.dp())
                        // takeLast(3) gives items 2–4, which align with item 1's top.
                        ids.takeLast(3).forEach { id ->
                            constraintSet.connect(id,
                                                  ConstraintSet.TOP,
                                                  R.id.llItem1,
                                                  ConstraintSet.TOP)
                        }
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids,
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)
                        ids.forEach { id ->
                            constraintSet.setVisibility(id, ConstraintSet.VISIBLE)
                            constraintSet.constrainWidth(id, 56.dp())
                        }
                    }
                    listOf(binding.pkv1, binding.pkv2, binding.pkv3, binding.pkv4).forEach {
                        it.size = KnobSize.XS
                        it.color = 0xFF000000.toInt()
                        it.contentColor = context.getColor(R.color.fg_primary)
                    }
                    listOf(binding.tvName1, binding.tvName2, binding.tvName3, binding.tvName4).forEach {
                        paramsNameTextStyle(it, KnobSize.XS, context.getColor(R.color.fg_inverse))
                    }
                }
                // The same arrangement as the wah layout, with three knobs and names in the
                // default colour.
                Algorithm.HMFX_Algo_Fx_Distortion -> {
                    intArrayOf(R.id.llItem1, R.id.llItem2, R.id.llItem3).also { ids ->
                        constraintSet.connect(ids.first(),
                                              ConstraintSet.TOP,
                                              ConstraintSet.PARENT_ID,
                                              ConstraintSet.TOP,
                                              34.dp())
                        ids.takeLast(2).forEach { id ->
                            constraintSet.connect(id,
                                                  ConstraintSet.TOP,
                                                  R.id.llItem1,
                                                  ConstraintSet.TOP)
                        }
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids,
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)
                        ids.forEach { id ->
                            constraintSet.setVisibility(id, ConstraintSet.VISIBLE)
                            constraintSet.constrainWidth(id, 56.dp())
                        }
                    }
                    listOf(binding.pkv1, binding.pkv2, binding.pkv3).forEach {
                        it.size = KnobSize.XS
                        it.color = 0xFF000000.toInt()
                        it.contentColor = context.getColor(R.color.fg_primary)
                    }
                    listOf(binding.tvName1, binding.tvName2, binding.tvName3).forEach {
                        paramsNameTextStyle(it, KnobSize.XS)
                    }
                }
                // A 2×2 grid of 100 dp S knobs. Items 1–2 are chained 23 dp down, and items 3 and
                // 4 sit 16 dp below them, start-aligned with items 1 and 2.
                Algorithm.HMFX_Algo_Fx_Compressor -> {

                    intArrayOf(R.id.llItem1, R.id.llItem2, R.id.llItem3, R.id.llItem4).also { ids ->
                        constraintSet.connect(R.id.llItem1,
                                              ConstraintSet.TOP,
                                              ConstraintSet.PARENT_ID,
                                              ConstraintSet.TOP,
                                              23.dp())
                        constraintSet.connect(R.id.llItem2,
                                              ConstraintSet.TOP,
                                              R.id.llItem1,
                                              ConstraintSet.TOP)
                        // The START margin gives 25 dp between items 1 and 2.
                        constraintSet.setMargin(R.id.llItem2, ConstraintSet.START, 25.dp())
                        // Only the top pair is chained; the bottom pair takes its horizontal
                        // positions from the start connections below.
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids.slice(0..1).toIntArray(),
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)
                        // Item 3 sits 16 dp under item 1 and shares its start edge.
                        constraintSet.connect(R.id.llItem3,
                                              ConstraintSet.TOP,
                                              R.id.llItem1,
                                              ConstraintSet.BOTTOM,
                                              16.dp())
                        constraintSet.connect(R.id.llItem3,
                                              ConstraintSet.START,
                                              R.id.llItem1,
                                              ConstraintSet.START)
                        // Item 4 does the same under item 2.
                        constraintSet.connect(R.id.llItem4,
                                              ConstraintSet.TOP,
                                              R.id.llItem2,
                                              ConstraintSet.BOTTOM,
                                              16.dp())
                        constraintSet.connect(R.id.llItem4,
                                              ConstraintSet.START,
                                              R.id.llItem2,
                                              ConstraintSet.START)

                        ids.forEach { id ->
                            constraintSet.constrainWidth(id, 100.dp())
                            constraintSet.setVisibility(id, ConstraintSet.VISIBLE)
                        }
                    }
                    listOf(binding.pkv1, binding.pkv2, binding.pkv3, binding.pkv4).forEach {
                        it.size = KnobSize.S
                        it.color = 0xFF01715B.toInt()
                        it.contentColor = context.getColor(R.color.fg_primary)
                    }
                    listOf(
                        binding.tvName1,
                        binding.tvName2,
                        binding.tvName3,
                        binding.tvName4,
                    ).forEach {
                        paramsNameTextStyle(it, KnobSize.S)
                    }
                }
                // A single M knob, centred and 70 dp from the top.
                Algorithm.HMFX_Algo_Mod_Mxr_Phase_90 -> {

                    constraintSet.connect(R.id.llItem1,
                                          ConstraintSet.TOP,
                                          ConstraintSet.PARENT_ID,
                                          ConstraintSet.TOP,
                                          70.dp())
                    constraintSet.centerHorizontally(R.id.llItem1, ConstraintSet.PARENT_ID)

                    constraintSet.setVisibility(R.id.llItem1, ConstraintSet.VISIBLE)

                    binding.pkv1.also {
                        it.size = KnobSize.M
                        it.color = 0xFFFF894F.toInt()
                        it.contentColor = it.context.getColor(R.color.fg_primary)
                    }

                    paramsNameTextStyle(binding.tvName1, KnobSize.M)

                }
                // An M knob centred 43 dp down, with a packed pair of M knobs 14 dp below it; all
                // three are 114 dp wide.
                Algorithm.HMFX_Algo_Reverb_Dattorro -> {

                    intArrayOf(R.id.llItem1, R.id.llItem2, R.id.llItem3).also { ids ->
                        constraintSet.connect(R.id.llItem1,
                                              ConstraintSet.TOP,
                                              ConstraintSet.PARENT_ID,
                                              ConstraintSet.TOP,
                                              43.dp())
                        constraintSet.centerHorizontally(R.id.llItem1, ConstraintSet.PARENT_ID)
                        // The row of items 2–3 hangs from item 1's bottom.
                        constraintSet.connect(R.id.llItem2,
                                              ConstraintSet.TOP,
                                              R.id.llItem1,
                                              ConstraintSet.BOTTOM,
                                              14.dp())
                        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID,
                                                            ConstraintSet.LEFT,
                                                            ConstraintSet.PARENT_ID,
                                                            ConstraintSet.RIGHT,
                                                            ids.slice(1..2).toIntArray(),
                                                            null,
                                                            ConstraintSet.CHAIN_PACKED)
                        constraintSet.connect(R.id.llItem3,
                                              ConstraintSet.TOP,
                                              R.id.llItem2,
                                              ConstraintSet.TOP)

                        ids.forEach { id ->
                            constraintSet.setVisibility(id, ConstraintSet.VISIBLE)
                            constraintSet.constrainWidth(id, 114.dp())
                        }
                    }
                    listOf(binding.pkv1, binding.pkv2, binding.pkv3).forEach {
                        it.size = KnobSize.M
                        it.color = 0xFF3CB4BA.toInt()
                        it.contentColor = context.getColor(R.color.fg_primary)
                    }
                    listOf(binding.tvName1, binding.tvName2, binding.tvName3,).forEach {
                        paramsNameTextStyle(it, KnobSize.M)
                    }
                }
                else -> {

                }
            }

            // Applied once after the branch. For an algorithm not listed, the clone is applied
            // unchanged, so all items stay invisible.
            constraintSet.applyTo(this@GuitarPresetSlotDetailView)

        }
    }

}
