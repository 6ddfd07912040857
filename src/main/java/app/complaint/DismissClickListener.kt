/*
 * On a click, publishes this item's position to the shared LiveData, then dismisses the held popup
 * if there is one.
 */
package app.complaint

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.popup.PopupHolder

class DismissClickListener(
    private val data: MutableLiveData<Int>,
    private val position: Int,
    private val popupHolder: PopupHolder?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Observers receive the position before the popup closes.
        data.value = position
        popupHolder?.popupWindow?.dismiss()
    }
}
