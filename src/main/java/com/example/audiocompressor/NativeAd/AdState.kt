/*
 * Holds an ad load outcome: success flag, error flag, optional message.
 */
package com.example.audiocompressor.NativeAd

data class AdState(
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null
)
