/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.example.audiocompressor.NativeAd

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
