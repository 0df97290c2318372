/*
 * Adds a Context extension property that returns the default SharedPreferences; Java callers reach
 * it through CommonUtilsKt.
 */
@file:JvmName("CommonUtilsKt")

package `in`.sytatra.admobads.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The getter runs the lookup on every access and caches nothing here.
 */
val Context.defaultSharedPreferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)
