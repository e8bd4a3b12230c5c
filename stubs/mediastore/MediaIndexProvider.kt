// Stand-in for the device's media index (the MediaStore provider), which Robolectric lacks:
// answers audio queries from the files on external storage at the time of each query.
package mediastore

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Register it for the authority "media", e.g.
 * `Robolectric.setupContentProvider(MediaIndexProvider::class.java, "media")`.
 * Only audio URIs (content://media/<volume>/audio/...) are answered.
 */
class MediaIndexProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    // Selection, its arguments and the sort order are ignored: rows always come in path order.
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        if ("audio" !in uri.pathSegments) return null
        val columns = projection ?: COLUMNS
        val cursor = MatrixCursor(columns)
        audioFiles().forEachIndexed { index, file ->
            cursor.addRow(columns.map { column(it, index + 1L, file) })
        }
        return cursor
    }

    private fun column(name: String, id: Long, file: File): Any? = when (name) {
        MediaStore.Audio.Media._ID -> id
        MediaStore.Audio.Media.TITLE -> file.nameWithoutExtension
        MediaStore.Audio.Media.DATA -> file.absolutePath
        MediaStore.Audio.Media.SIZE -> file.length()
        else -> null
    }

    private fun audioFiles(): List<File> =
        Environment.getExternalStorageDirectory()
            .walkTopDown()
            .filter { it.isFile && it.extension.lowercase() in EXTENSIONS }
            .sortedBy { it.absolutePath }
            .toList()

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    private companion object {
        val EXTENSIONS = setOf("mp3", "wav", "aac", "flac", "ogg", "m4a", "wma", "aiff", "aif")

        val COLUMNS = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE
        )
    }
}
