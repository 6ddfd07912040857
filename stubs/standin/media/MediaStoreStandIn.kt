/*
 * Stand-in for the phone's media provider (MediaStore, authority "media"), which the Robolectric
 * host does not have. It answers the images, audio and video tables from the files on external
 * storage, chosen by their extension.
 */
package standin.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

class MediaStoreStandIn : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val extensions = when (uri.pathSegments.getOrNull(1)) {
            "images" -> setOf("jpg", "jpeg", "png", "gif", "webp")
            "audio" -> setOf("mp3", "m4a", "aac", "wav", "flac")
            else -> setOf("mp4", "3gp", "mkv", "webm")
        }
        val cursor = MatrixCursor(COLUMNS)
        Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && it.extension.lowercase() in extensions }
            .sortedBy { it.path }
            .forEachIndexed { index, file -> cursor.addRow(row(index + 1, file)) }
        return cursor
    }

    private fun row(id: Int, file: File): Array<Any> =
        arrayOf(id, file.nameWithoutExtension, file.name, file.absolutePath, file.length(), 0L, file.lastModified(), file.lastModified() / 1000)

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        private val COLUMNS = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_MODIFIED
        )
    }
}
