/*
 * These Koin definitions build the framework's screen view models. Each get() resolves one
 * constructor argument from the same Koin scope by its declared type. Every dependency must
 * therefore be registered in a module before the view model is requested, or creation fails.
 */
package app.di

import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel
import com.welsalia.common.module.web.WebPageViewModel
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel
import org.koin.core.definition.Definition

/**
 * 框架页面 ViewModel 的创建
 */
val AhzyViewModelDefinition: Definition<AhzyViewModel> = { AhzyViewModel(get()) }
/**
 * Two dependencies are resolved in constructor parameter order, and each one must be declared in
 * Koin.
 */
val FeedbackViewModelDefinition: Definition<FeedbackViewModel> = { FeedbackViewModel(get(), get()) }
val AhzyVipServiceComplaintViewModelDefinition: Definition<AhzyVipServiceComplaintViewModel> =
    { AhzyVipServiceComplaintViewModel(get(), get()) }
val WebPageViewModelDefinition: Definition<WebPageViewModel> = { WebPageViewModel(get()) }
val WeChatLoginViewModelDefinition: Definition<WeChatLoginViewModel> = { WeChatLoginViewModel(get()) }
val AccountSettingViewModelDefinition: Definition<AccountSettingViewModel> = { AccountSettingViewModel(get()) }
val AhzyMineViewModelDefinition: Definition<AhzyMineViewModel> = { AhzyMineViewModel(get()) }
