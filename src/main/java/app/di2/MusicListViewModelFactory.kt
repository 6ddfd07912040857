/*
 * Creates a MusicListViewModel for Koin from the scope's Application and a Bundle the caller
 * supplies as the first definition parameter.
 */
package app.di2

import android.app.Application
import android.os.Bundle
import com.bririvik.touping.module.main.home.music.list.MusicListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MusicListViewModelFactory: Function2<Scope, ParametersHolder, MusicListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MusicListViewModel {
        // Index 0 must hold a Bundle, so a request that passes no Bundle first fails here.
        return MusicListViewModel(scope.get<Application>(), parameters.elementAt<Bundle>(0, Bundle::class))
    }

}
