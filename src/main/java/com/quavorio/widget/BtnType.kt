package com.quavorio.widget

/**
 * Each constant carries an explicit Int code in value.
 */
enum class BtnType(val value: Int) {
    Highlight(0),  // 蓝色按钮
    Jump(1),  // 进入下一页
    Flat(2),  // 稍平的按钮
    Line(3),  // 平的描边按钮
    Red(4),
}
