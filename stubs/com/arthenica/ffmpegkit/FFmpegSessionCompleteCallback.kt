// Stand-in for FFmpegKit, which no registry serves: the callback run when a session ends.
package com.arthenica.ffmpegkit

fun interface FFmpegSessionCompleteCallback {
    fun apply(session: FFmpegSession)
}
