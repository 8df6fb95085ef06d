/*
 * Shows one registered product, passed in the arguments under "product". It displays the product's
 * name, serial, registration id, registration and purchase dates, and an image chosen from its
 * colour. A tap on the purchase-date field opens a date picker. The picked date is written into
 * the product and sent through AccountViewModel.updateRegisteredProduct, and the
 * updateProductLiveData observer then refreshes the field and the cached product or shows an error
 * toast. Remove asks for confirmation first. Only after deleteRegisterProduct succeeds is the
 * product dropped from RegisterProductManager, the remaining list posted on EventBus, and the tab
 * popped.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragProductRegisteredBinding
import com.quavorio.bean.RequestUpdateRegisteredProduct
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ClickHelper
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.showErrorToast
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus

class ProductRegisteredFragment : FragTabBackBase() {

    private val accountViewModel: AccountViewModel by viewModels()
    private lateinit var binding: FragProductRegisteredBinding
    /**
     * Set once in initData from the arguments; the date picker and the remove dialog do nothing
     * while it is null.
     */
    private var registeredOrNotProduct: RegisteredOrNotProduct? = null

    /**
     * A single picker instance is reused for every tap, so the update observer can dismiss it
     * without holding a reference to any particular showing.
     */
    private val datePickerDialogFragment = DatePickerDialogFragment()

    /**
     * Same pattern as the display helpers below, so a picked date is stored in the shape they
     * parse back.
     */
    private val dateOfPurchaseFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Holds the latest purchase date as a yyyy-MM-dd string; while blank, a successful update
     * leaves the field's text unchanged.
     */
    private var dateOfPurchase = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragProductRegisteredBinding.inflate(inflater, container, false)
        binding.fragment = this

        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        // initView configures the purchase-date field before initData fills it with the stored
        // date.
        initView()
        initData()
        return binding.root
    }


    private fun initData() {
        // The cast is to a non-null type, so a missing or differently typed "product" argument
        // throws here.
        val registeredProduct = arguments?.getSerializable("product") as RegisteredOrNotProduct
        LogsUtil.d("Device", "$TAG initData registeredProduct: $registeredProduct")
        registeredOrNotProduct = registeredProduct

        binding.vtitle?.text = registeredProduct.deviceName
        binding.subTitle?.text = registeredProduct.snNumber
        binding.subTitle?.visibility =
            if (!registeredProduct.snNumber.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvRegistrationIdValue?.text = registeredProduct.id

        // Parsing and reformatting turns any string the pattern accepts into zero-padded
        // yyyy-MM-dd, e.g. a month written as 5 is shown as 05; SimpleDateFormat.parse throws if
        // the text does not match.
        registeredProduct.dateOfRegistration?.let {
            dateStr2timeStamp(it)?.let { timeStamp ->
                binding.tvRegistrationDateValue?.text = timeStamp2DateStr(timeStamp)
            }
        }
        registeredProduct.dateOfPurchase?.let {
            // Kept as the raw stored string, not the reformatted one shown in the field.
            dateOfPurchase = it
            dateStr2timeStamp(it)?.let { timeStamp ->
                binding.inputDateOfPurchase?.setEditText(
                    timeStamp2DateStr(timeStamp)
                )
            }
        }

        // An image is loaded only when the view exists and the product has a colour name;
        // otherwise the view is left as inflated.
        binding.ivProductImage?.let { ivProductImage ->
            registeredProduct.colorName?.let {
                val colorId = RegisterProductManager.getColorId(
                    registeredProduct.deviceName, it
                )
                // A lookup by device and colour is tried first, then a lookup by colour name
                // alone.
                val colorResId = colorId ?: RegisterProductManager.getColorId(it)
                val devImage = RegisterProductManager.getDeviceImage(
                    registeredProduct.deviceName, colorResId
                )
                // Fall back to the product's own image when no colour-specific image is known
                devImage?.let {
                    Glide.with(ivProductImage.context).load(devImage)
                        .fitCenter().into(ivProductImage)
                } ?: Glide.with(ivProductImage.context)
                    .load(registeredProduct.deviceImage)
                    .fitCenter().into(ivProductImage)
            }
        }

        // On success, the field shows dateOfPurchase and the cache receives the product, both
        // already changed in onSelected. On failure an error toast is shown. Either way the picker
        // is closed.
        accountViewModel.updateProductLiveData.observe(viewLifecycleOwner) { isUpdated ->
            if (isUpdated) {
                if (dateOfPurchase.isNotBlank()) {
                    binding.inputDateOfPurchase?.setEditText(
                        dateOfPurchase
                    )
                }
                registeredOrNotProduct?.let {
                    RegisterProductManager.updateCachedRegisteredProduct(it)
                }
                datePickerDialogFragment.dismissAllowingStateLoss()
            } else {
                showErrorToast(getString(R.string.something_went_wrong_please_try_again_later))
                datePickerDialogFragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The purchase-date field cannot be typed into; it works only as a button that opens the
     * picker.
     */
    override fun initView() {
        super.initView()
        binding.inputDateOfPurchase?.setInputTypeAndDrawable(
            InputType.TYPE_CLASS_TEXT,
            R.drawable.ic_calendar
        )
        binding.inputDateOfPurchase?.setEditable(false)
        binding.inputDateOfPurchase?.setHintText("yyyy-MM-dd")
        binding.inputDateOfPurchase?.setCanInput(false)
        binding.inputDateOfPurchase?.setOnClickListener {
            clickInputDateOfPurchase()
        }
        // Labels are looked up by key through SkinResourcesUtils rather than from R.string.
        binding.tvRegistrationId?.text = SkinResourcesUtils.getString("registration_id")
        binding.tvRegistrationDate?.text =
            SkinResourcesUtils.getString("registration_date")
        binding.tvDateOfPurchase?.text = SkinResourcesUtils.getString("date_of_purchase")
        binding.btnRemove?.setBtnText(SkinResourcesUtils.getString("newStructure_REMOVE"))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns early when detached; otherwise pops the tab stack and also finishes the host
     * activity.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        if (activity == null) return
        FragTabUtils.popBack(activity)
        activity?.finish()
    }

    fun clickBack() {
        FragTabUtils.popBack(activity)
    }

    fun clickRemove() {
        onRemoveClick()
    }

    fun clickInputDateOfPurchase() {
        // Rapid repeat taps are ignored, so the picker is not shown twice.
        if (ClickHelper.isFastClick()) return
        val bundle = Bundle()
        bundle.putString(
            "button_text",
            SkinResourcesUtils.getString("jbl_save_text")
        )
        registeredOrNotProduct?.let { registeredProduct ->
            datePickerDialogFragment.arguments = bundle
            datePickerDialogFragment.show(
                childFragmentManager,
                object : DatePickerDialogFragment.DateSelectedListener {
                    override fun onSelected(date: Date) {
                        datePickerDialogFragment.updateButtonType(5)
                        val request = RequestUpdateRegisteredProduct()
                        // Without a serial number no request is sent, and the picker stays open
                        // because no LiveData value arrives to dismiss it.
                        registeredProduct.snNumber?.let {
                            request.serialNumberNew = it
                            dateOfPurchase = dateOfPurchaseFormat.format(date)
                            request.purchaseDate = dateOfPurchaseFormat.format(date)
                            // The local product takes the new date before the server answers, and
                            // it keeps that date even if the update fails.
                            registeredProduct.dateOfPurchase = dateOfPurchaseFormat.format(date)
                            accountViewModel.updateRegisteredProduct(it, request)
                        }
                    }
                }
            )
        }
    }

    private fun onRemoveClick() {
        activity?.let {
            val dialogFragment = BottomAlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", "are_you_sure_you_want_to_remove_this_registration")
            bundle.putString("positive_button", "raltator_jbl_REMOVE")
            bundle.putString("negative_button", "jbl_CANCEL")
            dialogFragment.setArguments(bundle)
            dialogFragment.show(it.supportFragmentManager)

            dialogFragment.setPositiveListener(object : BottomAlertDialogFragment.PositiveListener {
                override fun onButtonClick() {
                    registeredOrNotProduct?.snNumber?.let { it ->
                        accountViewModel.deleteProductLiveData.removeObservers(viewLifecycleOwner)
                        // LiveData replays its last value to a new observer. This flag is false
                        // during that replay, so a result from an earlier delete is ignored and
                        // only this call's result acts.
                        var awaitingResult = false
                        accountViewModel.deleteProductLiveData.observe(viewLifecycleOwner) { isRemoved ->
                            if (!awaitingResult) return@observe
                            awaitingResult = false
                            if (isRemoved) {
                                val registeredProducts =
                                    RegisterProductManager.removeCurrentRegisteredProduct(
                                        registeredOrNotProduct
                                    )
                                // Subscribers receive the list returned by
                                // removeCurrentRegisteredProduct after the removal.
                                EventBus.getDefault().post(registeredProducts)
                                dialogFragment.dismissAllowingStateLoss()
                                FragTabUtils.popBack(activity)
                            } else {
                                dialogFragment.dismissAllowingStateLoss()
                                showErrorToast(getString(R.string.something_went_wrong_please_try_again_later))
                            }
                        }
                        awaitingResult = true
                        accountViewModel.deleteRegisterProduct(it)
                    }
                }
            })
        }
    }

    /**
     * A new formatter is built on each call; the parsed date becomes epoch milliseconds at
     * midnight in the device's default time zone.
     */
    fun dateStr2timeStamp(dateStr: String): Long? {
        val dtf = SimpleDateFormat("yyyy-MM-dd")
        val date = dtf.parse(dateStr)
        return date?.time
    }

    /**
     * Formats in the same default time zone, so a timestamp from dateStr2timeStamp gives back the
     * same calendar day.
     */
    fun timeStamp2DateStr(timeStamp: Long): String {
        val date = Date(timeStamp)
        val dtf = SimpleDateFormat("yyyy-MM-dd")
        return dtf.format(date)
    }

    companion object {
        /**
         * Prefix for this fragment's debug log lines.
         */
        val TAG = ProductRegisteredFragment::class.java.simpleName
    }
}
