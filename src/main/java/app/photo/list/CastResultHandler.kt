/*
 * Reports how a cast attempt for one media item ended. It tells the fragment's view model the cast
 * is finished, shows a toast, and only on success saves the item in a coroutine launched from the
 * fragment.
 */
package app.photo.list

import prefs.ToastUtils
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.main.home.photo.list.PhotoListFragment
import kotlinx.coroutines.launch

class CastResultHandler(
    private val fragment: PhotoListFragment,
    private val item: MediaResourceEntity
) : (Boolean) -> Unit {
    /**
     * onCastFinished runs before the branch, so the view model is notified on both success and
     * failure.
     */
    override fun invoke(success: Boolean) {
        fragment.viewModel.onCastFinished()
        if (success) {
            ToastUtils.showToast(fragment, "\u6295\u5c4f\u6210\u529f")
            fragment.launch {
                item.insertOrUpdate()
            }
        } else {
            ToastUtils.showToast(fragment, "\u6295\u5c4f\u5931\u8d25")
        }
    }
}
