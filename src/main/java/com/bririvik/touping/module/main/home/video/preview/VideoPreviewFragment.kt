/*
 * Plays the selected video in a looping ExoPlayer preview. onActivityCreated creates the player,
 * attaches it to the PlayerView and gives it the view model's path. It then sets repeat mode and
 * calls prepare with playWhenReady on, so playback starts once the media is ready. onDestroy stops
 * and releases the player.
 */
package com.bririvik.touping.module.main.home.video.preview

import android.os.Bundle

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.bririvik.touping.databinding.FragmentVideoPreviewBinding
import com.bririvik.touping.module.base.MYBaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VideoPreviewFragment : MYBaseFragment<FragmentVideoPreviewBinding, VideoPreviewViewModel>() {

    override val viewModel: VideoPreviewViewModel by viewModel { parametersOf(arguments) }

    /**
     * The player is built lazily with requireContext, so it is first touched in onActivityCreated
     * while attached, and is created once per fragment instance.
     */
    private val player: ExoPlayer by lazy { ExoPlayer.Builder(requireContext()).build() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        topBar?.setTitle(viewModel.displayName)

        val videoPlayer: PlayerView = binding.videoPlayer
        videoPlayer.setPlayer(player)
        // A null path becomes an empty-string URI, not a crash here.
        player.setMediaItem(MediaItem.fromUri(viewModel.mPathOrUri ?: ""))
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        player.playWhenReady = true
        player.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be reused, so nothing may touch it after onDestroy.
        player.stop()
        player.release()
    }

    override fun shouldPadStatusBar(): Boolean {
        return false
    }
}
