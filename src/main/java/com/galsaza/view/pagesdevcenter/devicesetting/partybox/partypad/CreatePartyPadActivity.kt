/*
 * Lets the user assign one item from three grids (sound, effect, tone) to each of three pads
 * (left, middle, right) and returns the chosen values to the caller as JSON. A starting set may
 * arrive as a JSON CustomizeSet in the "key_cur_set" extra. When it parses to a non-null object
 * the screen runs in edit mode, where every refresh goes through updateCurSetView; otherwise every
 * refresh goes through updatePadStatus. Tapping a pad slides the grid sheet up and records that
 * pad in currentSelectPad, and tapping a grid item then stores it in the matching alreadySetPad
 * field and redraws the pads. Save packs the three pad values into a DJPad JSON under
 * "key_customize_set" and finishes with RESULT_OK.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.CustomizeSet
import com.quavorio.command.one.bean.DJPad
import com.quavorio.hkone.ScreenUtil
import com.quavorio.joinToString
import com.quavorio.log.Logger
import com.quavorio.toIntList
import com.quavorio.utils.Utils
import com.zalsabex.font.FontUtils
import com.tencent.mmkv.MMKV
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.GridSpaceItemDecoration
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.SvgDrawableUtil

/**
 * The activity is its own click listener for the header and pad views, and its own item listener
 * for all three grid adapters. Both kinds of click therefore land in onClick and onItemClick.
 */
class CreatePartyPadActivity : AppCompatActivity(), View.OnClickListener, CreatePartyPadCommonAdapter.OnItemClickListener {
    companion object {
        private const val TAG = "CreatePartyPad_Activity"

        /**
         * Identifies which pad the grid is currently editing. NONE is the state before any pad is
         * tapped; in that state a grid item tap stores nothing.
         */
        const val PAD_SELECT_NONE = 0
        const val PAD_SELECT_LEFT = 1
        const val PAD_SELECT_MIDDLE = 2
        const val PAD_SELECT_RIGHT = 3

        /**
         * Item categories stamped on each grid item. updateItemSelectStatus uses them to decide
         * which adapter keeps the selection, so they must stay distinct from one another.
         */
        const val PARTY_PAD_ITEM_TYPE_SOUND = 4
        const val PARTY_PAD_ITEM_TYPE_EFFECT = 5
        const val PARTY_PAD_ITEM_TYPE_TONE = 6
    }

    private var backView: ImageView? = null
    private var tvSave: TextView? = null
    private var layoutLeft: RelativeLayout? = null
    private var layoutMiddle: RelativeLayout? = null
    private var layoutRight: RelativeLayout? = null
    private var ivPadLeft: ImageView? = null
    private var ivPadMiddle: ImageView? = null
    private var ivPadRight: ImageView? = null
    private var nestedScrollView: NestedScrollView? = null
    private var tvLeft: TextView? = null
    private var tvMiddle: TextView? = null
    private var tvRight: TextView? = null

    private var soundRecyclerView: RecyclerView? = null
    private var effectRecyclerView: RecyclerView? = null
    private var toneRecyclerView: RecyclerView? = null

    /**
     * One adapter per grid, created in the matching init method. They are kept so that selection
     * can be set or cleared across all three grids at once.
     */
    private var partyPadSoundAdapter: CreatePartyPadCommonAdapter? = null
    private var partyPadEffectAdapter: CreatePartyPadCommonAdapter? = null
    private var partyPadToneAdapter: CreatePartyPadCommonAdapter? = null

    /**
     * The slide-in and slide-out animations for the grid sheet, built at the end of initView.
     * Until they exist, the show and hide helpers do nothing.
     */
    private var translateAniShow: TranslateAnimation? = null
    private var translateAniHide: TranslateAnimation? = null

    /**
     * Non-null only when the "key_cur_set" extra parsed. This choice of edit mode versus create
     * mode is made once in onCreate and then checked on every pad or item tap.
     */
    private var mCustomizeSet: CustomizeSet? = null

    /**
     * Holds the pad the next grid item tap will be written to. Every refresh method sets it to the
     * pad it just drew as selected.
     */
    private var currentSelectPad = PAD_SELECT_NONE
    /**
     * The item just tapped in a grid, read only by the next refresh to draw the selected pad's
     * image. Both refresh methods reset it to null at their end, so a plain pad tap falls back to
     * the stored alreadySetPad image.
     */
    private var currentSelectPadItem: PartyPad.PartyPadItem? = null

