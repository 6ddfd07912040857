/*
 * Registers the app's ViewModels with Koin so screens can obtain them by injection. Each entry in
 * viewModelModule is a factory that Koin runs per request, and inline lambdas and the named
 * creator objects are interchangeable because both are functions of Scope and ParametersHolder.
 * Constructor dependencies come from the container through get(). Where a ViewModel needs a
 * Bundle, the caller must supply it as an injection parameter.
 */
package app.di2

import android.os.Bundle
import com.bririvik.touping.module.main.MainViewModel
import com.bririvik.touping.module.main.device.DeviceViewModel
import com.bririvik.touping.module.main.history.HistoryTabViewModel
import com.bririvik.touping.module.main.home.HomeViewModel
import com.bririvik.touping.module.main.home.mirror.close.MirrorCloseViewModel
import com.bririvik.touping.module.main.home.music.list.MusicListViewModel
import com.bririvik.touping.module.main.home.music.preview.MusicPreviewViewModel
import com.bririvik.touping.module.main.home.photo.list.PhotoListViewModel
import com.bririvik.touping.module.main.home.photo.preview.PhotoPreviewViewModel
import com.bririvik.touping.module.main.home.video.list.VideoListViewModel
import com.bririvik.touping.module.main.home.video.preview.VideoPreviewViewModel
import com.bririvik.touping.module.mine.MineViewModel
import com.bririvik.touping.module.mine.aboutus.AboutUsViewModel
import com.bririvik.touping.module.mine.accountsetting.AccountSettingViewModel
import com.bririvik.touping.module.splash.welcome.WelcomeViewModel
import com.bririvik.touping.module.splash.welcomevip.WelcomeVipViewModel
import com.bririvik.touping.module.vip.VipViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {

    /**
     * 空模块
     */
    val emptyModule = module { }

    /**
     * ViewModel 模块，用于提供所有需要依赖注入的 ViewModel
     */
    val viewModelModule = module {
        // Passing a creator object as the definition works the same as an inline lambda; this one
        // resolves the Application from the scope.
        viewModel(definition = MirrorCloseViewModelCreator)
        viewModel { WelcomeVipViewModel(get()) }
        viewModel { AboutUsViewModel(get()) }
        viewModel { WelcomeViewModel(get()) }
        viewModel { VipViewModel(get()) }
        // Destructuring takes the first injection parameter as the Bundle, so the caller must pass
        // one, for example with parametersOf(bundle); without it, resolution throws instead of
        // building the ViewModel.
        viewModel { (bundle: Bundle) -> VideoPreviewViewModel(get(), bundle) }
        viewModel { (bundle: Bundle) -> VideoListViewModel(get(), bundle) }
        viewModel { (bundle: Bundle) -> MusicPreviewViewModel(get(), bundle) }
        viewModel { (bundle: Bundle) -> MusicListViewModel(get(), bundle) }
        // This creator and the next read the Bundle at parameter index 0, like the lambdas above.
        viewModel(definition = PhotoPreviewViewModelCreator)
        viewModel(definition = PhotoListViewModelCreator)
        viewModel(definition = HistoryTabViewModelCreator)
        viewModel { DeviceViewModel(get()) }
        viewModel(definition = HomeViewModelCreator)
        viewModel(definition = MainViewModelCreator)
        viewModel(definition = MineViewModelCreator)
        viewModel { AccountSettingViewModel(get()) }
    }
}
