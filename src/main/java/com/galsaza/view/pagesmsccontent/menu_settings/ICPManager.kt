/*
 * Holds three fixed string constants: two labelled numbers and one web address.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

object ICPManager {
    const val JBL_ONE_ICP_NUMBER = "备案号：粤ICP备2022087735号-5A"
    const val HK_ONE_ICP_NUMBER = "备案号：粤ICP备2022087735号-9A"
    const val ICP_URL = "https://beian.miit.gov.cn"
}
