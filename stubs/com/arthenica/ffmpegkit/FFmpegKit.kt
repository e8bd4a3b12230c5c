// Stand-in for FFmpegKit, which no registry serves: runs Debian's ffmpeg binary in a worker thread.
package com.arthenica.ffmpegkit

import java.io.File
import java.io.IOException

object FFmpegKit {

    /**
     * Starts `ffmpeg` with exactly [arguments] on a new worker thread and returns at once. When
     * the process ends, the session gets its exit code and [completeCallback] runs on that worker
     * thread.
     */
    fun executeWithArgumentsAsync(
        arguments: Array<String>,
        completeCallback: FFmpegSessionCompleteCallback
    ): FFmpegSession {
        val session = FFmpegSession()
        Thread {
            session.returnCode = ReturnCode(run(arguments.copyOf()))
            completeCallback.apply(session)
        }.start()
        return session
    }

    // Stdin is empty and all output is dropped, so ffmpeg can neither wait for input nor fill a
    // pipe.
    private fun run(arguments: Array<String>): Int = try {
        ProcessBuilder(listOf("ffmpeg") + arguments)
            .redirectInput(ProcessBuilder.Redirect.from(File("/dev/null")))
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
            .waitFor()
    } catch (e: IOException) {
        // ffmpeg could not be started (not installed, not executable).
        ReturnCode.START_FAILED
    } catch (e: InterruptedException) {
        Thread.currentThread().interrupt()
        ReturnCode.START_FAILED
    }
}
