// Stand-in for FFmpegKit, which no registry serves: one run of the ffmpeg binary.
package com.arthenica.ffmpegkit

/** One ffmpeg run. [returnCode] is set when the process has ended, before the callback runs. */
class FFmpegSession internal constructor() {

    @Volatile
    lateinit var returnCode: ReturnCode
        internal set
}
