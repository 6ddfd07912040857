/*
 * Builds one complaint record from the view model's current fields plus the given amount and text,
 * then sends it through the model's api and returns that call's result.
 */
package app.complaint

import com.welsalia.common.data.bean.AhzyVipServiceComplaint
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel
import java.util.UUID

class SubmitComplaintCoroutine(private val model: AhzyVipServiceComplaintViewModel, private val amount: Float, private val content: String) {

    suspend fun run(): Any? {
        // A random UUID without hyphens has 32 hex characters, and the first 18 become the order
        // id.
        val orderId = UUID.randomUUID().toString().replace("-", "").substring(0, 18)
        // A null value here becomes the text "null" rather than failing.
        val payType = model.payType.value.toString()
        val payOrderId = model.payOrderId.value.toString()
        val tel = model.tel.value ?: ""
        // A null or unmapped selected category falls back to an empty string.
        val category =  model.categoryMap[model.selectedCategory.value] ?: ""
        val data: AhzyVipServiceComplaint = AhzyVipServiceComplaint(orderId, payType, payOrderId, tel, category, amount, content)
        return model.api.submitVipServiceComplaint(data)
    }

}
