/*
 * Key function that returns null for any item it receives.
 */
package com.example.audiocompressor

object ItemsDefaultKey: Function1<Any?,Void?> {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
