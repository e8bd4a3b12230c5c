/*
 * Maps a list index to the key of the File at that index.
 */
package com.example.audiocompressor

import java.io.File

private class ItemKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<File>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
