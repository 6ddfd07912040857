/*
 * Plays a list of media URIs through one MediaPlayer. playList stores the list and prepares the
 * first entry asynchronously, the prepared listener starts each entry once it is ready, and
 * CompletionListener advances currentIndex when an entry finishes.
 */
package app.screen

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.IOException

/**
 * 多资源播放器
 */
class PlaylistPlayer(val context: Context) {

    val mediaPlayer = MediaPlayer()
    var urls = mutableListOf<String>()
    var currentIndex = 0

    init {
        mediaPlayer.isLooping = false
        mediaPlayer.setOnCompletionListener(CompletionListener(this))
        mediaPlayer.setOnPreparedListener {
            it.start()
        }
    }

    /**
     * 从第一首开始播放列表，空列表时不做处理
     */
    @Throws(IOException::class)
    fun playList(urlList: List<String>) {
        // An empty list leaves the stored list, the index and the current playback unchanged.
        if (urlList.isEmpty()) return
        currentIndex = 0
        urls.clear()
        urls.addAll(urlList)
        mediaPlayer.reset()
        mediaPlayer.setDataSource(context, Uri.parse(urls[currentIndex]))
        mediaPlayer.prepareAsync()
    }
}