    /**
     * The item currently assigned to each pad, or null if the pad is unset. These fields hold the
     * same object the adapter passed to onItemClick. In edit mode all three start non-null with
     * only value filled from the starting set. Save reads value from each one, using 0 for a null
     * pad.
     */
    private var alreadySetPadLeft: PartyPad.PartyPadItem? = null
    private var alreadySetPadMiddle: PartyPad.PartyPadItem? = null
    private var alreadySetPadRight: PartyPad.PartyPadItem? = null

    /**
     * True after a pad tap, so the next refresh clears every grid selection and scrolls back to
     * the top. False after a grid item tap, so the item just highlighted stays highlighted.
     */
    private var needUnSelectAllItem = false

    /**
     * The window is decorated before super.onCreate and setContentView are called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_party_pad)

        initView()
    }

    /**
     * Binds the views, then loads the starting set before drawing the pads. The initial drawing
     * depends on mCustomizeSet, so initCurSetData must run first.
     */
    private fun initView() {
        backView = findViewById(R.id.iv_back)
        tvSave = findViewById(R.id.tv_save)
        layoutLeft = findViewById(R.id.layout_left)
        layoutMiddle = findViewById(R.id.layout_middle)
        layoutRight = findViewById(R.id.layout_right)
        ivPadLeft = findViewById(R.id.iv_pad_left)
        ivPadMiddle = findViewById(R.id.iv_pad_middle)
        ivPadRight = findViewById(R.id.iv_pad_right)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        tvLeft = findViewById(R.id.tv_left)
        tvMiddle = findViewById(R.id.tv_middle)
        tvRight = findViewById(R.id.tv_right)

        backView?.setOnClickListener(this)
        tvSave?.setOnClickListener(this)
        layoutLeft?.setOnClickListener(this)
        layoutMiddle?.setOnClickListener(this)
        layoutRight?.setOnClickListener(this)

        // Save starts disabled and half transparent. In create mode it enables only once all three
        // pads hold an item; in edit mode the first pad tap enables it.
        tvSave?.isEnabled = false
        tvSave?.alpha = 0.5F
        // The grid sheet stays hidden until a pad is tapped, so an item cannot be picked before
        // currentSelectPad is set.
        nestedScrollView?.visibility = View.GONE

        initCurSetData()

        // Edit mode draws the stored pad images. Create mode draws three grey add icons with
        // PAD_SELECT_NONE.
        if (mCustomizeSet != null) {
            initCurSetView(mCustomizeSet)
        } else {
            updatePadStatus(PAD_SELECT_NONE)
        }

        initSoundRecyclerView()
        initEffectRecyclerView()
        initToneRecyclerView()

        // The animations are created last, so nothing before this point can slide the sheet.
        translateTopAnimation()
        translateBottomAnimation()
    }

    /**
     * Parses the "key_cur_set" extra into mCustomizeSet. On success it seeds the three
     * alreadySetPad items from positions 0, 1 and 2 of the set's integer list. A missing extra
     * leaves every field null, which puts the screen in create mode.
     */
    private fun initCurSetData() {
        val jsonString = intent.getStringExtra("key_cur_set")
        MMKV.defaultMMKV()?.decodeString("key_cur_set")
        if (jsonString != null) {
            // GsonUtils wraps Gson, so the extra must be JSON shaped like CustomizeSet.
            mCustomizeSet = GsonUtils.fromJson(jsonString, CustomizeSet::class.java)
            Logger.d(TAG, "initCurSetData toJson mCustomizeSet: $mCustomizeSet")
            mCustomizeSet?.let { customizeSet ->
                alreadySetPadLeft = PartyPad().PartyPadItem()
                alreadySetPadMiddle = PartyPad().PartyPadItem()
                alreadySetPadRight = PartyPad().PartyPadItem()

                alreadySetPadLeft?.apply {
                    // A null set or a short list yields 0. For example, a list of [5, 9] gives
                    // left 5, middle 9 and right 0. Only value is filled here; resId keeps
                    // whatever PartyPadItem defaults to.
                    value = customizeSet.set?.toIntList()?.getOrElse(0) { 0 } ?: 0
                }

                alreadySetPadMiddle?.apply {
                    value = customizeSet.set?.toIntList()?.getOrElse(1) { 0 } ?: 0
                }

                alreadySetPadRight?.apply {
                    value = customizeSet.set?.toIntList()?.getOrElse(2) { 0 } ?: 0
                }
            }
        }
    }

