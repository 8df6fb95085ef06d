/*
 * Shows a bottom-sheet wheel date picker for dates from 1990 up to the current year and hands the
 * chosen date back through a callback. Callers use show(fragmentManager, listener), which stores
 * the listener and shows the dialog under the class-name tag. onCreateView inflates the binding,
 * then initView selects today, and initData overrides that with the date from the arguments, if
 * any, and sets the button label. clickPositive reads the wheel's current date and passes it to
 * the listener without closing the dialog.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogFragmentDatePickerBinding
import com.quavorio.widget.wheel.HMWheelDatePicker
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.oobe.BaseBottomDialogFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DatePickerDialogFragment : BaseBottomDialogFragment(), HMWheelDatePicker.OnDateSelectedListener {
    private lateinit var binding: DialogFragmentDatePickerBinding
    private val handler = Handler(Looper.getMainLooper())


    interface DateSelectedListener{
        fun onSelected(date: Date)
    }

    companion object {
        private val TAG = DatePickerDialogFragment::class.simpleName

        fun getTAG(): String? {
            return TAG
        }
        /**
         * Argument keys: BUTTON_TEXT holds a key passed to SkinResourcesUtils.getString for the
         * positive button label, and DATE_FORMAT_STRING holds a preselected date in yyyy-MM-dd
         * form.
         */
        const val BUTTON_TEXT = "button_text"
        const val DATE_FORMAT_STRING = "date_format_string"
    }

    /**
     * Parses the DATE_FORMAT_STRING argument using the device's default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Set only by show(fragmentManager, listener); without it clickPositive does nothing.
     */
    private var mDateSelectedListener: DateSelectedListener?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentDatePickerBinding.inflate(inflater, container, false)
        // Exposes this fragment to the layout's binding expressions.
        binding.fragment = this
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        // initView must run first so that a date passed in the arguments replaces today's
        // selection instead of being replaced by it.
        initView()
        initData()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onClick(v: View?) {
    }

    override fun onDateSelected(picker: HMWheelDatePicker?, date: Date?) {
    }

    private fun initView() {
        setupDatePicker()
    }

    private fun initData() {
        // Without the argument, the key jbl_DONE is used for the button label.
        val dateStrString = arguments?.getString(BUTTON_TEXT) ?: run {
            "jbl_DONE"
        }

        val dateStr = arguments?.getString(DATE_FORMAT_STRING)

        dateStr?.let {
            // A string whose start is not a yyyy-MM-dd date makes parse throw ParseException;
            // trailing text after a valid date is ignored.
            val date: Date? = dateFormat.parse(it)
            date?.let {
                binding.hmWheelDatePicker?.let {
                    // 将 Date 转换为 Calendar
                    val calendar = Calendar.getInstance()
                    calendar.time = date

                    // 从 Calendar 中获取年、月和日
                    val year = calendar.get(Calendar.YEAR)
                    val month =
                        calendar.get(Calendar.MONTH) // 注意：月份是从 0 开始的，1 表示二月
                    val day = calendar.get(Calendar.DAY_OF_MONTH)

                    //初始化时间 month 需要+1
                    it.setSelectedYear(year)
                    // Example: 2005-07-15 gives MONTH 6, so the wheel is set to month 7.
                    it.setSelectedMonth(month + 1)
                    it.setSelectedDay(day)

                    // As in setupDatePicker, the ranges end today (the month cap holds for the
                    // current year only), and the year range starts at 1990.
                    it.setMonthFrame(1, Calendar.getInstance().get(Calendar.MONTH) + 1)
                    it.setDayFrame(1, 31)
                    val startYear= 1990
                    it.setYearFrame(startYear, Calendar.getInstance().get(Calendar.YEAR))
                    LogsUtil.d("UI","$TAG initData: year:$year, month:$month, day:$day")

                    it.setAtmospheric(true)
                    it.setCyclic(false)
                    it.setSelectedItemTextColor(context?.getColor(R.color.fg_activate)!!)
                    it.setItemTextColor(context?.getColor(R.color.fg_primary)!!)

                    // Registers the listener again after setupDatePicker already did; the selected
                    // date is only read later, in clickPositive.
                    it.setOnDateSelectedListener(this)
                }
            }
        }
        binding.btnPositive?.setBtnText(SkinResourcesUtils.getString(dateStrString))
    }

    private fun setupDatePicker() {

        binding.hmWheelDatePicker?.let {
            val calendar = Calendar.getInstance()
            // 获取当前年、月和日
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            //初始化时间 month 需要+1
            it.setSelectedYear(year)
            it.setSelectedMonth(month + 1)
            it.setSelectedDay(day)

            // Example: in March, MONTH is 2, so months 1 to 3 are offered and month 3 is
            // preselected.
            it.setMonthFrame(1, month + 1)
            it.setDayFrame(1, 31)
            it.setYearFrame(1990, year)
            LogsUtil.d("UI","$TAG setupDatePicker: year:$year, month:$month, day:$day")

            it.setAtmospheric(true)
            it.setCyclic(false)
            it.setSelectedItemTextColor(context?.getColor(R.color.fg_activate)!!)
            it.setItemTextColor(context?.getColor(R.color.fg_primary)!!)

            it.setOnDateSelectedListener(this)
        }
    }

    /**
     * Use this overload rather than the inherited show, since it is the only place the listener is
     * set.
     */
    fun show(fragmentManager: FragmentManager, listener: DateSelectedListener) {
        mDateSelectedListener = listener
        this.show(fragmentManager, TAG)
    }

    fun updateButtonType(btnType: Int) {
        // binding is lateinit, so calling this before onCreateView throws.
        binding.btnPositive?.let { it.setBtnType(btnType) }
    }

    fun clickOutside() {
        // Allows dismissing even after the host's state was saved, in which case the dismissal is
        // not part of the restored state.
        dismissAllowingStateLoss()
    }

    fun clickPositive() {
        binding.hmWheelDatePicker?.let {
            // A null current date from the wheel skips the callback; the dialog stays open either
            // way.
            it.getCurrentDate()?.let { date ->
                mDateSelectedListener?.onSelected(date)
            }
        }
    }
}
