/*
 * Saves recordings into the shared Music/BandBox/ audio folder through MediaStore, lists them, and
 * deletes them, asking the user when the system requires it. insertAudio creates a pending entry,
 * copies an optional header and an app-private file into it, publishes it, then re-reads the row
 * through queryAudio. getAllAudios lists the folder newest first, and both readers turn rows into
 * AppAudioMedia with cursorToAppAudioMedia. deleteAudio relies on the launcher and deferred set up
 * in init: it stores a deferred, launches the system prompt and suspends until the result callback
 * completes it.
 */
package com.quavorio.partyband.output

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.quavorio.log.Logger
import java.io.FileInputStream
import kotlin.io.use
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioStore(private val context: Context) {

    /**
     * Null when the context is not a ComponentActivity or registration threw; deleteAudio then
     * returns false instead of prompting.
     */
    private var deleteAudioLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * deleteAudio sets this just before launching the prompt, and the result callback completes it
     * and then clears it.
     */
    private var deleteAudioCompleter: CompletableDeferred<Boolean>? = null

    init {
        // Registering only works before the activity is started
        try {
            val compatActivity = context as? ComponentActivity
            deleteAudioLauncher = compatActivity?.registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) {
                // Only RESULT_OK counts as the user allowing the delete; any other result resumes
                // deleteAudio with false.
                deleteAudioCompleter?.complete(it.resultCode == Activity.RESULT_OK)
                deleteAudioCompleter = null
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "register launcher fail,please instantiate in onCreate $e")
        }

    }

    /**
     * limit counts only rows actually added, so unreadable rows don't use it up: with limit 2 and
     * rows A, unreadable B, C, D the result is [A, C]. Limit 0 gives an empty list.
     */
    suspend fun getAllAudios(limit: Int = Int.MAX_VALUE): List<AppAudioMedia> =
        withContext(Dispatchers.IO) {
            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.RELATIVE_PATH,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DISPLAY_NAME
            )

            // Exact match on the stored folder, so files in its subfolders are not listed.
            val selection = "${MediaStore.Audio.Media.RELATIVE_PATH} = ?"

            // Get the audio files from our directory
            val selectionArgs = arrayOf(relativePath)

            // Keep the order by time
            val sortOrder = "${MediaStore.Audio.Media.DATE_ADDED} DESC"

            val result: MutableList<AppAudioMedia> = mutableListOf()
            context.contentResolver.query(
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                var remainCount = 0
                while (cursor.moveToNext() && remainCount < limit) {
                    cursorToAppAudioMedia(cursor)?.apply {
                        result.add(this)
                        remainCount++
                    }
                }
            }
            return@withContext result
        }

    /**
     * A null projection returns every column, so the three the helper reads are present. On an
     * empty cursor, reading the row fails and the helper returns null.
     */
    private suspend fun queryAudio(uri: Uri): AppAudioMedia? = withContext(Dispatchers.IO) {
        val contentResolver = context.contentResolver
        contentResolver.query(uri, null, null, null)
            ?.use { cursor ->
                cursor.moveToFirst()
                return@withContext cursorToAppAudioMedia(cursor)
            }
        return@withContext null
    }

    suspend fun insertAudio(appInnerPcmPath: String, displayName: String, header: ByteArray? = null): AppAudioMedia? =
        withContext(Dispatchers.IO) {
            // The extension is always added, so "take1" becomes "take1.wav"; the bytes are copied
            // as given, so any WAV header must come in header.
            val fileName = "$displayName.wav"
            val contentResolver = context.contentResolver

            val audioCollection: Uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

            val audioDetails = ContentValues().apply {
                put(MediaStore.Audio.Media.DISPLAY_NAME, fileName)
                // IS_PENDING 1 keeps the entry hidden from other apps until it is cleared after
                // the copy.
                put(MediaStore.Audio.Media.IS_PENDING, 1)
                put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath)
                put(MediaStore.Audio.Media.MIME_TYPE, "audio/*")
                put(MediaStore.Audio.Media.OWNER_PACKAGE_NAME, context.packageName)
            }
            val uri = contentResolver.insert(audioCollection, audioDetails) ?: return@withContext null
            val outFile = runCatching { contentResolver.openOutputStream(uri, "w") }
                .onFailure { Logger.e(TAG, "insertAudio fail,open uri exception. $it") }
                .getOrNull() ?: return@withContext null
            // If the source can't be opened, the new entry is closed and deleted before returning
            // null.
            val inFile = runCatching { FileInputStream(appInnerPcmPath) }
                .onFailure {
                    Logger.e(TAG, "insertAudio fail,open pcm exception. $it")
                    outFile.close()
                    contentResolver.delete(uri, null, null)
                }
                .getOrNull() ?: return@withContext null
            inFile.use { fis ->
                outFile.use {
                    header?.let {
                        outFile.write(it, 0, it.size)
                    }
                    // Copies in 1 MiB chunks; also stores each read count before it is compared
                    // with -1, which marks the end of the stream.
                    val buffer = ByteArray(1024 * 1024)
                    var bytesRead: Int
                    while (fis.read(buffer).also { bytesRead = it } != -1) {
                        outFile.write(buffer, 0, bytesRead)
                    }
                }
            }
            // Clearing first makes the update change only IS_PENDING, which publishes the finished
            // file.
            audioDetails.clear()
            audioDetails.put(MediaStore.Audio.Media.IS_PENDING, 0)
            val updateResult = contentResolver.update(uri, audioDetails, null, null)
            if (updateResult < 0) {
                return@withContext null
            }
            // Re-reads the row so the result carries the name and path as MediaStore stored them.
            return@withContext queryAudio(uri)
        }

    suspend fun deleteAudio(uri: Uri): Boolean = withContext(Dispatchers.IO) {
        val contentResolver = context.contentResolver
        return@withContext try {
            val count = contentResolver.delete(uri, null, null)
            // True only when exactly one row was removed; 0 means the uri matched nothing.
            count == 1
        } catch (e: Exception) {
            // Thrown when the app may not delete media it doesn't own without the user's consent;
            // it carries the system prompt to launch.
            if (e is RecoverableSecurityException) {
                deleteAudioCompleter = CompletableDeferred()
                deleteAudioLauncher?.launch(IntentSenderRequest.Builder(e.userAction.actionIntent.intentSender).build())
                    ?: deleteAudioCompleter?.complete(false)
                // Suspends until the activity result callback completes the deferred with the
                // user's choice.
                deleteAudioCompleter?.await() ?: false
            } else {
                Logger.e(TAG, "delete audio unknown error. $e")
                false
            }
        }
    }

    // Returns null if the current row can't be read
    private fun cursorToAppAudioMedia(cursor: Cursor): AppAudioMedia? =
        try {
            val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.RELATIVE_PATH))
            val displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
            val audioId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
            // Builds the item uri by appending the row id to the primary external audio
            // collection.
            val audioUri = Uri.withAppendedPath(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), audioId.toString())
            AppAudioMedia(path, displayName, audioUri)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, "cursor to AppAudioMedia fail,$e")
            null
        }

    companion object {
        const val TAG = "AudioStore"
        /**
         * Resolves to "Music/BandBox/". insertAudio writes this value and getAllAudios matches it
         * exactly, so both must use the same form.
         */
        val relativePath = Environment.DIRECTORY_MUSIC + "/BandBox/"
    }
}
