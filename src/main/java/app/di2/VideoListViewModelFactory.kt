/*
 * Creates a VideoListViewModel for Koin, combining the scope's Application with a Bundle passed as
 * the first definition parameter.
 */
package app.di2

import android.app.Application
import android.os.Bundle
import com.bririvik.touping.module.main.home.video.list.VideoListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoListViewModelFactory: Function2<Scope, ParametersHolder, VideoListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoListViewModel {
        // Parameter order matters: the Bundle is read from position 0 and checked against
        // Bundle::class.
        return VideoListViewModel(scope.get<Application>(), parameters.elementAt<Bundle>(0, Bundle::class))
    }

}
