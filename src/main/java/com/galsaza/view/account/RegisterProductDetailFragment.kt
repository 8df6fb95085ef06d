/*
 * Shows the product passed in the "product" argument and collects what is needed to register it:
 * place of purchase, purchase date, an order number and two consent toggles. Input values live in
 * fragment vars (source, dateOfPurchase, regOrderNumber, privacy, subscribe), while the chosen
 * source and formatted date also go to AccountViewModel LiveData, whose observers write them back
 * into the input widgets. Each input handler ends in updateRegisterButtonStatus, which asks
 * canRegister and switches the button type. clickRegiser builds a RequestRegisterProduct from
 * those vars and the product and sends it through the view model. On success it updates
 * RegisterProductManager, posts the list over EventBus, pops back, then reloads the registered
 * list from the server into the manager's cache.
 */
package com.galsaza.view.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragRegisterProductDetailBinding
import com.quavorio.bean.RequestRegisterProduct
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.StringSpannableUtils
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.showErrorToast
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RegisterProductDetailFragment : FragTabBackBase() {

    private val accountViewModel: AccountViewModel by viewModels()
    private lateinit var binding: FragRegisterProductDetailBinding

    /**
     * Overwritten with the full field text on every keystroke and sent unchanged. A blank value
     * blocks registration unless the source is Others.
     */
    var regOrderNumber = ""
    /**
     * Terms consent starts false, so the register button stays in its not-ready type until the
     * user taps the privacy row.
     */
    private var privacy = false
    /**
     * Created once with the fragment and shown again on each tap of the purchase-place field.
     */
    val purchaseSourceDialogFragment = PurchaseSourceDialogFragment()
    private var canRegister = false;

    val datePickerDialogFragment = DatePickerDialogFragment()

    /**
     * Both formats share the same yyyy-MM-dd pattern. simpleDate feeds the view model, which
     * echoes the text into the date field, and dateOfPurchaseFormat feeds the request.
     */
    val simpleDate = SimpleDateFormat("yyyy-MM-dd")
    val dateOfPurchaseFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Seeded in initView from AccountManager's subscribe status, flipped by clickCoupons and
     * copied into the request.
     */
    private var subscribe = false;

    /**
     * Set once in initData and read later by clickRegiser, whose whole body is skipped while this
     * is null.
     */
    private var registeredOrNotProduct: RegisteredOrNotProduct? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragRegisterProductDetailBinding.inflate(inflater, container, false)
        // Exposes this fragment to the layout through its binding variable.
        binding.fragment = this;
        LogsUtil.i(
            "UI",
            "page=" + javaClass.simpleName + ":" + "onCreate"
        );
        // binding must be inflated before these run, since all three dereference it.
        initView()
        initData()
        setupObserver()
        return binding.root
    }

    private fun initData() {
        // Callers must put a serializable RegisteredOrNotProduct under "product". A missing value
        // makes this non-null cast throw.
        val registerProduct = arguments?.getSerializable("product") as RegisteredOrNotProduct
        LogsUtil.d("Device", TAG + " initData registerProduct:" + registerProduct);
        registeredOrNotProduct = registerProduct
        binding.vtitle?.setText(registerProduct.getModelName())
        binding.subTitle?.setText(registerProduct.snNumber)
        // TextUtils.isEmpty treats null and "" alike, so the serial row collapses in both cases.
        binding.subTitle?.visibility =
            if (TextUtils.isEmpty(registerProduct.snNumber)) View.GONE else View.VISIBLE
        // The image loads only while a context is attached.
        context?.let {
            Glide.with(it).load(registerProduct.deviceImage).fitCenter()
                .into(binding.ivProductImage)
        }
    }

    private fun setupObserver() {
        // Hiding the order-number row for Others matches canRegister, which drops the order-number
        // check for that source.
        accountViewModel.sourceLiveData.observe(viewLifecycleOwner, Observer { sourceValue ->
            LogsUtil.d("Device", TAG + " setupObserver sourceValue:" + sourceValue.value);

            if (sourceValue == RegisterProductManager.SourceValue.Others) {
                binding.layoutOrderNumber?.visibility = View.GONE
            } else {
                binding.layoutOrderNumber?.visibility = View.VISIBLE
            }
            binding.inputBuySource?.setEditText(sourceValue.value);
        })

        // The value arriving here is the simpleDate text set in clickInputDateOfPurchase.
        accountViewModel.purchaseDateLiveData.observe(viewLifecycleOwner, Observer { purchaseDate ->
            LogsUtil.d("Device", TAG + " setupObserver purchaseDateLiveData:" + purchaseDate);
            binding.inputDateOfPurchase?.setEditText(purchaseDate);
        })
    }

    override fun initView() {
        super.initView()
        // Already-subscribed users never see the coupons row, and subscribe stays true, so their
        // request always carries true unless clickCoupons is reached some other way.
        val subscribeStatus = AccountManager.getSubscribeStatus()
        if (subscribeStatus) {
            subscribe = true
            binding.couponsGroup?.visibility = View.GONE
        } else {
            subscribe = false
            binding.couponsGroup?.visibility = View.VISIBLE
        }

        // 设置文本内容
        binding.tvPurchasePlace?.text =
            SkinResourcesUtils.getString("where_did_you_buy_the_product")

        binding.tvPurchaseDate?.text = SkinResourcesUtils.getString("date_of_purchase")


        binding.tvCoupons?.text =
            SkinResourcesUtils.getString("send_me_promotional_emails_with_coupons_sales_and_other_perks")

        binding.tvPrivacy?.text =
            SkinResourcesUtils.getString("signing_up_terms_and_conditions_and_acknowledge")

        binding.btnRegister?.setBtnText(SkinResourcesUtils.getString("text_register"))
        // Runs after tvPrivacy gets plain text and replaces that text with a clickable spannable
        // built from the same string.
        highlightText()
        // The purchase-place field cannot be typed into; its value comes only from the picker
        // dialog opened by the click listener.
        binding.inputBuySource?.setInputTypeAndDrawable(
            1,
            R.drawable.ic_arrow_down
        )
        binding.inputBuySource?.setEditable(false)
        binding.inputBuySource?.setHintText(getString(R.string.hint_select))
        binding.inputBuySource?.setCanInput(false)
        binding.inputBuySource?.setOnClickListener {
            clickInputBuySource()
        }

        // Set up the same way as the purchase-place field, but a tap opens the date picker
        // instead.
        binding.inputDateOfPurchase?.setInputTypeAndDrawable(
            1,
            R.drawable.ic_calendar
        )
        binding.inputDateOfPurchase?.setEditable(false)
        binding.inputDateOfPurchase?.setHintText("yyyy-mm-dd")
        binding.inputDateOfPurchase?.setCanInput(false)
        binding.inputDateOfPurchase?.setOnClickListener {
            clickInputDateOfPurchase()
        }

        binding.inputOrderNumber?.setInputType(InputType.TYPE_CLASS_TEXT)
        binding.inputOrderNumber?.setHint("XX-XX00000000")
        // Only onTextChanged does work, so the stored order number and button state follow each
        // edit.
        binding.inputOrderNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                regOrderNumber = s.toString()
                updateRegisterButtonStatus()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Swaps the wrapper background to reflect focus. The click handlers clear this focus,
        // which also restores the unfocused look.
        binding.inputOrderNumber?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.layoutInputOrderNumber?.background = ContextCompat.getDrawable(
                    WAApplication.me, R.drawable.shape_input_layout_focus_background
                )
            } else {
                binding.layoutInputOrderNumber?.background = ContextCompat.getDrawable(
                    WAApplication.me, R.drawable.shape_input_layout_unfocus_background
                )
            }
        }
    }

    /**
     * Marks the terms and privacy placeholders inside the consent sentence. The click index
     * follows the order of highlightText, so 0 is terms and 1 is privacy.
     */
    private fun highlightText() {
        binding.tvPrivacy?.let { textView ->
            val orignalText = SkinResourcesUtils.getString("signing_up_terms_and_conditions_and_acknowledge")
            val highlightText = arrayOf(
                SkinResourcesUtils.getString("terms_and_conditions_placeholder"),
                SkinResourcesUtils.getString("privacy_and_policy_placeholder")
            )
            val primaryColor =
                ContextCompat.getColor(requireContext(), R.color.fg_activate)

            StringSpannableUtils().apply {
                setTextBody(orignalText)
                setTextHighlight(highlightText, primaryColor)
                setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
                setSpannableStrings { index->
                    when (index) {
                        // Each link opens its page through an ACTION_VIEW intent, which lets the
                        // system pick a browser. Nothing happens if the fragment is detached.
                        0 -> {
                            val intent = Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            val terms_and_conditions_url = Uri.parse("https://appstorage.example/app/user_account/terms_conditions.html")
                            LogsUtil.d("Device", TAG + " URL_RELATED terms_conditions_url: " + terms_and_conditions_url);
                            intent.setData(terms_and_conditions_url);
                            activity?.startActivity(intent);
                        }

                        1 -> {
                            val intent = Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            val privacy_policy_url = Uri.parse("https://appstorage.example/app/user_account/privacy_policy.html")
                            LogsUtil.d("Device", TAG + " URL_RELATED privacy_policy_url: " + privacy_policy_url);
                            intent.setData(privacy_policy_url);
                            activity?.startActivity(intent);
                        }
                    }
                }

                textView.text = getSpannableString()
                textView.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_12))
                // LinkMovementMethod is what routes taps to the clickable spans; without it the
                // highlighted words would not respond.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }


    override fun onResume() {
        super.onResume()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing when detached; otherwise pops this page and also finishes the host activity.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        if (activity == null) return
        FragTabUtils.popBack(activity)
        activity?.finish()
    }

    /**
     * The local canRegister shadows the field of the same name. Clearing focus runs even when
     * validation fails, so the order field loses its focus background either way.
     */
    fun clickRegiser() {
        val canRegister = canRegister()
        LogsUtil.d("Device", TAG + " canRegister: " + canRegister);
        LogsUtil.i("Device", TAG + " registeredOrNotProduct: " + registeredOrNotProduct);
        binding.inputOrderNumber.clearFocus()
        if (!canRegister) return
        // 在这里处理注册逻辑
        registeredOrNotProduct?.apply product@{
            val requestRegisterProduct = RequestRegisterProduct();
            // Inside this apply, bare names resolve to the request first, so fragment and product
            // values are reached through the labelled receivers.
            requestRegisterProduct.apply {
                placeOfPurchase = this@RegisterProductDetailFragment.source
                dateOfPurchase = this@RegisterProductDetailFragment.dateOfPurchase
                // This source is a fixed platform tag; the user's purchase place goes into
                // placeOfPurchase.
                source = "android"
                productName = this@product.getModelName()

                regOrderNumber = this@RegisterProductDetailFragment.regOrderNumber
                serialNumber = this@product.snNumber
                subscribe = this@RegisterProductDetailFragment.subscribe
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val formatted = LocalDateTime.now().format(formatter)
                LogsUtil.d("Device", TAG + " formatted: " + formatted);
                // Marks the product itself with today's date in yyyy-MM-dd form, so the local copy
                // carries a registration date before the server answers.
                this@product.dateOfRegistration = formatted

                // Color id is hex; a missing one defaults to "01"
                val colorName = (this@product.cid ?: "01").toIntOrNull(16)?.let {
                    RegisterProductManager.getColorName(
                        this@product.pid, it
                    )
                }
                this@product.colorName = colorName
                color = colorName


            }
            LogsUtil.i("Device", TAG + " RequestRegisterProduct: " + requestRegisterProduct);
            accountViewModel.registerProduct(requestRegisterProduct)
            // The button is set to type 5 before the result arrives; the success paths set it back
            // to 0.
            binding.btnRegister?.setBtnType(5)
            val registerProductLiveData = accountViewModel.registerProductLiveData

            // The observer is added on each register tap that passes validation.
            registerProductLiveData.observe(viewLifecycleOwner) { success ->
                LogsUtil.d("Device", TAG + " registerProductLiveData isSuccess: " + success);
                if (success) {
                    LogsUtil.i("Device", TAG + " registerProductLiveData: " + this);
                    // In this lambda, bare names and this refer to the product, so the product
                    // receives the chosen purchase date before the manager stores it.
                    dateOfPurchase = this@RegisterProductDetailFragment.dateOfPurchase
                    RegisterProductManager.updateRegisteredProductList(this)
                    binding.btnRegister?.setBtnType(0)
                    // Listeners receive the manager's current list, which now includes this
                    // product, before the page is popped.
                    EventBus.getDefault()
                        .post(RegisterProductManager.getRegisteredProductList())
                    FragTabUtils.popBack(activity)

                    // A second round trip reloads the server's list so the manager's cache can be
                    // replaced with it.
                    accountViewModel.getRegisteredProductList()
                    val registeredProductListLiveData =
                        accountViewModel.registeredProductListLiveData

                    registeredProductListLiveData.observe(viewLifecycleOwner) {
                        if (it.isSuccess()) {
                            LogsUtil.d("Device", TAG + " getRegisteredProductList onSuccess: " + it);
                            binding.btnRegister?.setBtnType(0)
                            // The mapping runs on the IO dispatcher, so the cache is replaced
                            // after this observer returns and after the post and popBack below.
                            GlobalScope.launch(Dispatchers.IO) {
                                val deviceList = arrayListOf<RegisteredOrNotProduct>()
                                val body = it
                                // A null data field still reaches cacheAllRegisteredProductList
                                // with an empty list, clearing the cache.
                                if (body != null) {
                                    val data = body.data
                                    data?.let {it1 ->
                                        for (i in 0..it1.size - 1) {
                                            val dataDTO = it1[i]
                                            val deviceEntity = RegisteredOrNotProduct()
                                            deviceEntity.apply {
                                                deviceName = dataDTO.productName
                                                colorName = dataDTO.colorName
                                                deviceImage = dataDTO.imageUrl
                                                dateOfRegistration = dataDTO.dateOfRegistration
                                                dateOfPurchase = dataDTO.dateOfPurchase
                                                regSerialId = dataDTO.regSerialId
                                                regProductId = dataDTO.regProductId
                                                // snNumber is filled from regSerialId, the same
                                                // value as regSerialId itself.
                                                snNumber = dataDTO.regSerialId
                                                id = dataDTO.id
                                                deviceList.add(this)
                                            }
                                        }

                                    }
                                    RegisterProductManager.cacheAllRegisteredProductList(deviceList)
                                }
                            }
                            LogsUtil.i("Device", TAG + " registerProductLiveData: " + this);

                            // Here this is still the product from clickRegiser, not the server
                            // response, so the product is handed to the manager a second time.
                            RegisterProductManager.updateRegisteredProductList(this)
                            EventBus.getDefault()
                                .post(RegisterProductManager.getRegisteredProductList())
                            FragTabUtils.popBack(activity)
                        } else {
                            // A failed list reload shows the generic error, although the
                            // registration itself already succeeded.
                            showErrorToast(getString(R.string.something_went_wrong_please_try_again_later))
                        }
                    }
                } else {
                    // A failed registration leaves the page open and the button in its pending
                    // type.
                    showErrorToast(getString(R.string.something_went_wrong_please_try_again_later))
                }


            }
        }
    }

    fun clickBack() {
        FragTabUtils.popBack(activity)
    }

    /**
     * The selected state of ivCoupons mirrors subscribe. canRegister ignores this flag, so the
     * button is only refreshed.
     */
    fun clickCoupons() {
        binding.inputOrderNumber?.clearFocus()
        subscribe = !subscribe
        binding.ivCoupons?.setSelected(subscribe);
        updateRegisterButtonStatus()
    }

    fun clickPrivacy() {
        binding.inputOrderNumber?.clearFocus()
        // Each tap flips consent, and the button follows, so a second tap disables registration
        // again.
        privacy = !privacy
        binding.ivPrivacy?.setSelected(privacy);
        updateRegisterButtonStatus()
    }

    /**
     * Written only when the picker returns a non-blank value, so an empty choice keeps the
     * previous source.
     */
    var source = ""
    fun clickInputBuySource() {
        binding.inputBuySource?.setFocused()
        binding.inputOrderNumber?.clearFocus()

        purchaseSourceDialogFragment.show(
            childFragmentManager,
            object : PurchaseSourceDialogFragment.OnSelectedListener {
                override fun onSelected(sourceValue: RegisterProductManager.SourceValue?) {
                    // A blank value leaves source unchanged, while a non-null choice still goes to
                    // the view model below.
                    sourceValue?.value?.takeIf { !it.isBlank() }?.let {
                        source = it
                    }
                    sourceValue?.let { accountViewModel.updateSource(it) }
                    updateRegisterButtonStatus()
                }

            },
            accountViewModel.sourceLiveData.value
        )
    }

    fun clickInputOrderNumber() {
        binding.inputOrderNumber?.requestFocus()
    }

    /**
     * Stays "" until a date is picked; canRegister treats blank as missing.
     */
    var dateOfPurchase = ""
    fun clickInputDateOfPurchase() {
        binding.inputDateOfPurchase?.setFocused()
        binding.inputOrderNumber?.clearFocus()
        datePickerDialogFragment.show(childFragmentManager,
            object : DatePickerDialogFragment.DateSelectedListener {
                override fun onSelected(date: Date) {
                    LogsUtil.d("Device", TAG + " DateSelectedListener date: " + date);
                    dateOfPurchase = dateOfPurchaseFormat.format(date)
                    LogsUtil.d("Device", TAG + " DateSelectedListener dateOfPurchase: " + dateOfPurchase);
                    accountViewModel.updatePurchaseDate(simpleDate.format(date))
                    updateRegisterButtonStatus()
                    // dismissAllowingStateLoss does not throw if the fragment state has already
                    // been saved.
                    datePickerDialogFragment.dismissAllowingStateLoss()
                }

            })
    }

    private fun updateRegisterButtonStatus() {
        val canRegister = canRegister()
        // The log line calls canRegister a second time instead of using the local value.
        LogsUtil.d("Device", TAG + " updateRegisterButtonStatus canRegister: " + canRegister());
        // Type 0 when all required inputs are present, type 3 otherwise.
        binding.btnRegister?.setBtnType(
            if (canRegister) 0 else 3
        )
    }

    /**
     * Requires a source, a purchase date and terms consent; the order number is required only when
     * the source is not Others. For example, source Others with a date, consent on and an empty
     * order number gives true, while the same inputs with any other source give false.
     */
    private fun canRegister(): Boolean {
        if (source.isBlank()) return false;
        return if (source == RegisterProductManager.SourceValue.Others.value) {
            !(source.isBlank() || dateOfPurchase.isBlank() || !privacy)
        } else {
            !(source.isBlank() || dateOfPurchase.isBlank() || regOrderNumber.isBlank() || !privacy)
        }
    }

    companion object {
        /**
         * Prefix used by every log line in this class.
         */
        val TAG = "RegisterProductDetailFragment"

    }


}
