/*
 * Shows the anchor-point step: creating the view resets the screen to its prompt state and asks
 * the shared view model to start anchoring, then waits on the view model's anchorFlag. A true flag
 * moves the activity on to the grouping fragment. A false flag switches to the timeout state, and
 * onNextClick restarts the same sequence from there. Image, text and timeout status sit in private
 * MutableLiveData fields that are exposed read-only through getters.
 */
package com.quavorio.multichannel

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentMultichannelAnchorpointBinding
import com.quavorio.log.Logger
import com.zalsabex.SkinResourcesID
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.MixTextImg

class MultichannelAnchorpointFragment : BaseMultiChannelFragment() {

    /**
     * Activity-scoped, so it is the same view model instance that the calibrating fragment
     * receives.
     */
    private val viewModel by activityViewModels<MultichannelViewModel>()
    private val _isTimeout = MutableLiveData<Boolean>()
    private val _image = MutableLiveData<Drawable>()
    private val _text = MutableLiveData<CharSequence>()
    private val fragmentHelper = MultichannelFragmentHelper()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentMultichannelAnchorpointBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Gives the layout this fragment, so binding expressions can reach its public getters and
        // onNextClick.
        binding.fragment = this
        // A true value sets up model names and colours before handing over to the grouping
        // fragment; a false value shows the timeout state.
        viewModel?.anchorFlag?.observe(viewLifecycleOwner) {
            Logger.d(TAG, "anchorPoint startAnchor item = $it")
            if (it) {
                viewModel.initModelNameAndColors()
                multiChannelActivity?.setTopFragment(fragmentHelper.multichannelGroupingFragment)
            } else timeout()
        }
        // The prompt state is set before the anchor request, so the first frame shows prompt
        // content instead of empty values.
        normal()
        startAnchor()
        return binding.root
    }

    private fun startAnchor() {
        viewModel.setAnchorIndicate()
    }

    /**
     * 图片文字拼排
     *
     * @param context
     * @param textKeyName
     * @param imageKeyName
     * @return
     */
    fun imageText(context: Context?, textKeyName: String, imageKeyName: String): Spanned? {
        // Without a context, no text can be built and the caller gets null.
        if (context == null) return null
        val image = SkinResourcesID.getDrawableId(imageKeyName)
        // The skin string must hold one format placeholder; the drawable id is inserted there as
        // an img tag.
        val title =
            String.format(SkinResourcesUtils.getString(textKeyName), "<img src='$image'/>")
        // Html.fromHtml gives each img src to this getter, which turns the id back into a drawable
        // sized width_24 by width_24.
        val imagegetter = MixTextImg.getImageGetterInstance(
            context, false,
            WAApplication.mResources.getDimension(R.dimen.width_24).toInt(),
            WAApplication.mResources.getDimension(R.dimen.width_24).toInt()
        )
        return Html.fromHtml(title, imagegetter, null)
    }

    fun getImage(): LiveData<Drawable> {
        return _image
    }

    fun isTimeout(): LiveData<Boolean> {
        return _isTimeout
    }

    fun getText(): LiveData<CharSequence> {
        return _text
    }

    fun normal() {
        _image.setValue(SkinResourcesUtils.getDrawable("anchorpoint_touch"))
        _text.setValue(
            imageText(
                context,
                "jbl_Press_the_____button_on_the_front_right_speaker_to_continue_2",
                "svg_icon_authentication_2"
            )
        )
        _isTimeout.setValue(false)
    }

    /**
     * Uses a plain message with no inline icon, unlike normal(), and sets isTimeout to true.
     */
    fun timeout() {
        _image.setValue(SkinResourcesUtils.getDrawable("anchorpoint_error"))
        _text.setValue(SkinResourcesUtils.getString("we_need_your_verifcation_on_the_product_2"))
        _isTimeout.setValue(true)
    }

    /**
     * Retry path: returns to the prompt state and sends the anchor request again, whose result
     * comes back through the anchorFlag observer.
     */
    fun onNextClick() {
        Logger.d(TAG, "anchorPoint onNextClick")
        normal()
        startAnchor()
    }

    companion object {
        private const val TAG = "MultichannelAnchorpointFragment"
    }
}