    /**
     * Draws the edit-mode pads from the starting set, using plain backgrounds, regular label
     * styling and the image mapped to each stored value. It does nothing if the set string is
     * null.
     */
    private fun initCurSetView(customizeSet: CustomizeSet?) {
        customizeSet?.let { customizeSetItem ->
            val list = customizeSetItem.set?.toIntList()
            if (list != null) {
                val leftResValue = list.getOrElse(0) { 0 }
                val middleResValue = list.getOrElse(1) { 0 }
                val rightResValue = list.getOrElse(2) { 0 }

                // All three pads get the plain, unselected background, because no pad is being
                // edited yet.
                layoutLeft?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_left)
                layoutMiddle?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_middle)
                layoutRight?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_right)

                // The image is looked up by pad value. A value with no entry in the map leaves the
                // layout's default image in place.
                DJPadParamsUtil.getDJPadImageResMap()[leftResValue]?.let {
                    ivPadLeft?.setImageResource(it)
                }
                DJPadParamsUtil.getDJPadImageResMap()[middleResValue]?.let {
                    ivPadMiddle?.setImageResource(it)
                }
                DJPadParamsUtil.getDJPadImageResMap()[rightResValue]?.let {
                    ivPadRight?.setImageResource(it)
                }

                // All labels use primary color and regular font. updateCurSetView never changes
                // label styling, so these stay as set here for the whole edit-mode session.
                tvLeft?.setTextColor(getColor(R.color.fg_primary))
                tvLeft?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                tvMiddle?.setTextColor(getColor(R.color.fg_primary))
                tvMiddle?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                tvRight?.setTextColor(getColor(R.color.fg_primary))
                tvRight?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            }
        }
    }

    /**
     * Builds the sound grid. It uses two columns with 12 dp spacing, and its clicks route to
     * onItemClick.
     */
    private fun initSoundRecyclerView() {
        soundRecyclerView = findViewById(R.id.sound_recyclerView)
        soundRecyclerView?.apply {
            partyPadSoundAdapter = CreatePartyPadCommonAdapter(this@CreatePartyPadActivity, initSoundDataList())
            layoutManager = GridLayoutManager(this@CreatePartyPadActivity, 2)
            adapter = partyPadSoundAdapter
            // Nested scrolling is off, so the surrounding NestedScrollView scrolls all three grids
            // as one page, and smoothScrollTo(0, 0) on it brings the sound grid back to the top.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            // The two 12 dp values are converted to pixels for the current screen density before
            // being handed to the decoration.
            addItemDecoration(GridSpaceItemDecoration(2, ScreenUtil.dip2px(this@CreatePartyPadActivity, 12.0F), ScreenUtil.dip2px(this@CreatePartyPadActivity, 12.0F)))
            partyPadSoundAdapter?.setOnItemClickListener(this@CreatePartyPadActivity)
        }
    }

    /**
     * Same setup as the sound grid, but fed from the effect lists.
     */
    private fun initEffectRecyclerView() {
        effectRecyclerView = findViewById(R.id.effect_recyclerView)
        effectRecyclerView?.apply {
            partyPadEffectAdapter = CreatePartyPadCommonAdapter(this@CreatePartyPadActivity, initEffectDataList())
            layoutManager = GridLayoutManager(this@CreatePartyPadActivity, 2)
            adapter = partyPadEffectAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            addItemDecoration(GridSpaceItemDecoration(2, ScreenUtil.dip2px(this@CreatePartyPadActivity, 12.0F), ScreenUtil.dip2px(this@CreatePartyPadActivity, 12.0F)))
            partyPadEffectAdapter?.setOnItemClickListener(this@CreatePartyPadActivity)
        }
    }

    /**
     * Same setup as the sound grid, but fed from the tone lists.
     */
    private fun initToneRecyclerView() {
        toneRecyclerView = findViewById(R.id.tone_recyclerView)
        toneRecyclerView?.apply {
            partyPadToneAdapter = CreatePartyPadCommonAdapter(this@CreatePartyPadActivity, initToneDataList())
            layoutManager = GridLayoutManager(this@CreatePartyPadActivity, 2)
            adapter = partyPadToneAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            addItemDecoration(GridSpaceItemDecoration(2, ScreenUtil.dip2px(this@CreatePartyPadActivity, 12.0F), ScreenUtil.dip2px(this@CreatePartyPadActivity, 12.0F)))
            partyPadToneAdapter?.setOnItemClickListener(this@CreatePartyPadActivity)
        }
    }

    /**
     * Builds one unselected sound item per entry in the value list. The value at index i becomes
     * the item value, and the image at the same index, if any, becomes its resId.
     */
    private fun initSoundDataList(): List<PartyPad.PartyPadItem> {
        val partyPadItemList = mutableListOf<PartyPad.PartyPadItem>()
        for (i in 0 until DJPadParamsUtil.mSoundValueList.size) {
            partyPadItemList.add(PartyPad().PartyPadItem().apply {
                itemType = PARTY_PAD_ITEM_TYPE_SOUND
                isSelectStatus = false
                value = DJPadParamsUtil.mSoundValueList[i].toInt()
                // getOrNull lets the image list be shorter than the value list. Items past its end
                // keep the default resId, and the refresh methods then skip setting their image.
                DJPadParamsUtil.mSoundImageList.getOrNull(i)?.let {
                    resId = it.toInt()
                }
            })
        }
        return partyPadItemList
    }

    /**
     * Builds the effect items the same way, from the effect value and image lists.
     */
    private fun initEffectDataList(): List<PartyPad.PartyPadItem> {
        val partyPadItemList = mutableListOf<PartyPad.PartyPadItem>()
        for (i in 0 until DJPadParamsUtil.mEffectValueList.size) {
            partyPadItemList.add(PartyPad().PartyPadItem().apply {
                itemType = PARTY_PAD_ITEM_TYPE_EFFECT
                isSelectStatus = false
                value = DJPadParamsUtil.mEffectValueList[i].toInt()
                DJPadParamsUtil.mEffectImageList.getOrNull(i)?.let {
                    resId = it.toInt()
                }
            })
        }
        return partyPadItemList
    }

    /**
     * Builds the tone items the same way, from the tone value and image lists.
     */
    private fun initToneDataList(): List<PartyPad.PartyPadItem> {
        val partyPadItemList = mutableListOf<PartyPad.PartyPadItem>()
        for (i in 0 until DJPadParamsUtil.mToneValueList.size) {
            partyPadItemList.add(PartyPad().PartyPadItem().apply {
                itemType = PARTY_PAD_ITEM_TYPE_TONE
                isSelectStatus = false
                value = DJPadParamsUtil.mToneValueList[i].toInt()
                DJPadParamsUtil.mToneImageList.getOrNull(i)?.let {
                    resId = it.toInt()
                }
            })
        }
        return partyPadItemList
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Handles back, save and the three pad taps. A pad tap always shows the sheet, requests a full
     * grid reset, and redraws through the method for the current mode.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Leaving this way sets no result, so the caller gets the default RESULT_CANCELED.
            R.id.iv_back -> {
                nestedScrollViewAniHide()
                finish()
            }

            R.id.tv_save -> {
                // The enabled check is repeated here because the view still receives clicks routed
                // to this listener while disabled only if something else calls it. It keeps save
                // from running before its condition is met.
                if (tvSave?.isEnabled == true) {
                    nestedScrollViewAniHide()
                    try {
                        // A pad that was never set contributes 0.
                        val padLeftValue = alreadySetPadLeft?.value ?: 0
                        val padMiddleValue = alreadySetPadMiddle?.value ?: 0
                        val padRightValue = alreadySetPadRight?.value ?: 0

                        val intent = Intent()

                        val djPad = DJPad()
                        djPad.type = "100"
                        djPad.status = "1"
                        // The same three values in left, middle, right order are written both as
                        // curSet and as the single CustomizeSet. For example, pads 3, 7 and 0 give
                        // both fields the joined form of [3, 7, 0].
                        djPad.curSet = arrayListOf(padLeftValue, padMiddleValue, padRightValue).joinToString()

                        val customizeSet = CustomizeSet()
                        customizeSet.set = listOf(padLeftValue, padMiddleValue, padRightValue).joinToString()
                        customizeSet.type = "100"

                        djPad.customizeSet = arrayListOf(customizeSet)

                        // The caller reads the result under "key_customize_set", which is a
                        // different key from the "key_cur_set" used as input.
                        intent.putExtra("key_customize_set", GsonUtils.toJson(djPad))

                        setResult(RESULT_OK, intent)
                        finish()
                    } catch (e: Exception) {
                        Logger.d(TAG, "toJson Exception")
                    }
                }
            }

            R.id.layout_left -> {
                nestedScrollViewAniShow()
                // The flag is set before the redraw, because the redraw reads it to clear every
                // grid and scroll to the top.
                needUnSelectAllItem = true
                if (mCustomizeSet != null) {
                    updateCurSetView(PAD_SELECT_LEFT)
                } else {
                    updatePadStatus(PAD_SELECT_LEFT)
                }
            }

            R.id.layout_middle -> {
                nestedScrollViewAniShow()
                needUnSelectAllItem = true
                if (mCustomizeSet != null) {
                    updateCurSetView(PAD_SELECT_MIDDLE)
                } else {
                    updatePadStatus(PAD_SELECT_MIDDLE)
                }
            }

            R.id.layout_right -> {
                nestedScrollViewAniShow()
                needUnSelectAllItem = true
                if (mCustomizeSet != null) {
                    updateCurSetView(PAD_SELECT_RIGHT)
                } else {
                    updatePadStatus(PAD_SELECT_RIGHT)
                }
            }
        }
    }

    /**
     * Edit-mode refresh for the pad given by status. It switches the selected background and, if
     * an item was just tapped, shows that item's untinted image on the selected pad; otherwise it
     * shows the stored image. Images on the other pads are left as they were. Any value other than
     * the three pad constants changes only the save button and the trailing reset.
     */
    private fun updateCurSetView(status: Int) {
        // In edit mode every pad already holds a value, so any refresh enables save.
        tvSave?.isEnabled = true
        tvSave?.alpha = 1F

        when (status) {
            PAD_SELECT_LEFT -> {
                layoutLeft?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_left_select)
                layoutMiddle?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_middle)
                layoutRight?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_right)

                // The tapped item wins. With no tapped item (a plain pad tap), the stored pad
                // image is used, and if that has no resId the image stays unchanged.
                currentSelectPadItem?.resId?.let {
                    ivPadLeft?.setImageResource(it)
                } ?: let {
                    alreadySetPadLeft?.resId?.let {
                        ivPadLeft?.setImageResource(it)
                    }
                }

                currentSelectPad = PAD_SELECT_LEFT
            }

            PAD_SELECT_MIDDLE -> {
                layoutLeft?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_left)
                layoutMiddle?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_middle_select)
                layoutRight?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_right)
                currentSelectPadItem?.resId?.let {
                    ivPadMiddle?.setImageResource(it)
                } ?: let {
                    alreadySetPadMiddle?.resId?.let {
                        ivPadMiddle?.setImageResource(it)
                    }
                }
                currentSelectPad = PAD_SELECT_MIDDLE
            }

            PAD_SELECT_RIGHT -> {
                layoutLeft?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_left)
                layoutMiddle?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_middle)
                layoutRight?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_right_select)
                currentSelectPadItem?.resId?.let {
                    ivPadRight?.setImageResource(it)
                } ?: let {
                    alreadySetPadRight?.resId?.let {
                        ivPadRight?.setImageResource(it)
                    }
                }
                currentSelectPad = PAD_SELECT_RIGHT
            }
        }
        // Clearing here means only the refresh that directly follows an item tap sees the tapped
        // item.
        currentSelectPadItem = null
        // Runs only after a pad tap. It scrolls the sheet to the top and clears every highlighted
        // item in all three grids.
        if (needUnSelectAllItem == true) {
            nestedScrollView?.smoothScrollTo(0, 0)
            partyPadSoundAdapter?.apply {
                setItemAllUnselect()
                notifyDataSetChanged()
            }
            partyPadEffectAdapter?.apply {
                setItemAllUnselect()
                notifyDataSetChanged()
            }
            partyPadToneAdapter?.apply {
                setItemAllUnselect()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Create-mode refresh. The selected pad gets the select background and an active, extra-bold
     * label. Its image is, in order of preference: the tapped item tinted in the active color, the
     * stored item image, or a green add icon. Each other pad shows its stored image on a plain
     * background if assigned, or a grey add icon on a dashed background if not. NONE resets all
     * three pads to the untouched look.
     */
    private fun updatePadStatus(status: Int) {
        when (status) {
            PAD_SELECT_LEFT -> {
                layoutLeft?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_left_select)

                tvLeft?.setTextColor(getColor(R.color.fg_activate))
                tvLeft?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold)
                tvMiddle?.setTextColor(getColor(R.color.fg_primary))
                tvMiddle?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                tvRight?.setTextColor(getColor(R.color.fg_primary))
                tvRight?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)

                // Tinting is applied to a drawable loaded from resources before it is set on the
                // view, so only the pad just chosen shows the active color. Later refreshes redraw
                // it from resId untinted.
                currentSelectPadItem?.resId?.let {
                    val drawable: Drawable = resources.getDrawable(it)
                    SvgDrawableUtil.tintDrawable(drawable, ActivityCompat.getColor(this, R.color.fg_activate))
                    ivPadLeft?.setImageDrawable(drawable)
                } ?: let {
                    alreadySetPadLeft?.resId?.let {
                        ivPadLeft?.setImageResource(it)
                    } ?: let {
                        ivPadLeft?.setImageResource(R.drawable.icon_add_green)
                    }
                }

                // A pad counts as assigned whenever its alreadySetPad is non-null. If that item
                // has no resId, the background changes but the image is left as it was.
                alreadySetPadMiddle?.let {
                    layoutMiddle?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_middle)
                    it.resId?.let {
                        ivPadMiddle?.setImageResource(it)
                    }
                } ?: let {
                    layoutMiddle?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_middle_dash)
                    ivPadMiddle?.setImageResource(R.drawable.icon_add_grey)
                }

                alreadySetPadRight?.let {
                    layoutRight?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_right)
                    it.resId?.let {
                        ivPadRight?.setImageResource(it)
                    }
                } ?: let {
                    layoutRight?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_right_dash)
                    ivPadRight?.setImageResource(R.drawable.icon_add_grey)
                }

                currentSelectPad = PAD_SELECT_LEFT
            }

            PAD_SELECT_MIDDLE -> {
                layoutMiddle?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_middle_select)

                tvLeft?.setTextColor(getColor(R.color.fg_primary))
                tvLeft?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                tvMiddle?.setTextColor(getColor(R.color.fg_activate))
                tvMiddle?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold)
                tvRight?.setTextColor(getColor(R.color.fg_primary))
                tvRight?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)

                currentSelectPadItem?.resId?.let {
                    val drawable: Drawable = resources.getDrawable(it)
                    SvgDrawableUtil.tintDrawable(drawable, ActivityCompat.getColor(this, R.color.fg_activate))
                    ivPadMiddle?.setImageDrawable(drawable)
                } ?: let {
                    alreadySetPadMiddle?.resId?.let {
                        ivPadMiddle?.setImageResource(it)
                    } ?: let {
                        ivPadMiddle?.setImageResource(R.drawable.icon_add_green)
                    }
                }

                alreadySetPadLeft?.let {
                    layoutLeft?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_left)
                    it.resId?.let {
                        ivPadLeft?.setImageResource(it)
                    }
                } ?: let {
                    layoutLeft?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_left_dash)
                    ivPadLeft?.setImageResource(R.drawable.icon_add_grey)
                }

                alreadySetPadRight?.let {
                    layoutRight?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_right)
                    it.resId?.let {
                        ivPadRight?.setImageResource(it)
                    }
                } ?: let {
                    layoutRight?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_right_dash)
                    ivPadRight?.setImageResource(R.drawable.icon_add_grey)
                }

                currentSelectPad = PAD_SELECT_MIDDLE
            }

            PAD_SELECT_RIGHT -> {
                layoutRight?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_right_select)

                tvLeft?.setTextColor(getColor(R.color.fg_primary))
                tvLeft?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                tvMiddle?.setTextColor(getColor(R.color.fg_primary))
                tvMiddle?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                tvRight?.setTextColor(getColor(R.color.fg_activate))
                tvRight?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold)

                currentSelectPadItem?.resId?.let {
                    val drawable: Drawable = resources.getDrawable(it)
                    SvgDrawableUtil.tintDrawable(drawable, ActivityCompat.getColor(this, R.color.fg_activate))
                    ivPadRight?.setImageDrawable(drawable)
                } ?: let {
                    alreadySetPadRight?.resId?.let {
                        ivPadRight?.setImageResource(it)
                    } ?: let {
                        ivPadRight?.setImageResource(R.drawable.icon_add_green)
                    }
                }

                alreadySetPadLeft?.let {
                    layoutLeft?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_left)
                    it.resId?.let {
                        ivPadLeft?.setImageResource(it)
                    }
                } ?: let {
                    layoutLeft?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_left_dash)
                    ivPadLeft?.setImageResource(R.drawable.icon_add_grey)
                }

                alreadySetPadMiddle?.let {
                    layoutMiddle?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_middle)
                    it.resId?.let {
                        ivPadMiddle?.setImageResource(it)
                    }
                } ?: let {
                    layoutMiddle?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_middle_dash)
                    ivPadMiddle?.setImageResource(R.drawable.icon_add_grey)
                }

                currentSelectPad = PAD_SELECT_RIGHT
            }

            // The initial create-mode state. No pad is highlighted, all three show grey add icons,
            // and all labels are regular.
            PAD_SELECT_NONE -> {
                layoutLeft?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_left)
                layoutMiddle?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_middle)
                layoutRight?.setBackgroundResource(R.drawable.shape_create_party_pad_bg_right)

                ivPadLeft?.setImageResource(R.drawable.icon_add_grey)
                ivPadMiddle?.setImageResource(R.drawable.icon_add_grey)
                ivPadRight?.setImageResource(R.drawable.icon_add_grey)

                currentSelectPad = PAD_SELECT_NONE

                tvLeft?.setTextColor(getColor(R.color.fg_primary))
                tvLeft?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                tvMiddle?.setTextColor(getColor(R.color.fg_primary))
                tvMiddle?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                tvRight?.setTextColor(getColor(R.color.fg_primary))
                tvRight?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            }
        }
        // As in updateCurSetView, the tapped item is consumed by this refresh and the grid reset
        // runs only after a pad tap.
        currentSelectPadItem = null
        if (needUnSelectAllItem == true) {
            nestedScrollView?.smoothScrollTo(0, 0)
            partyPadSoundAdapter?.apply {
                setItemAllUnselect()
                notifyDataSetChanged()
            }
            partyPadEffectAdapter?.apply {
                setItemAllUnselect()
                notifyDataSetChanged()
            }
            partyPadToneAdapter?.apply {
                setItemAllUnselect()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Handles a tap on a grid item. It highlights the item in its grid, redraws the pads while
     * currentSelectPadItem still holds the item, then stores the item into the pad being edited.
     * Storing after the redraw matters in create mode, where the other pads are drawn from
     * alreadySetPad and the selected pad from the tapped item.
     */
    override fun onItemClick(view: View, position: Int, partyPadItem: PartyPad.PartyPadItem) {
        when (view.id) {
            R.id.layout_item -> {
                currentSelectPadItem = partyPadItem
                // Set false so the redraw below keeps the highlight that updateItemSelectStatus
                // just applied.
                needUnSelectAllItem = false

                // Only one item is highlighted across all three grids. The item's own grid selects
                // position, and the other two grids are cleared.
                updateItemSelectStatus(partyPadItem, position)

                if (mCustomizeSet != null) {
                    updateCurSetView(currentSelectPad)
                } else {
                    updatePadStatus(currentSelectPad)
                }

                // With currentSelectPad still NONE, no pad field changes.
                when (currentSelectPad) {
                    PAD_SELECT_LEFT -> {
                        alreadySetPadLeft = partyPadItem
                    }

                    PAD_SELECT_MIDDLE -> {
                        alreadySetPadMiddle = partyPadItem
                    }

                    PAD_SELECT_RIGHT -> {
                        alreadySetPadRight = partyPadItem
                    }
                }
                // Save is enabled only once every pad holds an item. In edit mode this is true
                // from the start, because initCurSetData fills all three.
                tvSave?.isEnabled = alreadySetPadLeft != null && alreadySetPadMiddle != null && alreadySetPadRight != null
                tvSave?.alpha = if (tvSave?.isEnabled == true) 1F else 0.5F
            }
        }
    }

    /**
     * Picks the adapter by the item's type, selects position there, and clears the other two
     * adapters. An item whose type is not one of the three constants changes no adapter.
     */
    private fun updateItemSelectStatus(partyPadItem: PartyPad.PartyPadItem, position: Int) {
        when (partyPadItem.itemType) {
            PARTY_PAD_ITEM_TYPE_SOUND -> {
                partyPadSoundAdapter?.apply {
                    setItemSelected(position)
                    notifyDataSetChanged()
                }
                partyPadEffectAdapter?.apply {
                    setItemAllUnselect()
                    notifyDataSetChanged()
                }
                partyPadToneAdapter?.apply {
                    setItemAllUnselect()
                    notifyDataSetChanged()
                }
            }

            PARTY_PAD_ITEM_TYPE_EFFECT -> {
                partyPadSoundAdapter?.apply {
                    setItemAllUnselect()
                    notifyDataSetChanged()
                }
                partyPadEffectAdapter?.apply {
                    setItemSelected(position)
                    notifyDataSetChanged()
                }
                partyPadToneAdapter?.apply {
                    setItemAllUnselect()
                    notifyDataSetChanged()
                }
            }

            PARTY_PAD_ITEM_TYPE_TONE -> {
                partyPadSoundAdapter?.apply {
                    setItemAllUnselect()
                    notifyDataSetChanged()
                }
                partyPadEffectAdapter?.apply {
                    setItemAllUnselect()
                    notifyDataSetChanged()
                }
                partyPadToneAdapter?.apply {
                    setItemSelected(position)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Slides the sheet in only when it is GONE, so repeated pad taps do not restart the animation.
     * It does nothing if the animation has not been created yet.
     */
    private fun nestedScrollViewAniShow() {
        translateAniShow?.let {
            if (nestedScrollView?.visibility == View.GONE) {
                nestedScrollView?.startAnimation(it)
                nestedScrollView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Slides the sheet out only when it is VISIBLE. Both back and save call it before finishing.
     */
    private fun nestedScrollViewAniHide() {
        translateAniHide?.let {
            if (nestedScrollView?.visibility == View.VISIBLE) {
                nestedScrollView?.startAnimation(it)
                nestedScrollView?.visibility = View.GONE
            }
        }
    }

    /**
     * The show animation moves the sheet from one full height of itself below its place (Y delta
     * 1.0 relative to self) up to its place, over 300 ms. There is no horizontal movement.
     */
    private fun translateTopAnimation() {
        translateAniShow = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        translateAniShow?.apply {
            repeatMode = Animation.REVERSE
            duration = 300
        }
    }

    /**
     * The hide animation is the reverse of the show animation: it moves from the sheet's place
     * down by one full height of itself, over 300 ms.
     */
    private fun translateBottomAnimation() {
        translateAniHide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        )
        translateAniHide?.apply {
            repeatMode = Animation.REVERSE
            duration = 300
        }
    }

    /**
     * Cross-fades view from the preResId drawable to the toResId drawable over 300 ms. It sets the
     * pair as the image when view is an ImageView and as the background otherwise.
     */
    private fun transitionAnimation(view: View, preResId: Int, toResId: Int) {

        val preDrawable = ContextCompat.getDrawable(this, preResId)
        val toDrawable = ContextCompat.getDrawable(this, toResId)
        val layerDrawable = TransitionDrawable(arrayOf(preDrawable, toDrawable))
        if (view is ImageView) {
            view.setImageDrawable(layerDrawable)
        } else {
            view.background = layerDrawable
        }
        layerDrawable.isCrossFadeEnabled = true
        layerDrawable.startTransition(300)
    }
}
