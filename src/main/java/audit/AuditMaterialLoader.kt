package audit

import com.welsalia.common.data.bean.AuditAdMaterialResp
import com.welsalia.common.net.AhzyApi

import di.ServiceLocator

class AuditMaterialLoader {

    /**
     * 获取审核素材信息的响应数据。
     *
     * 该属性存储从远程接口获取的原始审核素材数据，
     * 在调用 [fetchAuditMaterial] 方法后填充。
     */
    var auditMaterial: AuditAdMaterialResp? = null

    /**
     * 异步获取审核素材信息。
     *
     * 该函数通过依赖注入获取 API 客户端，并调用审核素材接口，
     * 将结果存储在 [auditMaterial] 变量中。
     */
    suspend fun fetchAuditMaterial() {
        val api = ServiceLocator.get<AhzyApi>(AhzyApi::class.java)
        // If the call throws, auditMaterial keeps its earlier value.
        auditMaterial = api.getAuditAdMaterial()
    }
}
