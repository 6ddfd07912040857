/*
 * Handles the boolean result of a cast. It notifies the view model, shows a success or failure
 * toast, and on success stores the current media resource from a coroutine.
 */
package musicpreview.callbacks

import com.bririvik.touping.module.main.home.music.preview.MusicPreviewViewModel
import kotlinx.coroutines.launch
import prefs.ToastUtils

class CastResultLambda(private val viewModel: MusicPreviewViewModel) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        viewModel.onCastFinished()
        ToastUtils.showToast(viewModel.context, if (result) "\u6295\u5c4f\u6210\u529f" else "\u6295\u5c4f\u5931\u8d25")

        // 插入到数据库
        if (result) {
            viewModel.launch {
                // Nothing is stored when mediaResource is null.
                viewModel.mediaResource?.insertOrUpdate()
            }
        }
    }
}
