/*
 * Groups Koin registrations into two modules. viewModelModule binds each listed ViewModel type to
 * its definition value. networkModule binds AhzyApi, HttpApi and Moshi through the provider
 * lambdas in this package. Both modules must be loaded into Koin before any of these types is
 * resolved.
 */
package app.di

import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel
import com.welsalia.common.module.web.WebPageViewModel
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi

import app.net.HttpApi

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * 应用依赖注入模块
 *
 * 定义应用级别的依赖注入配置，包括ViewModel、网络层的提供者。
 * 使用Koin框架实现依赖注入，支持单例和工厂模式。
 * 包含API接口、JSON解析器等组件的注册。
 *
 */
object AppModules {

    /**
     * ViewModel依赖注入配置
     * 定义各个ViewModel的创建规则
     */
    val viewModelModule = module {
        // Each viewModel entry is a factory tied to the requesting ViewModelStoreOwner, so each
        // owner gets its own instance instead of sharing one app-wide object. The single entries
        // below work the other way: Koin builds each once, on first request, and reuses it.
        viewModel<AhzyViewModel>(definition = AhzyViewModelDefinition)
        viewModel<FeedbackViewModel>(definition = FeedbackViewModelDefinition)
        viewModel<AhzyVipServiceComplaintViewModel>(
            definition = AhzyVipServiceComplaintViewModelDefinition
        )
        viewModel<WebPageViewModel>(definition = WebPageViewModelDefinition)
        viewModel<WeChatLoginViewModel>(definition = WeChatLoginViewModelDefinition)
        viewModel<AccountSettingViewModel>(definition = AccountSettingViewModelDefinition)
        viewModel<AhzyMineViewModel>(definition = AhzyMineViewModelDefinition)
    }

    /**
     * 网络层依赖注入配置
     * 定义API客户端、JSON解析器等单例对象
     */
    val networkModule = module {
        // 主要业务API接口（单例模式）
        single<AhzyApi>(definition = MainApiProvider)
        // HTTP请求接口
        single<HttpApi>(definition = RequestApiProvider)

        // JSON序列化/反序列化工具
        single<Moshi>(definition = MoshiProvider)
    }

}
