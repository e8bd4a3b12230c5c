/*
 * Provides a Context extension that unwraps the context to the hosting activity, returning null if
 * none is found.
 */
package com.example.audiocompressor.NativeAd

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity

object LibraryUtils {

    // Unwraps context wrappers until an activity is found.
    fun Context.getActivity(): Activity? {
        // Activity checks come before ContextWrapper because activities are themselves
        // ContextWrappers and would otherwise be unwrapped past.
        return when (this) {
            is AppCompatActivity -> this
            is ComponentActivity -> this
            is ContextWrapper -> this.baseContext.getActivity()
            else -> null
        }
    }
}
