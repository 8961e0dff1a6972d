/*
 * Checks, waits for, trims and joins recorded video files, using Android's MediaExtractor and
 * MediaMuxer for track data and RxJava for the wait and merge flow. mergeSelfieVideos waits until
 * the temporary recording has been closed after writing, or until a timeout fallback accepts it by
 * size. It then pauses one second and joins the temporary file and up to eight numbered segment
 * files into the final selfie path. extractTrimmedTrack copies one track between two times into a
 * new MP4, and the other public methods inspect existing files. Messages, path suffixes, format
 * keys and prefixes are built at run time by decodeString and decryptStringWithKeyValue, which
 * read state set by the object's init block.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.os.Build
import android.os.FileObserver
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.runtime.DecodeBuffer
import com.decoder.runtime.IndexHolder
import com.decoder.runtime.tables.DecodeTables
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.VideoSelfieException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import timber.log.Timber
import java.io.File
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A singleton, so the decoding state fields below are shared by every caller and set once, when
 * the object is first initialized. Property initializers and the init block run in declaration
 * order.
 */
object VideoFileUtils {

    /**
     * 100 * 1024 = 102400 bytes. A file must be strictly larger than this to pass the check in
     * waitForVideoFile and in TimeoutFallback's default.
     */
    private const val DEFAULT_MIN_FILE_SIZE = 100 * 1024

    /**
     * Completes only if the file exists and is longer than minFileSize bytes. For example, with
     * minFileSize 102400, a 102400-byte file fails and a 102401-byte file passes.
     */
    fun validateVideoFile(file: File, minFileSize: Int): Completable {
        return checkVideoFileSize(file, minFileSize)
    }

