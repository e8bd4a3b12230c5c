// Stand-in for FFmpegKit, which no registry serves: one run of the ffmpeg binary.
package com.arthenica.ffmpegkit

import java.util.concurrent.atomic.AtomicLong

/** One ffmpeg run. [returnCode] is set when the process has ended, before the callback runs. */
class FFmpegSession internal constructor(val arguments: Array<String>) {

    val sessionId: Long = nextId.incrementAndGet()

    @Volatile
    lateinit var returnCode: ReturnCode
        internal set

    private companion object {
        val nextId = AtomicLong()
    }
}
