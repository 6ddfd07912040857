/*
 * Handles the result of a cast attempt: it hides the fragment's loading indicator and shows a
 * toast with the outcome. Only on success does it save item to the database, in a coroutine
 * launched with the fragment as scope.
 */
package musiclist.handlers

import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.main.home.music.list.MusicListFragment
import kotlinx.coroutines.launch
import prefs.ToastUtils

/**
 * CastResultAction - 投屏结果回调
 */
class CastResultAction(
    private val fragment: MusicListFragment,
    private val item: MediaResourceEntity
) : (Boolean) -> kotlin.Unit {
    override fun invoke(success: Boolean) {
        with(fragment) {
            viewModel.hideLoading()
            ToastUtils.showToast(this, if (success) "投屏成功" else "投屏失败")
            if (success) {
                // 更新数据库

                launch {
                    item.insertOrUpdate()
                }
            }
        }
    }
}
