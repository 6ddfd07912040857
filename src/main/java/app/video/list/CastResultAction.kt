/*
 * Handles the outcome of a cast attempt. It always hides the view model's loading state and toasts
 * success or failure. On success it also saves the media item by calling insertOrUpdate in a
 * coroutine launched from the fragment.
 */
package app.video.list

import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.main.home.video.list.VideoListFragment
import kotlinx.coroutines.launch
import prefs.ToastUtils

class CastResultAction(
    private val fragment: VideoListFragment,
    private val item: MediaResourceEntity
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        fragment.viewModel.hideLoading()
        if (success) {
            ToastUtils.showToast(fragment, "投屏成功")
            fragment.launch { item.insertOrUpdate() }
        } else {
            ToastUtils.showToast(fragment, "投屏失败")
        }
    }
}
