/*
 * Turns a dp value into pixels by scaling with display density; the added 0.5f makes a later Int
 * truncation round.
 */
@file:JvmName("WidgetUtilKt")

package com.quavorio.partyband.widget

import android.content.Context

fun Float.dp2px(context: Context) = context.resources.displayMetrics.density * this + 0.5f
