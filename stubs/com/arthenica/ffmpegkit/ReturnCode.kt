// Stand-in for FFmpegKit, which no registry serves: the exit code of an ffmpeg run.
package com.arthenica.ffmpegkit

class ReturnCode(val value: Int) {

    /** True only when ffmpeg exited with 0. */
    val isValueSuccess: Boolean
        get() = value == 0

    companion object {
        /** Reported when the ffmpeg process could not be started at all. */
        const val START_FAILED = 255
    }
}
