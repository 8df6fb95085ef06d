package com.quavorio.partyband.widget

import android.graphics.Point
import kotlin.math.pow
import kotlin.math.sqrt

object WidgetUtil {
    //Calculate the position of the point xy on the circle from the angle degree, using trigonometry
    /*
    *  根据角度求出圆形路径上点对应的坐标
    * 右侧是X正方向，下方是Y正方向，这个角度极坐标系是从X正方向为起点,顺时针增大
    */
    fun getCirclePos(
        angle: Float,
        radius: Float,
        centerX: Float,
        centerY: Float
    ): Point {
        // Y grows downward, so angles increase clockwise; e.g. angle 0, radius 50, center
        // (100,100) gives (150,100). toInt truncates toward zero.
        val x = ((centerX
                + radius * kotlin.math.cos(angle * 3.14 / 180.0f)))
        val y = (centerY
                + radius * kotlin.math.sin(angle * 3.14 / 180.0f))
        return Point(x.toInt(), y.toInt())
    }

    //Get the distance of the two points
    fun calculateDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Euclidean distance, e.g. (0,0) to (3,4) gives 5.
        return sqrt(
            (x2 - x1).pow(2) + (y2 - y1)
                .pow(2)
        ).toFloat()
    }
}
