/*
 * Shared constant table read by the component views: font names, numeric text style ids, button
 * type codes, message time badge corners and download progress states. Groups reuse the same small
 * integers (0 is Caption_1_Regular, BTN_REGULAR, TOP and PROGRESS_DEFAULT), so a value only has
 * meaning next to the setter or attribute that reads it.
 */
package com.galsaza.view.component

/**
 * @description: 组件视图配置表
 **/
object ComponentConfig {

    /**字体样式*/
    const val POPPINS_REGULAR = "poppins_regular"
    const val POPPINS_MEDIUM = "poppins_medium"
    const val POPPINS_SEMI_BOLD = "poppins_semibold"
    const val POPPINS_BOLD = "poppins_bold"
    const val POPPINS_EXTRA_BOLD = "poppins_extrabold"
    const val ROC_GROTESK_WIDE_MEDIUM = "roc_grotesk_wide_medium"
    const val ROC_GROTESK_WIDE_EXTRABOLD = "roc_grotesk_wide_extrabold"
    const val ROC_GROTESK_BOLD = "roc_grotesk_bold"
    const val ROC_GROTESK_EXTRABOLD = "roc_grotesk_extrabold"
    const val ROC_GROTESK_LIGHT = "roc_grotesk_light"

    /**文本样式*/
    const val Caption_1_Regular = 0
    const val Caption_1_Strong = 1
    const val Caption_2_Regular = 2
    const val Caption_2_Strong = 3
    const val Body_Medium = 4
    const val Body_Strong = 5
    const val Body_Regular = 6
    const val Button = 7
    const val Title_1 = 8
    const val Title_2 = 9
    const val Heading_2 = 10
    const val Heading_1 = 11
    const val Display = 12

    /**按钮样式*/
    const val BTN_REGULAR = 0
    /**
     * Button codes are not contiguous: 1 is not assigned and BTN_WARNING_LOADING is 9;
     * ComponentLoadingButton.setBtnType styles only REGULAR, NON_EMPHASIS, DISABLE, WARNING,
     * LOADING and UN_NORMAL and sends any other code to its regular branch.
     */
    const val BTN_NON_EMPHASIS = 2
    const val BTN_WARNING = 4
    const val BTN_LOADING = 5
    const val BTN_WARNING_LOADING = 9
    const val BTN_TEXT_BUTTON = 6
    const val BTN_UN_NORMAL = 7
    const val BTN_TEXT_BUTTON_DISABLE = 8
    const val BTN_DISABLE = 3

    /**消息时间角标*/
    const val TOP = 0
    const val BOTTOM = 1
    const val LEFT = 2
    const val RIGHT = 3

    /**进度样式*/
    const val PROGRESS_DEFAULT = 0X00//默认
    const val PROGRESS_DOWNLOAD = 0X01//下載中
    const val PROGRESS_FINISH = 0X02//下載完成
}
