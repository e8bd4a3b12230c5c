/*
 * Maps a list index to the content type of the File at that index.
 */
package com.example.audiocompressor

import java.io.File

private class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<File>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
