package com.example.audiocompressor

import android.content.Context
import android.provider.MediaStore
import java.io.File

/**
 * One audio file from the device's media index: title without extension, data = the file's path.
 */
data class AudioFile(
    val title: String,
    val data: String,
    val size: Long
)

// Lists the audio files that the device's media index holds.
fun getAudioFiles(context: Context): List<AudioFile> {
    val audioFiles = mutableListOf<AudioFile>()
    val projection = arrayOf(
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.SIZE
    )
    // The cursor is null when no media provider answers.
    context.contentResolver.query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null
    )?.use { cursor ->
        while (cursor.moveToNext()) {
            audioFiles.add(AudioFile(cursor.getString(0), cursor.getString(1), cursor.getLong(2)))
        }
    }
    return audioFiles
}

// The folders that hold the device's audio files, each once.
fun getAllFolders(context: Context): List<File> =
    getAudioFiles(context).mapNotNull { File(it.data).parentFile }.distinct()
