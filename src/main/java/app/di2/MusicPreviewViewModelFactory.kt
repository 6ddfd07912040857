/*
 * Builds the music preview view model for Koin by combining the scoped Application with the Bundle
 * passed as the first creation parameter.
 */
package app.di2

import android.app.Application
import android.os.Bundle
import com.bririvik.touping.module.main.home.music.preview.MusicPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its (Scope, ParametersHolder) function shape lets it be used directly as a Koin definition.
 */
object MusicPreviewViewModelFactory: Function2<Scope, ParametersHolder, MusicPreviewViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MusicPreviewViewModel {
        // Needs a Bundle as parameter zero; without one, or with another type there, creation
        // fails.
        return MusicPreviewViewModel(scope.get<Application>(), parameters.elementAt<Bundle>(0, Bundle::class))
    }

}
