/*
 * Gson type token that keeps HashSet<String> at runtime despite generic erasure.
 */
package com.quavorio.product.list

import com.google.gson.reflect.TypeToken

import java.util.HashSet

private class RedirectedPidTypeToken : TypeToken<HashSet<String>>()
