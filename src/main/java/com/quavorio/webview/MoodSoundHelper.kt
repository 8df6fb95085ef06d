package com.quavorio.webview

import android.content.Context
import androidx.annotation.Keep
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import java.io.InputStream

/**
 * Helper class for managing mood sound assets
 *
 * Provides access to mood sound information including:
 * - Sound name and ID
 * - Associated image files
 * - Audio file paths
 */
@Keep
object MoodSoundHelper {

    private const val TAG = "MoodSoundHelper"
    private const val CONFIG_FILE = "moodsound_config.json"

    /**
     * Null means not loaded yet; a failed load leaves it null so the next call retries.
     */
    private var cachedMoodSounds: List<MoodSound>? = null

    /**
     * Loads mood sound configuration from assets
     */
    fun loadMoodSounds(context: Context = Utils.getApp()): List<MoodSound> {
        // Once filled, the context argument is ignored and the same list is returned.
        if (cachedMoodSounds != null) {
            return cachedMoodSounds!!
        }

        // Any read or parse failure yields an empty list, which is not cached.
        return try {
            val inputStream = context.assets.open(CONFIG_FILE)
            val jsonString = inputStream.bufferedReader().use { it.readText() }

            val listType = object : TypeToken<List<MoodSound>>() {}.type
            val moodSounds = Gson().fromJson<List<MoodSound>>(jsonString, listType)

            cachedMoodSounds = moodSounds
            Logger.debug(TAG, "Loaded ${moodSounds.size} mood sounds from assets")
            moodSounds
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to load mood sounds: ${e.message}", e)
            emptyList()
        }
    }

    /**
     * Gets a mood sound by name
     */
    fun getMoodSoundByName(name: String, context: Context = Utils.getApp()): MoodSound? {
        // Name match ignores case; with duplicate names the first entry in the file wins.
        return loadMoodSounds(context).firstOrNull { it.name.equals(name, ignoreCase = true) }
    }

    /**
     * Gets a mood sound by ID
     */
    fun getMoodSoundById(id: String, context: Context = Utils.getApp()): MoodSound? {
        return loadMoodSounds(context).firstOrNull { it.id == id }
    }

    /**
     * Gets an InputStream for the audio file
     */
    fun getAudioInputStream(audioPath: String, context: Context = Utils.getApp()): InputStream? {
        // The caller owns the returned stream and must close it; a missing asset gives null.
        return try {
            context.assets.open(audioPath)
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to open audio file: $audioPath", e)
            null
        }
    }

    /**
     * Gets an InputStream for the image file
     */
    fun getImageInputStream(imagePath: String, context: Context = Utils.getApp()): InputStream? {
        return try {
            context.assets.open(imagePath)
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to open image file: $imagePath", e)
            null
        }
    }

    /**
     * Clears the cached mood sounds
     */
    fun clearCache() {
        cachedMoodSounds = null
    }
}
