/*
 * A key function that returns null for every item it is given.
 */
package com.example.audiocompressor

private object NullItemKey : Function1<Any?, Void?> {
    override fun invoke(item: Any?) = null
}
