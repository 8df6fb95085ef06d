/*
 * Shows two lists of products: ones already registered and locally authorized devices not yet
 * registered. Registered rows come first from RegisterProductManager's cache and are then replaced
 * by a fresh result from AccountViewModel. That result is cached back into the manager before both
 * adapters, the section headers and the empty-state group are recomputed. The to-be-registered
 * rows are built in coroutines from LocalCacheAdapter's authorized devices, passed through
 * RegisterProductManager. Between onResume and onDestroyView an EventBus subscription runs the
 * same refresh, and taps push detail fragments into R.id.frame_content.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragRegisterMyProductBinding
import com.quavorio.bean.AuthDevice
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.raltator.ble.model.HBCommonInfo
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.StringSpannableUtils
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegisterMyProductFragment : FragTabBackBase() {
    private lateinit var binding: FragRegisterMyProductBinding

    private var hbCommonInfo: HBCommonInfo? = null

    /**
     * Scoped to this fragment by viewModels(), so the same instance and its LiveData survive for
     * as long as the fragment does.
     */
    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * Created in getRegisteredProductList; every later use goes through ?. and is skipped while it
     * is still null.
     */
    private var registeredProductAdapter: RegisteredProductAdapter? = null

    /**
     * Assigned only inside the coroutine in initToBeRegisteredProductView. An observer or event
     * refresh that runs before that coroutine finishes skips this adapter.
     */
    private var toBeRegisteredProductAdapter: ToBeRegisteredProductAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every init step below reads binding, so it must be assigned first. The root is not
        // attached here because the fragment machinery attaches the returned view.
        binding = FragRegisterMyProductBinding.inflate(inflater, container, false).apply {
            fragment = this@RegisterMyProductFragment
        }
        LogsUtil.i("UI", "page=${this::class.java.simpleName}:onCreate")
        initView()
        // Order matters: the registered list is filled from the cache synchronously, while the
        // to-be-registered list and the empty state are each computed later in their own
        // coroutine.
        initRegisteredProductView()
        initToBeRegisteredProductView()
        updateEmptyView()

        return binding.root
    }

    /**
     * The binding views are nullable, so each text assignment is skipped when that view is absent
     * from the inflated layout.
     */
    override fun initView() {
        super.initView()
        highlightText()
        binding.vtitle?.text = getString(R.string.jbl_my_products)
        binding.tvRegistered?.text = getString(R.string.registered)
        binding.tvToBeRegistered?.text = getString(R.string.to_be_registered)
        binding.tvEmptyDesc?.text = getString(R.string.no_product_can_be_registered_currently)
    }

    override fun onResume() {
        super.onResume()
        LogsUtil.d("Device", "$TAG, onResume()")

        // Registration happens on every resume; register() guards against a second registration.
        register()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogsUtil.d("Device", "$TAG, onDestroyView()")

        // Unregisters when the view goes away, so events never reach a fragment whose binding
        // views are gone.
        unregister()
    }

    private fun register() {
        // EventBus throws if the same subscriber is registered twice, and onResume can run several
        // times per view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Builds the "find other registered product" sentence with its "click here" part coloured, set
     * in a semibold font and clickable.
     */
    private fun highlightText() {
        binding.tvOtherRegisteredProduct?.let { textView ->
            val highlightText = getString(R.string.find_other_registered_product_click_here)
            val specifiedTexts = arrayOf(getString(R.string.click_here))
            val highlightColor = ContextCompat.getColor(requireContext(), R.color.fg_activate)
            val stringSpannableUtils = StringSpannableUtils()
            stringSpannableUtils.setTextBody(highlightText)
            stringSpannableUtils.setTextHighlight(specifiedTexts, highlightColor)
            stringSpannableUtils.setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
            // The index is the position in specifiedTexts, which holds one entry, so index 0 is
            // the only click that opens OtherRegisterProductFragment.
            stringSpannableUtils.setSpannableStrings { index ->
                if (index == 0) {
                    val frag = OtherRegisterProductFragment()
                    FragTabUtils.addFrag(activity, R.id.frame_content, frag, true)
                }
            }
            textView.text = stringSpannableUtils.getSpannableString()
            textView.typeface =
                FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_12)
            )
            // Without a LinkMovementMethod the clickable span draws but never receives taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun initRegisteredProductView() {
        // Sets the adapter on rvRegistered before the layout manager below is configured.
        getRegisteredProductList()
        binding.rvRegistered?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter?.let { }
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
    }

    private fun initToBeRegisteredProductView() {
        // The list is built off the click path in a coroutine because getToBeRegisteredProductList
        // suspends.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val toBeRegisteredProductList = getToBeRegisteredProductList()
            LogsUtil.i("Device", "$TAG toBeRegisteredProductList: $toBeRegisteredProductList")
            // updateToBeRegisteredView rebuilds the list in its own coroutine just to read its
            // size.
            updateToBeRegisteredView()
            binding.rvToBeRegistered?.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = ToBeRegisteredProductAdapter(requireContext(), toBeRegisteredProductList)
                    .apply { toBeRegisteredProductAdapter = this }
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }
            // Only taps on the tv_register child view open the detail screen. The row is read from
            // the adapter's own data list at the clicked position.
            toBeRegisteredProductAdapter?.setOnItemClickListener(object :
                ToBeRegisteredProductAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    when (view.id) {
                        R.id.tv_register -> {
                            toBeRegisteredProductAdapter?.getDataList()?.get(position)?.let {
                                navigateToRegisterProductDetail(it)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Visibility follows the manager's cached list, not the adapter. For example, zero cached
     * products hides both the header and the list.
     */
    private fun updateRegisteredView() {
        RegisterProductManager.getRegisteredProductList().size.let {
            if (it > 0) {
                binding.tvRegistered?.visibility = View.VISIBLE
                binding.rvRegistered?.visibility = View.VISIBLE
            } else {
                binding.tvRegistered?.visibility = View.GONE
                binding.rvRegistered?.visibility = View.GONE
            }
        }
    }

    /**
     * Uses a freshly built list rather than the adapter's count, so it reflects the current
     * authorized devices.
     */
    private fun updateToBeRegisteredView() {
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            getToBeRegisteredProductList().size.let {
                if (it > 0) {
                    binding.tvToBeRegistered?.visibility = View.VISIBLE
                    binding.rvToBeRegistered?.visibility = View.VISIBLE
                } else {
                    binding.tvToBeRegistered?.visibility = View.GONE
                    binding.rvToBeRegistered?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the empty-state group only when both sources are empty. For example, 0 registered and
     * 2 pending devices hide it. A detached fragment has no context, so it counts as having no
     * local devices.
     */
    private fun updateEmptyView() {
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val localRegisteredDeviceIds = RegisterProductManager.getRegisteredProductList()
            val localDeviceList = context?.let {
                LocalCacheAdapter.getAuthedDeviceList(it)
            }
            val toBeRegisteredDeviceIds = RegisterProductManager.getToBeRegisteredProductList(localDeviceList.orEmpty().toMutableList())
            if (localRegisteredDeviceIds.isEmpty() && toBeRegisteredDeviceIds.isEmpty()) {
                binding.group?.visibility = View.VISIBLE
            } else {
                binding.group?.visibility = View.GONE
            }
        }
    }

    private fun navigateToRegisterProductDetail(registeredOrNotProduct: RegisteredOrNotProduct) {
        val frag = RegisterProductDetailFragment()
        val bundle = Bundle()
        // putSerializable accepts only Serializable values, so RegisteredOrNotProduct must stay
        // Serializable for this key to work.
        bundle.putSerializable("product", registeredOrNotProduct)
        LogsUtil.d(
            "Device",
            "$TAG navigateToRegisterProductDetail registeredOrNotProduct:$registeredOrNotProduct"
        )
        frag.arguments = bundle
        FragTabUtils.addFrag(activity, R.id.frame_content, frag, true)
    }

    private fun getRegisteredProductList() {
        val dataList = RegisterProductManager.getRegisteredProductList()

        // Only ever turns the section on. Hiding is left to updateRegisteredView and the failure
        // branch of the observer.
        if (dataList.size > 0) {
            binding.tvRegistered?.visibility = View.VISIBLE
            binding.rvRegistered?.visibility = View.VISIBLE
        }

        binding.rvRegistered?.apply {
            // Background markers are assigned before the adapter is built, so the first draw
            // already uses them.
            updateRegisteredProductsBackground(dataList)
            registeredProductAdapter = RegisteredProductAdapter(requireContext(), dataList).also {
                adapter = it
            }
        }

        registeredProductAdapter?.setOnItemClickListener(object : RegisteredProductAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Looks the product up in the manager's current list by position, so the adapter
                // must show that same list in the same order.
                navigateToRegisteredProduct(RegisterProductManager.getRegisteredProductList()[position])
            }
        })

        // The request is started before observing. LiveData still hands the latest value to an
        // observer once it becomes active.
        accountViewModel.getRegisteredProductList()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added with a new view.
        accountViewModel.registeredProductListLiveData.observe(viewLifecycleOwner, { resultData ->
            LogsUtil.i("Device", "$TAG getRegisteredProductList: $resultData")
            if (resultData.isSuccess()) {
                LogsUtil.d("Device", "$TAG getRegisteredProductList onSuccess: $resultData")
                binding.tvRegistered?.visibility = View.VISIBLE
                binding.rvRegistered?.visibility = View.VISIBLE

                // 先缓存再渲染界面
                resultData?.let { resultData ->
                    val dataList = ArrayList<RegisteredOrNotProduct>()

                    // Maps each server item to a row. snNumber is filled from regSerialId, the
                    // same value as regSerialId itself.
                    resultData.data?.let {
                        for (index in 0 until it.size) {
                            val product = it[index]
                            val registeredOrNotProduct = RegisteredOrNotProduct()
                            registeredOrNotProduct.deviceName = product.productName
                            registeredOrNotProduct.colorName = product.colorName
                            registeredOrNotProduct.deviceImage = product.imageUrl
                            registeredOrNotProduct.dateOfRegistration = product.dateOfRegistration
                            registeredOrNotProduct.dateOfPurchase = product.dateOfPurchase
                            registeredOrNotProduct.regSerialId = product.regSerialId
                            registeredOrNotProduct.regProductId = product.regProductId
                            registeredOrNotProduct.snNumber = product.regSerialId
                            registeredOrNotProduct.id = product.id
                            dataList.add(registeredOrNotProduct)
                        }
                    }

                    LogsUtil.d(
                        "Device",
                        "$TAG getRegisteredProductList dataList size: ${dataList.size}"
                    )

                    updateRegisteredProductsBackground(dataList)
                    // A successful but empty response clears the cache, so products removed on the
                    // server disappear locally too.
                    if (dataList.size > 0) {
                        RegisterProductManager.cacheAllRegisteredProductList(dataList)
                    } else {
                        RegisterProductManager.clearCacheData()
                    }
                } ?: run {
                    RegisterProductManager.clearCacheData()
                }

                // 渲染界面
                lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                    registeredProductAdapter?.updateDataList(RegisterProductManager.getRegisteredProductList())
                    toBeRegisteredProductAdapter?.updateDataList(getToBeRegisteredProductList())

                    updateRegisteredView()
                    updateToBeRegisteredView()
                    updateEmptyView()
                }
            } else {
                // On failure the cached list is kept and the section stays visible only if that
                // cache has items.
                if (RegisterProductManager.getRegisteredProductList().size == 0) {
                    binding.tvRegistered?.visibility = View.GONE
                    binding.rvRegistered?.visibility = View.GONE
                } else {
                    binding.tvRegistered?.visibility = View.VISIBLE
                    binding.rvRegistered?.visibility = View.VISIBLE
                }

                updateEmptyView()
            }
        })
    }

    /**
     * Marks each row's position for its background. A single row gets "2". Otherwise the first row
     * gets "-1", the last "1" and the rest "0", so three rows get -1, 0, 1 and two rows get -1, 1.
     * An empty list is left untouched.
     */
    private fun updateRegisteredProductsBackground(registeredProductList: ArrayList<RegisteredOrNotProduct>) {
        registeredProductList.size.let {
            if (it == 1) {
                registeredProductList[0].bgType = "2"
            } else {
                for (index in 0 until it) {
                    val product = registeredProductList[index]
                    if (index == 0) {
                        product.bgType = "-1"
                    } else if (index == registeredProductList.lastIndex) {
                        product.bgType = "1"
                    } else {
                        product.bgType = "0"
                    }
                }
            }
        }
    }

    /**
     * Opens the registered product's page, passing the row under the same "product" key as the
     * detail screen.
     */
    private fun navigateToRegisteredProduct(registeredOrNotProduct: RegisteredOrNotProduct) {
        val frag = ProductRegisteredFragment()
        val bundle = Bundle()
        bundle.putSerializable("product", registeredOrNotProduct)
        frag.arguments = bundle
        FragTabUtils.addFrag(activity, R.id.frame_content, frag, true)
    }

    /**
     * Builds display rows from the authorized devices that RegisterProductManager returns for the
     * local cache. A detached fragment yields an empty list.
     */
    private suspend fun getToBeRegisteredProductList(): ArrayList<RegisteredOrNotProduct> {
        val localDeviceList = context?.let {
            LocalCacheAdapter.getAuthedDeviceList(it)
        }
        val authDeviceList = RegisterProductManager.getToBeRegisteredProductList(localDeviceList.orEmpty().toMutableList())

        LogsUtil.i("Device", "$TAG getToBeRegisteredProductList authDeviceList: $authDeviceList")

        val dataList = authDeviceList.toMutableList()

        // 生成明文数据集
        val toBeRegisteredProductList = ArrayList<RegisteredOrNotProduct>()
        dataList.size.let {
            // A single device gets the stand-alone marker "2", matching
            // updateRegisteredProductsBackground.
            if (it == 1) {
                val authDevice = dataList[0]
                val registeredOrNotProduct = RegisteredOrNotProduct()
                registeredOrNotProduct.pid = authDevice.pid
                registeredOrNotProduct.cid = authDevice.cid
                registeredOrNotProduct.deviceName = authDevice.deviceName
                registeredOrNotProduct.deviceImage =
                    authDevice.pid?.let { DeviceImageUtil.getBLEDeviceImageByPid(it, authDevice.cid ?: "01") }
                registeredOrNotProduct.snNumber =
                    with(LocalCacheAdapter) { authDevice.serialNumber.toDecryptedIfNeed(authDevice.isEncrypted) }
                registeredOrNotProduct.bgType = "2"
                toBeRegisteredProductList.add(registeredOrNotProduct)
            } else {
                for (index in 0 until it) {
                    val authDevice = dataList[index]
                    val registeredOrNotProduct = RegisteredOrNotProduct()
                    registeredOrNotProduct.pid = authDevice.pid
                    registeredOrNotProduct.cid = authDevice.cid
                    registeredOrNotProduct.deviceName = authDevice.deviceName
                    registeredOrNotProduct.deviceImage =
                        authDevice.pid?.let { DeviceImageUtil.getBLEDeviceImageByPid(it, authDevice.cid ?: "01") }
                    registeredOrNotProduct.snNumber =
                        with(LocalCacheAdapter) { authDevice.serialNumber.toDecryptedIfNeed(authDevice.isEncrypted) }
                    // Same position markers as the registered list: first "-1", last "1", others
                    // "0".
                    if (index == 0) {
                        registeredOrNotProduct.bgType = "-1"
                    } else if (index == dataList.lastIndex) {
                        registeredOrNotProduct.bgType = "1"
                    } else {
                        registeredOrNotProduct.bgType = "0"
                    }
                    toBeRegisteredProductList.add(registeredOrNotProduct)
                }
            }
        }

        LogsUtil.d("Device", "$TAG getToBeRegisteredProductList authDeviceList $authDeviceList")

        return toBeRegisteredProductList
    }

    private fun getSN(authDevice: AuthDevice?): String? {
        LogsUtil.d("Device", "$TAG getSN authDevice ${authDevice}")

        val bleDeviceSerialNumber = if (authDevice?.deviceType == AuthDevice.DeviceType.Wifi) {
            authDevice?.wifiDevice?.devStatus?.hm_sn
        } else {
            authDevice?.bleDevice?.hbbleDeviceInfo?.commonInfo?.serial_number
        }

        LogsUtil.d("Device", "${TAG} getSN serial number ${bleDeviceSerialNumber}")

        return if (bleDeviceSerialNumber.isNullOrEmpty()) {
            RegisterProductManager.getMacSerialNumber(authDevice)
        } else {
            bleDeviceSerialNumber
        }
    }

    /**
     * Pops this fragment and then finishes the whole activity. Nothing is done if the fragment is
     * already detached.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        if (activity == null) return
        FragTabUtils.popBack(activity)
        activity?.finish()
    }

    /**
     * Unlike the back key, this only pops the fragment and leaves the activity running.
     */
    fun clickBack() {
        FragTabUtils.popBack(activity)
    }

    /**
     * Delivered on the main thread. The event's list is only logged, because every view is
     * refreshed from RegisterProductManager instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDataList(registeredProductList: ArrayList<RegisteredOrNotProduct>) {
        // 监听到设备列表更新后, 重新获取已注册产品列表并刷新界面
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // Starts a new server request. Its result reaches the observer in
            // getRegisteredProductList, which refreshes the views again, while the lines below
            // show the current cache right away.
            accountViewModel.getRegisteredProductList()

            registeredProductAdapter?.updateDataList(RegisterProductManager.getRegisteredProductList())
            toBeRegisteredProductAdapter?.updateDataList(getToBeRegisteredProductList())
            // Forces a full redraw after the data lists are replaced.
            registeredProductAdapter?.notifyDataSetChanged()
            toBeRegisteredProductAdapter?.notifyDataSetChanged()

            updateRegisteredView()
            updateToBeRegisteredView()
            updateEmptyView()
        }

        // Runs before the coroutine above has done its work, so this log does not mean the refresh
        // is finished.
        LogsUtil.d("Device", "$TAG, updateDataList:$registeredProductList")
    }

    companion object {
        val TAG = "RegisterMyProductFragment"
    }
}
