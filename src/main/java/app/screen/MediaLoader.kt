/*
 * Reads every row of the device's external image, audio or video media store and turns each row
 * into a MediaResourceEntity tagged with the requested type code. The type code picks the content
 * URI, decides whether a duration column is read, and is copied into each entity. Which date
 * column is read depends on the Android version running the app.
 */
package app.screen

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.BaseColumns
import android.provider.MediaStore
import com.bririvik.touping.data.db.entity.MediaResourceEntity

/**
 * media 加载器
 */
object MediaLoader {
    @JvmStatic
    fun queryMedia(context: Context, type: Int): List<MediaResourceEntity> {
        // 1 selects images and 2 selects audio; any other value, including 0 or a negative number,
        // falls through to video.
        val uri: Uri = when (type) {
            1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            2 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        // If the resolver returns a null cursor, the result is an empty list rather than an
        // exception.
        val cursor = context.contentResolver.query(uri, null, null, null, null) ?: return emptyList()
        val list = mutableListOf<MediaResourceEntity>()
        // The cursor starts before the first row, so a query with no rows skips the loop and
        // returns an empty list.
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent from
            // the result.
            val id = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID))
            val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE))
            val displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
            val data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            // Images have no duration column to read, so they get 0.
            val duration = if (type == 1) {
                0L
            } else {
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION))
            }
            val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
            // From Android 10 (Q) on, DATE_TAKEN is read; earlier versions read DATE_MODIFIED
            // instead.
            val dateTakenCol = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.MediaColumns.DATE_TAKEN
            } else {
                MediaStore.MediaColumns.DATE_MODIFIED
            }
            val dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(dateTakenCol))
            // The first argument is null, followed by type, id, title, display name, path, size,
            // duration and date, in that order.
            list.add(
                MediaResourceEntity(
                    null,
                    type,
                    id,
                    title,
                    displayName,
                    data,
                    size,
                    duration,
                    dateTaken
                )
            )
        }
        cursor.close()
        return list
    }
}
