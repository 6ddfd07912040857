/*
 * Reacts to a projection result by hiding the loading indicator and showing a success or failure
 * toast, and on success stores the media resource.
 */
package app.video.preview

import com.bririvik.touping.module.main.home.video.preview.VideoPreviewViewModel
import kotlinx.coroutines.launch
import prefs.ToastUtils

class VideoProjectionCallback(
    private val viewModel: VideoPreviewViewModel
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        viewModel.hideLoading()
        ToastUtils.show(viewModel.context, if (success) "投屏成功" else "投屏失败")
        if (success) {
            // The store runs in a coroutine on the view model, and it is skipped when the resource
            // is null.
            viewModel.launch {
                viewModel.mediaResource?.insertOrUpdate()
            }
        }
    }
}
