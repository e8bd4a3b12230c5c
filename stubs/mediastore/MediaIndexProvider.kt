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
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Register it for the authority "media", e.g.
 * `Robolectric.setupContentProvider(MediaIndexProvider::class.java, "media")`.
 * Only audio URIs (content://media/<volume>/audio/media[/<id>]) are answered.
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
        val wantedId = uri.lastPathSegment?.toLongOrNull()
        val cursor = MatrixCursor(columns)
        audioFiles().forEachIndexed { index, file ->
            val id = index + 1L
            if (wantedId == null || wantedId == id) {
                cursor.addRow(columns.map { column(it, id, file) })
            }
        }
        return cursor
    }

    private fun column(name: String, id: Long, file: File): Any? = when (name) {
        MediaStore.Audio.Media._ID -> id
        MediaStore.Audio.Media.TITLE -> file.nameWithoutExtension
        MediaStore.Audio.Media.DISPLAY_NAME -> file.name
        MediaStore.Audio.Media.DATA -> file.absolutePath
        MediaStore.Audio.Media.SIZE -> file.length()
        MediaStore.Audio.Media.MIME_TYPE -> mimeType(file.extension.lowercase())
        else -> null
    }

    private fun audioFiles(): List<File> =
        Environment.getExternalStorageDirectory()
            .walkTopDown()
            .filter { it.isFile && it.extension.lowercase() in EXTENSIONS }
            .sortedBy { it.absolutePath }
            .toList()

    private fun mimeType(extension: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: FALLBACK_MIME_TYPES[extension]
            ?: "audio/$extension"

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
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.MIME_TYPE
        )

        // Used when MimeTypeMap does not know the extension (Robolectric's map starts empty).
        val FALLBACK_MIME_TYPES = mapOf(
            "mp3" to "audio/mpeg",
            "m4a" to "audio/mp4",
            "wav" to "audio/x-wav",
            "wma" to "audio/x-ms-wma",
            "aif" to "audio/x-aiff",
            "aiff" to "audio/x-aiff"
        )
    }
}
