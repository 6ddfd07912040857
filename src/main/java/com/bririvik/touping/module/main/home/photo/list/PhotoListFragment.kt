/*
 * Lists media resource entities from PhotoListViewModel and lets the user cast or preview each
 * one. The "is_history" argument picks the mode: history lists come from stored records and hide
 * the toolbar, while other lists come from a query of the device. A tap on an item's cast view
 * starts a device search when CastController holds no device; otherwise it shows loading and casts
 * the item's path. Any other child tap opens PhotoPreviewFragment with the item, and newInstance
 * builds a history-mode instance.
 */
package com.bririvik.touping.module.main.home.photo.list

import adapters.createCommonAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.bririvik.touping.BR
import com.bririvik.touping.R
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.main.home.MediaResourceListBaseFragment
import com.bririvik.touping.module.main.home.photo.preview.PhotoPreviewFragment
import app.photo.list.CastResultHandler
import app.photo.list.ListResultHandler
import app.launcher.FragmentLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.screen.CastController

class PhotoListFragment : MediaResourceListBaseFragment() {

    /**
     * Koin passes the fragment's arguments bundle to the view model constructor, which reads
     * "is_history" from it.
     */
    override val viewModel: PhotoListViewModel by viewModel { parametersOf(arguments) }

    override val adapter: CommonAdapter<MediaResourceEntity> =
        createCommonAdapter(BR.viewModel, R.layout.item_photo, BR.onItemClickListener)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        binding.lifecycleOwner = this@PhotoListFragment
        viewModel.loadData()
        // isHistory comes only from the arguments, so the toolbar choice stays fixed for the
        // fragment's life.
        binding.isSupportToolbar = !viewModel.isHistory
        binding.title.text = "投屏照片"
        binding.back.setOnClickListener { requireActivity().onBackPressed() }

        if(viewModel.isHistory){
        }
    }

    override fun onItemChildClick(
        itemView: View,
        view: View,
        item: MediaResourceEntity,
        position: Int
    ) {
        if (view.id == R.id.cast) {
            // No connected device yet: search for one first
            if (CastController.deviceInfo.get() == null) {
                // Once the device search finishes, the found devices are offered.
                CastController.searchDevices(ListResultHandler(this))
            } else {
                viewModel.showLoading("投屏中...")
                // The result hides the loading, shows its toast and saves the cast in history.
                CastController.castMedia(item.path, 1, CastResultHandler(this, item))
            }
        } else {
            // PhotoPreviewViewModel reads the item back under "media_resource", so the two keys
            // must stay equal.
            val launcher = FragmentLauncher(this)
            launcher.putExtra("media_resource", item)
            launcher.startFragment(PhotoPreviewFragment::class.java)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager): Fragment {
            // The instance comes from the manager's fragment factory, not a constructor call, and
            // its arguments are attached afterwards, with is_history always true.
            val fragment = fragmentManager.fragmentFactory.instantiate(
                PhotoListFragment::class.java.classLoader!!,
                PhotoListFragment::class.java.name
            )
            val bundle = Bundle()
            bundle.putBoolean("is_history", true)
            fragment.arguments = bundle
            return fragment
        }
    }
}
