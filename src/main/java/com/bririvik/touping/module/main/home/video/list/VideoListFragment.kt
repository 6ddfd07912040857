/*
 * Shows a paged list of videos and lets the user cast an item to a TV or open it in a preview.
 * Koin builds the view model from this fragment's arguments, and its "is_history" flag decides
 * whether items come from cast history or from media on the device. The adapter binds each row
 * with the item_video layout. Clicks on a row's child views come to onItemChildClick: the cast
 * button either casts the item or first searches for devices, and any other child opens
 * VideoPreviewFragment with the item attached.
 */
package com.bririvik.touping.module.main.home.video.list

import android.os.Bundle
import android.view.View

import adapters.createPageAdapter
import app.launcher.FragmentLauncher
import app.screen.CastController
import app.video.list.CastResultAction
import app.video.list.VideoListCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.bririvik.touping.BR
import com.bririvik.touping.R
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.main.home.MediaResourceListBaseFragment
import com.bririvik.touping.module.main.home.video.preview.VideoPreviewFragment


class VideoListFragment : MediaResourceListBaseFragment() {

    /**
     * Passing the arguments lets VideoListViewModel read the "is_history" flag from the Bundle it
     * is built with.
     */
    override val viewModel: VideoListViewModel by viewModel { parametersOf(arguments) }
    override val adapter: CommonAdapter<MediaResourceEntity> = createPageAdapter(BR.viewModel, R.layout.item_video, BR.onItemClickListener)

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            lifecycleOwner = this@VideoListFragment
            viewModel.startPage()
            // The toolbar appears only for the device media list, not for history.
            isSupportToolbar = !viewModel.isHistory
            title.text = "投屏视频"
            // Back finishes the whole host activity instead of leaving just this fragment.
            back.setOnClickListener { activity?.finish() }
        }
        if (!viewModel.isHistory) {
        }
    }

    override fun onItemChildClick(itemView: View, view: View, item: MediaResourceEntity, position: Int) {
        when (view.id) {
            R.id.cast -> {
                // A null deviceInfo means no device is connected, so this tap only starts a device
                // search and does not cast.
                if (CastController.deviceInfo.get() == null) {
                    CastController.searchDevices(VideoListCallback(this))
                } else {
                    viewModel.showLoading("投屏中...")
                    // The loading message is shown before casting starts, and CastResultAction
                    // receives both this fragment and the item being cast.
                    CastController.castMedia(item.path, 2, CastResultAction(this, item))
                }
            }
            else -> {
                FragmentLauncher(this).apply {
                    // This key must match the one VideoPreviewViewModel reads with getParcelable,
                    // or the preview gets a null item.
                    putArgs("media_resource", item)
                }.launch(VideoPreviewFragment::class.java)
            }
        }
    }

}
