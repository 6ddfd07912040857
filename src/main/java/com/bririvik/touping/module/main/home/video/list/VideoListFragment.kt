package com.bririvik.touping.module.main.home.video.list

import android.os.Bundle
import android.view.View

import adapters.createPageAdapter
import app.launcher.FragmentLauncher
import params.ArgumentsHelper
import app.screen.CastController
import storeowner.StoreOwner
import app.video.list.CastResultAction
import app.video.list.VideoListCallback
import viewmodels.resolveViewModel

import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.bririvik.touping.R
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.main.home.MediaResourceListBaseFragment
import com.bririvik.touping.module.main.home.video.preview.VideoPreviewFragment

import kotlin.LazyThreadSafetyMode

class VideoListFragment : MediaResourceListBaseFragment() {

    /**
     * Built lazily without locking, so first access must be on the main thread; the view model
     * receives the fragment arguments as its bundle.
     */
    override val mViewModel: VideoListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, null, { StoreOwner(viewModelStore) }, VideoListViewModel::class, {
            ArgumentsHelper.toParameters(arguments)
        }) as VideoListViewModel
    }
    override val adapter: CommonAdapter<MediaResourceEntity> = createPageAdapter(16, 2131558642, 11)

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.apply {
            lifecycleOwner = this@VideoListFragment
            mViewModel.startPage()
            // The toolbar is shown only when this list is not the history view.
            isSupportToolbar = !mViewModel.isHistory
            title.text = "投屏视频"
            back.setOnClickListener { activity?.finish() }
        }
        if (!mViewModel.isHistory) {
        }
    }

    override fun onItemChildClick(itemView: View, view: View, item: MediaResourceEntity, position: Int) {
        val mediaResource = item
        when (view.id) {
            R.id.cast -> {
                val castController = CastController
                // With no device chosen yet, the tap only starts a device search; casting happens
                // on a tap made once a device is set.
                if (castController.deviceInfo.get() == null) {
                    castController.searchDevices(VideoListCallback(this))
                } else {
                    // The loading indicator is raised before the cast call, and the result action
                    // gets this fragment and the item.
                    mViewModel.showLoading("投屏中...")
                    castController.castMedia(mediaResource.path, 2, CastResultAction(this, mediaResource))
                }
            }
            else -> {
                // The "media_resource" key must match the one VideoPreviewViewModel reads.
                FragmentLauncher(this).apply {
                    putArgs("media_resource", mediaResource)
                }.launch(VideoPreviewFragment::class.java)
            }
        }
    }

}
