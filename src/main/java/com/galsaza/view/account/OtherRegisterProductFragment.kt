/*
 * Shows the other registered products in a tab fragment. onCreateView inflates the data binding,
 * fills the title and empty-state texts from skin strings, then loads the list. The list from
 * RegisterProductManager decides whether the empty group or the list group is visible. Each item
 * is given a background position marker, and the list is handed to a new
 * OtherRegisteredProductAdapter set on the RecyclerView. The back key and clickBack both pop the
 * tab stack through FragTabUtils, and the back key also finishes the activity.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavorio.bar.app.databinding.FragOtherRegisterProductBinding
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils

import java.util.ArrayList

/**
 *
 * @desc: 其他注册产品
 *
 */
class OtherRegisterProductFragment : FragTabBackBase() {

    /**
     * Set at the start of onCreateView; every other method reads it, so none of them may run
     * before that.
     */
    private lateinit var binding: FragOtherRegisterProductBinding

    /**
     * Replaced by a new adapter each time the list is loaded.
     */
    private var otherRegisteredProductAdapter: OtherRegisteredProductAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragOtherRegisterProductBinding.inflate(inflater, container, false)
        binding.fragment = this
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        // 初始化控件
        initView()
        initOtherRegisteredProductView()
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.vtitle?.text = SkinResourcesUtils.getString("other_register_product")
        binding.tvEmptyDesc?.text = SkinResourcesUtils.getString("no_other_registered_product_at_present")
        binding.tvRegistered?.text = SkinResourcesUtils.getString("registered")
    }

    /**
     * 初始化其他已注册产品列表
     */
    private fun initOtherRegisteredProductView() {
        // The data is loaded and the adapter attached first. The layout manager is set afterwards,
        // which is still before any layout pass, because onCreateView has not yet returned the
        // view.
        getOtherRegisteredProductList()
        binding.rvOtherRegistered?.let {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            it.adapter
            // RecyclerView尺寸固定
            it.setHasFixedSize(true)
            // 禁止嵌套滚动
            it.isNestedScrollingEnabled = false
        }
    }

    /**
     * 获取其他已注册产品集合
     */
    private fun getOtherRegisteredProductList() {
        val registeredProductList = RegisterProductManager.getOtherRegisteredProductList()
        val listSize = registeredProductList.size
        // A non-empty list shows the list group. An empty list shows the empty description instead
        // and still gets an empty adapter below.
        if (listSize > 0) {
            binding.groupEmpty?.visibility = View.GONE
            binding.groupList?.visibility = View.VISIBLE
        } else {
            binding.groupEmpty?.visibility = View.VISIBLE
            binding.groupList?.visibility = View.GONE
        }
        binding.rvOtherRegistered?.let {
            // The markers are written into the items before the adapter is built, because the
            // adapter reads bgType when it binds rows.
            updateRegisteredProductsBackground(registeredProductList)
            otherRegisteredProductAdapter = OtherRegisteredProductAdapter(requireContext(), registeredProductList)
            it.adapter = otherRegisteredProductAdapter
        }
    }

    /**
     * 更新已注册产品背景
     */
    private fun updateRegisteredProductsBackground(registeredProductList: ArrayList<RegisteredOrNotProduct>) {
        // Marks each item with its place in a grouped card: "2" for a lone item, "-1" for the
        // first, "1" for the last and "0" for the rest. For example, 4 items get -1, 0, 0, 1. An
        // empty list skips the loop and is left unchanged.
        val listSize = registeredProductList.size
        if (listSize == 1) {
            registeredProductList[0].bgType = "2"
        } else {
            for (i in 0 until listSize) {
                val bgData = registeredProductList[i]
                if (i == 0) {
                    bgData.bgType = "-1"
                } else if (i == registeredProductList.lastIndex) {
                    bgData.bgType = "1"
                } else {
                    bgData.bgType = "0"
                }
            }
        }
    }

    /**
     * Pops the tab back stack and then finishes the hosting activity; a null activity skips both
     * steps.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        if (activity == null) return
        FragTabUtils.popBack(activity)
        activity?.finish()
    }

    /**
     * Only pops the tab stack; unlike the back key, it leaves the activity open.
     */
    fun clickBack() {
        FragTabUtils.popBack(activity)
    }
}