    /**
     * The file is examined when this method is called, not when the returned Completable is
     * subscribed, because Completable.complete() and Completable.error() are built here. There are
     * four outcomes: pass, too small, empty or missing. Each failure is a VideoSelfieException
     * whose message includes the file name.
     */
    private fun checkVideoFileSize(file: File, minFileSize: Int): Completable {
        return if (file.exists()) {
            // The comparison is strict, so a file exactly at the limit is reported as too small.
            if (file.length() > minFileSize) {
                Completable.complete()
            } else if (file.length() > 0) {
                Completable.error(
                    VideoSelfieException(
                        buildString {
                            append(
                                decodeString(
                                    17 - KeyEvent.keyCodeFromString(""),
                                    5 - Color.red(0),
                                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 11189).toChar()
                                )
                            )
                            append(file.name)
                            append(
                                decodeString(
                                    AudioTrack.getMinVolume().compareTo(0.0f) + 22,
                                    17 - TextUtils.getCapsMode("", 0, 0),
                                    (ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 5327).toChar()
                                )
                            )
                            // Float division turns bytes into KiB, so a limit of 102400 appends
                            // 100.0.
                            append(minFileSize / 1024.0f)
                            append(
                                decryptStringWithKeyValue(
                                    "",
                                    null,
                                    null,
                                    Process.getGidForName("") + 128
                                )
                            )
                        }
                    )
                )
            } else {
                // The file exists but its length is 0, so it gets a message distinct from the
                // too-small case.
                Completable.error(
                    VideoSelfieException(
                        buildString {
                            append(
                                decodeString(
                                    17 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                    4 - ImageFormat.getBitsPerPixel(0),
                                    (SystemClock.uptimeMillis().compareTo(0L) + 11188).toChar()
                                )
                            )
                            append(file.name)
                            append(
                                decryptStringWithKeyValue(
                                    "",
                                    null,
                                    null,
                                    126 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
                                )
                            )
                        }
                    )
                )
            }
        } else {
            // The file does not exist at all, so only its name is reported.
            Completable.error(
                VideoSelfieException(
                    buildString {
                        append(
                            decodeString(
                                17 - (ViewConfiguration.getScrollBarSize() shr 8),
                                5 - AudioTrack.getMinVolume().compareTo(0.0f),
                                (((Process.getThreadPriority(0) + 20) shr 6) + 11189).toChar()
                            )
                        )
                        append(file.name)
                        append(
                            decryptStringWithKeyValue(
                                "",
                                null,
                                null,
                                126 - TextUtils.indexOf("", '0')
                            )
                        )
                    }
                )
            )
        }
    }

    /**
     * Nothing is read until the returned Single is subscribed. The temporary recording is awaited
     * first, then there is a fixed pause, then the merge runs inside fromCallable. An error from
     * the wait, such as a too-small file, ends the chain before any file is merged.
     */
    fun mergeSelfieVideos(
        repository: IncodeWelcomeRepository,
    ): Single<File> {
        // This is the path whose completion waitForVideoFile watches: the temporary directory path
        // plus a suffix built at run time.
        val tmpVideoPath = buildString {
            append(repository.videoSelfieTempPath)
            append(
                decodeString(
                    Process.getElapsedCpuTime().compareTo(0L) + 38,
                    4 - KeyEvent.keyCodeFromString(""),
                    (Process.myTid() shr 22).toChar()
                )
            )
        }

        // The 1000 ms delay runs only after the wait completes successfully and before any source
        // file is opened for merging.
        return waitForVideoFile(File(tmpVideoPath))
            .delay(1000, TimeUnit.MILLISECONDS)
            .andThen(
                Single.fromCallable { mergeVideoFiles(repository) }
            )
    }

    /**
     * Sources are ordered with the single candidate under the temporary path first, then the
     * numbered files in ascending index order. Missing files are dropped. The result is written to
     * videoSelfiePath and that File is returned. Exceptions from concatVideos reach the Single as
     * errors through fromCallable.
     */
    private fun mergeVideoFiles(repository: IncodeWelcomeRepository): File {
        val tempFiles = listExistingFiles(repository.videoSelfieTempPath)
        val indexedFiles = listFilesIn(repository.imagesDirectory.path)
        val video = File(repository.videoSelfiePath)

        concatVideos(
            sources = (tempFiles + indexedFiles),
            dest = video
        )

        return video
    }

    /**
     * Returns an empty or one-element list: one path is built and kept only if a file exists
     * there.
     */
    private fun listExistingFiles(path: String): List<File> =
        listOf(
            File(buildString {
                append(path)
                append(
                    decodeString(
                        KeyEvent.getDeadChar(0, 0) + 39,
                        ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 5,
                        TypedValue.complexToFloat(0).compareTo(0.0f).toChar()
                    )
                )
            })
        )
            .filter { it.exists() }

    /**
     * The range 0..NUM_CONCATENATED_VIDEOS is inclusive, so with 7 it probes eight names, path +
     * separator + index + suffix. A missing index is skipped without ending the scan, so files 0,
     * 1 and 3 give a three-element list in that order.
     */
    private fun listFilesIn(path: String): List<File> =
        (0..NUM_CONCATENATED_VIDEOS)
            .map {
                buildString {
                    append(path)
                    append(decryptStringWithKeyValue("", null, null, 127 - TextUtils.indexOf("", "", 0, 0)))
                    append(it)
                    append(
                        decodeString(
                            39 - ExpandableListView.getPackedPositionType(0L),
                            4 - ((Process.getThreadPriority(0) + 20) shr 6),
                            Color.argb(0, 0, 0, 0).toChar()
                        )
                    )
                }
            }
            .map { File(it) }
            .filter { it.exists() }

    /**
     * Copies the samples of the first track whose format value starts with mediaType, from a sync
     * point near trimBegin up to trimEnd, into a new MP4 at output. Both times are in
     * milliseconds. Returns false for an unsupported media type, when no track matches, or on any
     * exception. Copied samples keep their source timestamps and are not rebased to zero.
     */
    fun extractTrimmedTrack(
        source: String,
        output: String,
        trimBegin: Long,
        trimEnd: Long,
        mediaType: String,
    ): Boolean {
        // Only two media type values are accepted. The second also decides whether the orientation
        // hint is copied and which seek mode is used.
        val isPlainType = (mediaType == decryptStringWithKeyValue(
            "",
            null,
            null,
            ExpandableListView.getPackedPositionChild(0L) + 128
        ))
        val isRotatableType = (mediaType == decodeString(
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 4,
            View.resolveSize(0, 0) + 5,
            (View.combineMeasuredStates(0, 0) + 18376).toChar()
        ))

        // Returns before any extractor or muxer is created, so the output path is not touched for
        // an unknown type.
        if (!(isPlainType || isRotatableType)) {
            Timber.w(buildString {
                append(
                    decodeString(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 43,
                        ExpandableListView.getPackedPositionChild(0L) + 38,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                    )
                )
                append(mediaType)
            })

            return false
        }

        // Both are created outside the try, so a failure in either constructor propagates to the
        // caller instead of returning false.
        val metadataExtractor = MediaExtractor()
        val muxer = MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        try {
            metadataExtractor.setDataSource(source)

            val numberOfTracks = metadataExtractor.trackCount

            var inputMediaTrackIndex = -1
            var outTrackIndex = -1

            // Only the first matching track is used, because the loop breaks on it. Later tracks
            // of the same kind are ignored.
            for (i: Int in 0 until numberOfTracks) {
                val format = metadataExtractor.getTrackFormat(i)
                val formatValue = format.getString(
                    decodeString(
                        SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1,
                        TextUtils.lastIndexOf("", '0', 0, 0) + 5,
                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
                    )
                )

                if (formatValue != null && formatValue.startsWith(mediaType)) {
                    // The orientation hint is only carried over for the rotatable type on Android 10+
                    if (isRotatableType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        muxer.setOrientationHint(
                            format.getInteger(
                                decryptStringWithKeyValue(
                                    "",
                                    null,
                                    null,
                                    127 - ExpandableListView.getPackedPositionGroup(0L)
                                ),
                                0
                            )
                        )
                    }
                    inputMediaTrackIndex = i
                    // A muxer's tracks and orientation hint must be set before start(), so both
                    // happen inside this loop and ahead of muxer.start().
                    outTrackIndex = muxer.addTrack(format)
                    break
                }
            }

            // No matching track was found, so the muxer is never started. The finally block still
            // releases both objects.
            if (inputMediaTrackIndex == -1) {
                return false
            }

            muxer.start()

            metadataExtractor.selectTrack(inputMediaTrackIndex)
            // Converts milliseconds to microseconds, so trimBegin 1500 seeks to 1,500,000 µs. The
            // rotatable type seeks to the previous sync sample, so copying starts at or before
            // that time. The plain type seeks to the closest sync sample, which may lie after it.
            metadataExtractor.seekTo(
                trimBegin * 1000L, if (isRotatableType) {
                    MediaExtractor.SEEK_TO_PREVIOUS_SYNC
                } else {
                    MediaExtractor.SEEK_TO_CLOSEST_SYNC
                }
            )

            // One 1 MiB buffer is reused for every sample. readSampleData writes each sample at
            // offset 0.
            val buffer = ByteBuffer.allocate(1024 * 1024)
            val info = MediaCodec.BufferInfo()

            while (true) {
                info.offset = 0
                // readSampleData returns a negative size at the end of the stream, which ends the
                // copy normally.
                info.size = metadataExtractor.readSampleData(buffer, 0)

                if (info.size < 0) {
                    info.size = 0
                    break
                }

                info.presentationTimeUs = metadataExtractor.sampleTime
                // Moves the extractor's partial-frame bit to the codec's partial-frame bit
                info.flags = ((metadataExtractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_PARTIAL_FRAME) shl 1) or
                        (metadataExtractor.sampleFlags and
                                (MediaExtractor.SAMPLE_FLAG_SYNC or MediaExtractor.SAMPLE_FLAG_ENCRYPTED))

                // The end check happens before writing, so a sample at exactly trimEnd * 1000 µs
                // is kept. With trimEnd 3000, the first sample later than 3,000,000 µs stops the
                // loop.
                if (info.presentationTimeUs > trimEnd * 1000L) {
                    break
                }

                muxer.writeSampleData(outTrackIndex, buffer, info)

                // Moves to the next sample of the selected track. The loop has no other way to
                // progress.
                metadataExtractor.advance()
            }

            // stop() finalizes the MP4. It is reached only when the loop exits normally.
            muxer.stop()

            return true
        } catch (e: Exception) {
            // Any failure, including from setDataSource, addTrack or writeSampleData, is logged
            // and reported as false.
            Timber.e(e)
            return false
        } finally {
            // Runs on every path after both objects exist, including the early return false.
            muxer.release()
            metadataExtractor.release()
        }
    }

    /**
     * Works in two passes over the same sources. The first pass creates at most one primary and
     * one secondary muxer track. The second pass appends each source's samples with timestamps
     * shifted to follow the previous source.
     */
    private fun concatVideos(sources: List<File>, dest: File) {
        val muxer = MediaMuxer(dest.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        // -1 means no destination track of that kind has been added yet.
        var destPrimaryTrack = -1
        var destSecondaryTrack = -1

        // First iteration: find out which track kinds the sources have, and configure muxer accordingly
        for (source: File in sources) {
            // A fresh extractor is opened for each source and released at the end of its
            // iteration.
            val extractor = MediaExtractor()
            extractor.setDataSource(source.absolutePath)
            val tracks = extractor.trackCount
            for (i in 0 until tracks) {
                val trackFormat = extractor.getTrackFormat(i)
                // Tracks whose format lacks this key are skipped.
                val formatValue = trackFormat.getString(
                    decodeString(
                        -1 - TextUtils.lastIndexOf("", '0', 0),
                        5 - SystemClock.elapsedRealtime().compareTo(0L),
                        Gravity.getAbsoluteGravity(0, 0).toChar()
                    )
                ) ?: continue

                // Each kind takes only the first matching track across all sources, so its format
                // comes from the earliest source that has it. Later sources' formats for that kind
                // are never given to the muxer.
                when {
                    formatValue.startsWith(
                        decodeString(
                            4 - (ViewConfiguration.getTouchSlop() shr 8),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 5,
                            (18376 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                        )
                    )
                            && destPrimaryTrack == -1 -> {
                        destPrimaryTrack = muxer.addTrack(trackFormat)
                    }
                    formatValue.startsWith(
                        decryptStringWithKeyValue(
                            "",
                            null,
                            null,
                            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 128
                        )
                    )
                            && destSecondaryTrack == -1 -> {
                        destSecondaryTrack = muxer.addTrack(trackFormat)
                    }
                }
            }
            extractor.release()
        }
        // All addTrack calls must come before start, which is why the track discovery pass runs to
        // completion first.
        muxer.start() // Start muxing the new file

        // Thrown when no source had a primary-prefix track, which includes an empty source list.
        // The Single in mergeSelfieVideos then fails.
        if (destPrimaryTrack == -1) {
            throw VideoSelfieException(
                decodeString(
                    80 - Color.alpha(0),
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 54,
                    (TextUtils.indexOf("", "", 0) + 18956).toChar()
                )
            )
        }

        // Second iteration: merge videos
        val byteBuffer = ByteBuffer.allocate(1024 * 1024)
        // One BufferInfo and the 1 MiB byteBuffer are reused for every sample from every source.
        val bufferInfo = MediaCodec.BufferInfo()
        // Keyed by muxer track index. Holds the last timestamp written to that track, already
        // including the offset.
        val lastPresentationTimes = mutableMapOf<Int, Long>()
        // Both offsets start at 0, so the first source's samples keep their own timestamps.
        var currentPrimaryTimeMicro = 0L
        var currentSecondaryTimeMicro = 0L

        for (source: File in sources) {
            val extractor = MediaExtractor()
            extractor.setDataSource(source.absolutePath)
            val tracks = extractor.trackCount
            for (i in 0 until tracks) {
                val trackFormat = extractor.getTrackFormat(i)
                val formatValue = trackFormat.getString(
                    decodeString(
                        ViewConfiguration.getScrollDefaultDelay() shr 16,
                        TextUtils.getCapsMode("", 0, 0) + 4,
                        (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                    )
                ) ?: continue

                // Maps a source track to its muxer track. A kind with no destination track, or an
                // unmatched prefix, gives -1 and the track is skipped.
                val destTrack = when {
                    (formatValue.startsWith(
                        decodeString(
                            SystemClock.uptimeMillis().compareTo(0L) + 3,
                            5 - View.combineMeasuredStates(0, 0),
                            ((ViewConfiguration.getLongPressTimeout() shr 16) + 18376).toChar()
                        )
                    )
                            && destPrimaryTrack != -1) -> destPrimaryTrack
                    (formatValue.startsWith(
                        decryptStringWithKeyValue("", null, null, 127 - View.MeasureSpec.getMode(0))
                    )
                            && destSecondaryTrack != -1) -> destSecondaryTrack
                    else -> -1
                }

                if (destTrack != -1) {
                    // Selecting only this track makes readSampleData return its samples alone.
                    // Unselecting it afterwards keeps the next track of the same source separate.
                    extractor.selectTrack(i)
                    // Rewinds to the start, because an earlier track read from this extractor may
                    // have advanced it.
                    extractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                    while (true) {
                        val size = extractor.readSampleData(byteBuffer, 0)
                        if (size < 0) break
                        bufferInfo.size = size
                        bufferInfo.offset = 0
                        // Extractor flags are copied unchanged here, unlike extractTrimmedTrack,
                        // which remaps them.
                        bufferInfo.flags = extractor.sampleFlags
                        bufferInfo.presentationTimeUs = extractor.sampleTime
                        val timeOffset = when (destTrack) {
                            destPrimaryTrack -> currentPrimaryTimeMicro
                            destSecondaryTrack -> currentSecondaryTimeMicro
                            else -> 0L
                        }
                        // Shifts the sample by the running offset of its kind. If the previous
                        // source's last primary sample was at 1,966,000 µs, a sample at 33,000 µs
                        // here is written at 1,999,000 µs.
                        bufferInfo.presentationTimeUs += timeOffset
                        muxer.writeSampleData(destTrack, byteBuffer, bufferInfo)
                        lastPresentationTimes[destTrack] = bufferInfo.presentationTimeUs
                        extractor.advance()
                    }
                    extractor.unselectTrack(i)

                    // After a whole track is copied, the offset of its kind becomes the last
                    // timestamp written to it. Without any writes it falls back to 0.
                    when (destTrack) {
                        destPrimaryTrack -> currentPrimaryTimeMicro =
                            lastPresentationTimes[destPrimaryTrack] ?: 0L
                        destSecondaryTrack -> currentSecondaryTimeMicro =
                            lastPresentationTimes[destSecondaryTrack] ?: 0L
                    }
                }
            }
            extractor.release()
        }

        // The muxer is stopped and released only on this normal path.
        muxer.stop()
        muxer.release()
    }

    /**
     * The result completes once the file has reported CLOSE_WRITE and passes the 102400-byte
     * check. If no file event arrives in time, the TimeoutFallback re-checks the size instead. Any
     * other error passes through unchanged.
     */
    fun waitForVideoFile(file: File): Completable {
        val fallback = TimeoutFallback(file)

        // Subscribing starts a FileObserver through watchFileCreation. timeout emits
        // TimeoutException if 3000 ms pass without any event, and every event, even one filtered
        // out, restarts that window. firstOrError stops at the first CLOSE_WRITE and disposes
        // upstream, which stops the observer.
        return Observable
            .create<Int> { watchFileCreation(file, it) }
            .timeout(3000L, TimeUnit.MILLISECONDS)
            .filter { it == FileObserver.CLOSE_WRITE }
            .firstOrError()
            .ignoreElement()
            .andThen(checkVideoFileSize(file, DEFAULT_MIN_FILE_SIZE))
            .onErrorResumeNext { applyErrorHandler(fallback, it) }
    }

    /**
     * Adapts the handler's Completable to the CompletableSource that onErrorResumeNext expects.
     */
    private fun applyErrorHandler(handler: (Throwable) -> Completable, error: Throwable): CompletableSource {
        return handler.invoke(error)
    }

    /**
     * Returns true at the first track whose format value starts with the built prefix. Returns
     * false when no track matches or when any exception occurs, and the exception is logged. The
     * finally block releases the extractor even on the early return true.
     */
    fun hasMatchingTrack(videoFile: File): Boolean {
        val metadataExtractor = MediaExtractor()
        return try {
            metadataExtractor.setDataSource(videoFile.absolutePath)

            val numberOfTracks = metadataExtractor.trackCount

            // Tracks whose format lacks the key are skipped by the continue below.
            for (i: Int in 0 until numberOfTracks) {
                val formatValue = metadataExtractor
                    .getTrackFormat(i)
                    .getString(
                        decodeString(
                            1 - AudioTrack.getMaxVolume().compareTo(0.0f),
                            View.resolveSizeAndState(0, 0, 0) + 4,
                            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                        )
                    ) ?: continue

                if (formatValue.startsWith(
                        decryptStringWithKeyValue(
                            "",
                            null,
                            null,
                            128 - SystemClock.elapsedRealtimeNanos().compareTo(0L)
                        )
                    )
                ) {
                    return true
                }
            }

            false
        } catch (e: Exception) {
            Timber.e(e)
            false
        } finally {
            metadataExtractor.release()
        }
    }

    /**
     * Finds the first track whose format value starts with the built prefix and returns another
     * string from that same format. Separate fallback strings are returned when the key is absent,
     * when no track matches, and when an exception occurs. The extractor is released in every
     * case.
     */
    fun findTrackFormatString(videoFile: File): String {
        val metadataExtractor = MediaExtractor()
        return try {
            metadataExtractor.setDataSource(videoFile.absolutePath)

            val numberOfTracks = metadataExtractor.trackCount

            for (i: Int in 0 until numberOfTracks) {
                val trackFormat = metadataExtractor.getTrackFormat(i)
                val formatValue = trackFormat.getString(
                    decodeString(
                        1 - SystemClock.elapsedRealtime().compareTo(0L),
                        View.getDefaultSize(0, 0) + 4,
                        TextUtils.indexOf("", "", 0, 0).toChar()
                    )
                )

                if (formatValue != null && formatValue.startsWith(
                        decodeString(
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 4,
                            AudioTrack.getMinVolume().compareTo(0.0f) + 5,
                            (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 18375).toChar()
                        )
                    )
                ) {
                    // Reads a second key from the matched track's format, falling back to a built
                    // string when the format lacks it.
                    return trackFormat
                        .getString(
                            decodeString(
                                1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                                4 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                            )
                        )
                        ?: decryptStringWithKeyValue(
                            "",
                            null,
                            null,
                            127 - (ViewConfiguration.getScrollBarSize() shr 8)
                        )
                }
            }

            // Reached only when no track matched the prefix.
            decodeString(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 9,
                Color.rgb(0, 0, 0) + 16777224,
                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 47066).toChar()
            )
        } catch (e: Exception) {
            Timber.e(e)
            // Any exception, for example from setDataSource on an unreadable file, is logged and
            // gives this fallback.
            decryptStringWithKeyValue("", null, null, ImageFormat.getBitsPerPixel(0) + 128)
        } finally {
            metadataExtractor.release()
        }
    }

    /**
     * Retrieves the duration of the video in milliseconds.
     *
     * @param videoFile File representing the video.
     *
     * @return Video duration in milliseconds. Or [UNKNOWN_VIDEO_LENGTH] if can't be detected.
     */
    fun getVideoDurationMs(videoFile: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)

            // A missing value or non-numeric text gives UNKNOWN_VIDEO_LENGTH, so "4500" yields
            // 4500 and "abc" yields -1.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: UNKNOWN_VIDEO_LENGTH
        } catch (e: Exception) {
            Timber.e(e)
            UNKNOWN_VIDEO_LENGTH
        } finally {
            // Released on every path, including after an exception.
            retriever.release()
        }
    }

    /**
     * Used as an inclusive range bound in listFilesIn, so it yields eight numbered candidates, 0
     * to 7.
     */
    private const val NUM_CONCATENATED_VIDEOS = 7

    /**
     * Sentinel returned by getVideoDurationMs. Callers must test for -1 before using the value as
     * a duration.
     */
    private const val UNKNOWN_VIDEO_LENGTH = -1L

    /**
     * Used as the onErrorResumeNext handler in waitForVideoFile. It implements the function type
     * directly, so an instance can be passed where a (Throwable) -> Completable is expected.
     */
    private class TimeoutFallback(
        private val file: File,
        private val minFileSize: Int = DEFAULT_MIN_FILE_SIZE
    ) : (Throwable) -> Completable {

        override fun invoke(error: Throwable): Completable {
            // Only a timeout triggers a fresh size check, made at error time. A file that was
            // written but never reported CLOSE_WRITE within 3 s still passes if it is larger than
            // 102400 bytes.
            return if (error is TimeoutException) {
                checkVideoFileSize(file, minFileSize)
            } else {
                // Other errors are returned unchanged, so the caller still sees the original
                // failure.
                Completable.error(error)
            }
        }
    }

    /**
     * Shared decoding state for decryptString, decodeString and decryptStringWithKeyValue. The
     * init block overwrites these initial values.
     */
    private var encodedBytes: ByteArray? = null
    private var num: Int = 0
    private var encodedChars: CharArray = charArrayOf()
    private var keyCharArray: CharArray? = null
    private var keyLong: Long = 0L
    private var offset: Int = 0
    private var flagI = false
    private var flagH = false

    /**
     * This block comes after the field declarations, so its assignments replace the field
     * initializers. Moved above them, the initializers would run afterwards and reset the state.
     */
    init {
        initEncodedData()
        initKeyCharArray()
    }

    // Builds a reflective method name from the encoded byte table
    private fun decryptString(
        startPos: Short,
        rightBitCount: Short,
        decrement: Short
    ): String {
        // The output length is 1 - 4 * decrement bytes. The first byte is startPos + 65, with
        // rightBitCount + 4 added only when encodedBytes is null. Each later byte adds
        // encodedBytes at successive indexes starting at rightBitCount + 5. With decrement 0, one
        // byte results and the table is not read. Bytes are mapped as 0–255 to chars.
        var sourceIndex = rightBitCount + 4
        val scaled = decrement * 4
        val source = encodedBytes
        var current = startPos + 65
        val byteArray = ByteArray(1 - scaled)
        val lastIndex = 0 - scaled
        var byteArrayIndex = 0

        if (source == null) {
            current += sourceIndex
        }

        while (true) {
            byteArray[byteArrayIndex] = current.toByte()

            if (byteArrayIndex == lastIndex) {
                return String(CharArray(byteArray.size) { (byteArray[it].toInt() and 0xFF).toChar() })
            }

            byteArrayIndex++
            sourceIndex++
            current += source!![sourceIndex]
        }
    }

    /**
     * Sets an empty byte table and num. decryptStringWithKeyValue later derives method-name
     * arguments from num.
     */
    private fun initEncodedData() {
        encodedBytes = ByteArray(0)
        num = 159
    }

    /**
     * With flagH set to true here and never assigned elsewhere, decryptStringWithKeyValue takes
     * its byte branch. keyLong feeds decodeString, and offset feeds the shift in
     * decryptStringWithKeyValue.
     */
    private fun initKeyCharArray() {
        encodedChars = charArrayOf()
        keyLong = -4355419483904840392L
        keyCharArray = charArrayOf()
        offset = -1918702953
        flagI = true
        flagH = true
    }

    // Rethrows the cause of a failed reflective call when there is one
    private inline fun <T> unwrapInvocation(block: () -> T): T =
        try {
            block()
        } catch (e: Throwable) {
            // When a reflectively invoked method throws, Method.invoke wraps the exception in
            // InvocationTargetException. The cause is rethrown so callers see the original
            // exception. Throwables without a cause, such as NoSuchMethodException from getMethod,
            // are rethrown as they are.
            throw e.cause ?: e
        }

    /**
     * Produces length chars from encodedChars[start] onward, so start + length must not exceed
     * encodedChars.size. Each char goes through three cached static methods: a transform to Long,
     * a mix with the position, keyLong and key, and an index advance. The low 16 bits of each
     * result become the output char.
     */
    private fun decodeString(start: Int, length: Int, key: Char): String {
        val holder = IndexHolder()
        val decoded = LongArray(length)
        holder.index = 0

        while (holder.index < length) {
            val position = holder.index
            val sourceChar = encodedChars[start + position]

            val transformed = unwrapInvocation {
                val cache = DecodeTables.methodCache
                // Each reflective Method is looked up once and stored in DecodeTables.methodCache
                // under a fixed key. Later calls reuse the cached entry.
                var method = cache[2125236548]
                if (method == null) {
                    val owner = DecodeTables.resolveClass(
                        ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 17,
                        (27884 - View.MeasureSpec.getMode(0)).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 546
                    ) as Class<*>
                    method = owner.getMethod(decryptString(38, -1, 0), Int::class.javaPrimitiveType)
                    cache[2125236548] = method
                }
                (method as Method).invoke(null, sourceChar.code) as Long
            }

            val mixed = unwrapInvocation {
                val cache = DecodeTables.methodCache
                var method = cache[-2117570209]
                if (method == null) {
                    val owner = DecodeTables.resolveClass(
                        TextUtils.indexOf("", '0', 0) + 21,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                        1208 - TextUtils.indexOf("", '0', 0)
                    ) as Class<*>
                    val longType = Long::class.javaPrimitiveType
                    method = owner.getMethod(
                        decryptString(37, -1, 0),
                        longType,
                        longType,
                        longType,
                        Int::class.javaPrimitiveType
                    )
                    cache[-2117570209] = method
                }
                (method as Method).invoke(null, transformed, position.toLong(), keyLong, key.code) as Long
            }
            // Results are collected in a LongArray first and narrowed to chars in the second loop.
            decoded[position] = mixed

            // Neither loop increments holder.index itself. Progress depends on this call updating
            // the holder, which is passed as both arguments. Without that update the loop would
            // not end.
            unwrapInvocation {
                val cache = DecodeTables.methodCache
                var method = cache[-349473206]
                if (method == null) {
                    val owner = DecodeTables.resolveClass(
                        (ViewConfiguration.getTouchSlop() shr 8) + 19,
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 713
                    ) as Class<*>
                    method = owner.getMethod(decryptString(46, -1, 0), Any::class.java, Any::class.java)
                    cache[-349473206] = method
                }
                (method as Method).invoke(null, holder, holder)
            }
        }

        // Second pass: toInt().toChar() keeps the low 16 bits of each mixed Long.
        val result = CharArray(length)
        holder.index = 0

        while (holder.index < length) {
            val position = holder.index
            result[position] = decoded[position].toInt().toChar()

            unwrapInvocation {
                val cache = DecodeTables.methodCache
                var method = cache[-349473206]
                if (method == null) {
                    val owner = DecodeTables.resolveClass(
                        MotionEvent.axisFromString("") + 20,
                        View.MeasureSpec.getSize(0).toChar(),
                        AudioTrack.getMinVolume().compareTo(0.0f) + 713
                    ) as Class<*>
                    method = owner.getMethod(decryptString(46, -1, 0), Any::class.java, Any::class.java)
                    cache[-349473206] = method
                }
                (method as Method).invoke(null, holder, holder)
            }
        }

        return String(result)
    }

    /**
     * Builds a string by looking up table chars and subtracting shift. The table is keyCharArray
     * after a per-char reflective transform. Input is read back to front, so result[0] comes from
     * the last input element: for a three-element input, result[0] uses input[2]. The input comes
     * from bytes when flagH is set, from chars when flagI is set, and otherwise from codes.
     */
    private fun decryptStringWithKeyValue(encoded: String?, codes: IntArray?, chars: String?, start: Int): String {
        val charCodes: CharArray? = chars?.toCharArray()
        val bytes: ByteArray? = if (encoded != null) (encoded as java.lang.String).getBytes("") else null
        val cursor = DecodeBuffer()
        // A local reference. The transformed table is a new array, so keyCharArray itself is never
        // modified.
        var table = keyCharArray

        if (table != null) {
            val transformedTable = CharArray(table.size)
            for (index in table.indices) {
                val sourceChar = table[index]
                transformedTable[index] = unwrapInvocation {
                    val cache = DecodeTables.methodCache
                    var method = cache[-2117190757]
                    if (method == null) {
                        val owner = DecodeTables.resolveClass(
                            19 - ExpandableListView.getPackedPositionType(0L),
                            ExpandableListView.getPackedPositionType(0L).toChar(),
                            435 - KeyEvent.getDeadChar(0, 0)
                        ) as Class<*>
                        // The method-name arguments are derived from num, so this lookup depends
                        // on initEncodedData having run.
                        val first = (num and 3).toByte()
                        val second = (first - 4).toByte()
                        method = owner.getMethod(
                            decryptString(first.toShort(), second.toShort(), (second + 1).toByte().toShort()),
                            Int::class.javaPrimitiveType
                        )
                        cache[-2117190757] = method
                    }
                    (method as Method).invoke(null, sourceChar.code) as Char
                }
            }
            table = transformedTable
        }

        // A single shift value, derived from offset through a cached reflective method, is
        // subtracted from every output char.
        val shift = unwrapInvocation {
            val cache = DecodeTables.methodCache
            var method = cache[1128506686]
            if (method == null) {
                val owner = DecodeTables.resolveClass(
                    SystemClock.elapsedRealtimeNanos().compareTo(0L) + 18,
                    (44892 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                    KeyEvent.getDeadChar(0, 0) + 169
                ) as Class<*>
                method = owner.getMethod(decryptString(0, -1, 0), Int::class.javaPrimitiveType)
                cache[1128506686] = method
            }
            (method as Method).invoke(null, offset) as Int
        }

        // Byte branch. It needs encoded to be non-null, or bytes!! throws.
        if (flagH) {
            cursor.length = bytes!!.size
            val result = CharArray(cursor.length)
            cursor.position = 0

            while (cursor.position < cursor.length) {
                val position = cursor.position
                // The table index is the byte value plus start. Kotlin bytes are signed, so a
                // negative byte lowers the index.
                result[position] = (table!![bytes[cursor.length - 1 - position] + start].code - shift).toChar()

                unwrapInvocation {
                    val cache = DecodeTables.methodCache
                    var method = cache[-1135964978]
                    if (method == null) {
                        val owner = DecodeTables.resolveClass(
                            20 - ExpandableListView.getPackedPositionGroup(0L),
                            (40196 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            SystemClock.uptimeMillis().compareTo(0L) + 912
                        ) as Class<*>
                        method = owner.getMethod(decryptString(57, -1, 0), Any::class.java, Any::class.java)
                        cache[-1135964978] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                }
            }

            return String(result)
        }

        // Char branch. It needs chars to be non-null, and the index is each char code minus start.
        if (flagI) {
            cursor.length = charCodes!!.size
            val result = CharArray(cursor.length)
            cursor.position = 0

            while (cursor.position < cursor.length) {
                val position = cursor.position
                result[position] =
                    (table!![charCodes[cursor.length - 1 - position].code - start].code - shift).toChar()

                unwrapInvocation {
                    val cache = DecodeTables.methodCache
                    var method = cache[-1135964978]
                    if (method == null) {
                        val owner = DecodeTables.resolveClass(
                            20 - TextUtils.indexOf("", "", 0, 0),
                            (40196 - TextUtils.lastIndexOf("", '0')).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 913
                        ) as Class<*>
                        method = owner.getMethod(decryptString(57, -1, 0), Any::class.java, Any::class.java)
                        cache[-1135964978] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                }
            }

            return String(result)
        }

        // Int branch. It needs codes to be non-null and advances its own local position without a
        // reflective call.
        var position = 0
        cursor.length = codes!!.size
        val result = CharArray(cursor.length)

        while (true) {
            cursor.position = position
            position = cursor.position
            if (position >= cursor.length) {
                break
            }
            result[position] = (table!![codes[cursor.length - 1 - position] - start].code - shift).toChar()
            position++
        }

        return String(result)
    }

    /**
     * Bridges FileObserver callbacks into an RxJava emitter. It watches the given path for every
     * event kind, leaving the filtering to waitForVideoFile.
     */
    class FileEventObserver internal constructor(
        private val emitter: ObservableEmitter<Int>,
        path: String
    ) : FileObserver(path, FileObserver.ALL_EVENTS) {

        override fun onEvent(event: Int, path: String?) {
            // Every event code is forwarded, and the path argument is ignored. Only CLOSE_WRITE
            // ends the wait, but any event restarts the timeout window.
            emitter.onNext(event)
        }
    }

    /**
     * Runs once per subscription to the Observable in waitForVideoFile. Each subscriber gets its
     * own observer on file.absolutePath.
     */
    private fun watchFileCreation(file: File, emitter: ObservableEmitter<Int>) {
        val fileObserver = FileEventObserver(emitter, file.absolutePath)
        fileObserver.startWatching()

        // Called when the subscription is disposed, which happens after the first CLOSE_WRITE or a
        // timeout. The observer stops then instead of watching for the rest of the process.
        emitter.setCancellable {
            stopWatchingFile(fileObserver)
        }
    }

    /**
     * Stops delivery of further events from this observer.
     */
    private fun stopWatchingFile(fileObserver: FileEventObserver) {
        fileObserver.stopWatching()
    }
}
