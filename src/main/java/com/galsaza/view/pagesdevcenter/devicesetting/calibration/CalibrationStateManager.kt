package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import com.galsaza.action.log.print_log.LogsUtil

object CalibrationStateManager {

    /**
     * Tag comes from the object's own class name, so it follows any rename of this object.
     */
    val TAG: String = javaClass.simpleName

    // Can't calibrate because Environment Noise is too high.
    const val CALI_ERROR1_ENV_NOISE = "1"

    // Can't calibrate because Your unit is too close to the wall.
    const val CALI_ERROR2_WALL_TOO_CLOSE = "2"

    // The microphones on the Wi-Fi remote control are blocked.
    const val CALI_ERROR3_MIC_BLOCK = "3"

    // 【SOD issue】(Due to the SOD failure, the continuation is not available.)
    const val CALI_ERROR4_SOD_ISSUE = "4"

    // Please swap the two Wi-Fi surround speakers.
    const val CALI_ERROR5_SOD_SWAP = "5"

    // Wireless surround speakers do not support calibration in the docked state!
    const val CALI_ERROR6_SOD_DOCKED = "6"

    // Wireless surround speakers have been disconnected. Please reconnect the wireless surround speakers.
    const val CALI_ERROR7_SOD_DISCONNECT = "7"

    // Please ensure the two Wi-Fi surround speakers correspond to Left and Right channels respectively before calibration.
    const val CALI_ERROR8_SOD_CERTAIN_SWAP = "8"

    /**
     * Keeps the last accepted list. A null or malformed feedback string returns this cached list,
     * not an empty one.
     */
    private var feedbackValueList: ArrayList<String> = ArrayList()


    /**
     * Example: "1,3," gives ["1","3"], because removeIf drops the empty piece after the trailing
     * comma. "1,a" fails the format check and the previous list is returned.
     */
    fun getFeedbackValueList(feedback: String?): ArrayList<String> {
        if (feedback != null && isCommaSeparatedNumberString(feedback)) {
            val feedbackValueList = ArrayList(feedback.split(",".toRegex()))
            feedbackValueList.removeIf { s: String? ->
                // 移除空白字符串
                s!!.isBlank()
            }
            this.feedbackValueList = feedbackValueList
            LogsUtil.i("Device", "$TAG getCalibration feedbackList:$feedbackValueList")
        }
        return this.feedbackValueList
    }

    /**
     * 从包含数字的字符串中提取所有数字子串
     * @param input 输入字符串
     * @return 包含所有数字的字符串列表
     */
    fun extractNumbers(input: String): ArrayList<String>  {
        // 使用正则表达式匹配所有连续的数字序列
        val pattern = "\\d+".toRegex()
        val matches = pattern.findAll(input)

        // 将结果转换为 ArrayList<String> 并返回
        val matchList: ArrayList<String> = ArrayList()
        for(matchSet in matches) {
            matchList.add(matchSet.value)
          }
        return matchList
    }

    /**
     * Changes list2 in place: list1 is appended before duplicates are removed, and first-seen
     * order is kept. Example: list2 ["2","1"] plus list1 ["1","3"] gives ["2","1","3"].
     */
    fun getFeedbackList(list1: ArrayList<String>, list2: ArrayList<String>): ArrayList<String> {
        list2.addAll(list1)
        return ArrayList(list2.distinct())
    }

    // 检查字符串是否为有效的逗号分隔数字格式
    private fun isCommaSeparatedNumberString(input: String): Boolean {
        // 正则表达式解释：
        // ^\d+          - 以数字开头
        // (,\d+)*       - 零个或多个以逗号开始的数字组
        // ,?$          - 可选的结尾逗号
        val pattern = "^\\d+(,\\d+)*,?$".toRegex()
        // The whole string must match, so an empty string, spaces or "1,,2" are rejected.
        return pattern.matches(input)
    }

    // 提取字符串中的所有数字
    private fun extractFromCommaSeparatedString(input: String): List<String> {
        return "(\\d+)".toRegex().findAll(input)
            .map { it.groupValues[1] } // 获取第一个数字组
            .filter { it.isNotEmpty() }
            .toList()
    }
}
