/*
 * Stand-in for the phone's media provider (MediaStore, authority "media"), which the Robolectric
 * host does not have. It answers the images, audio and video tables from the files on external
 * storage, chosen by their extension, with the play time that MediaMetadataRetriever reads.
 */
package standin.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

class MediaStoreStandIn : ContentProvider() {

    override fun onCreate(): Boolean = true

    /**
     * Projection, selection, its arguments and sort order are all ignored here: every row has all
     * eight columns in path order, whereas MediaStore returns only the asked columns, filtered and
     * sorted as asked.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val extensions = when (uri.pathSegments.getOrNull(1)) {
            "images" -> IMAGES
            "audio" -> AUDIO
            else -> VIDEO
        }
        val cursor = MatrixCursor(COLUMNS)
        // one numbering for all media files, as in MediaStore's files table: an _ID names one file of any kind
        Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && it.extension.lowercase() in MEDIA }
            .sortedBy { it.path }
            .forEachIndexed { index, file -> if (file.extension.lowercase() in extensions) cursor.addRow(row(index + 1, file)) }
        return cursor
    }

    private fun row(id: Int, file: File): Array<Any> =
        arrayOf(id, file.nameWithoutExtension, file.name, file.absolutePath, file.length(), duration(file), file.lastModified(), file.lastModified() / 1000)

    /** The play time that the phone's decoders read from the file (ms), 0 when they cannot. */
    private fun duration(file: File): Long = runCatching {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        } finally {
            retriever.release()
        }
    }.getOrNull() ?: 0L

    override fun getType(uri: Uri): String? = null

    /**
     * Insert gives null, and delete and update change no rows, unlike MediaStore, which writes
     * them.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        private val IMAGES = setOf("jpg", "jpeg", "png", "gif", "webp")
        private val AUDIO = setOf("mp3", "m4a", "aac", "wav", "flac")
        private val VIDEO = setOf("mp4", "3gp", "mkv", "webm")
        private val MEDIA = IMAGES + AUDIO + VIDEO
        private val COLUMNS = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_MODIFIED
        )
    }
}
