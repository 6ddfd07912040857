/*
 * Creates a VideoPreviewViewModel for Koin from the scope's Application and a Bundle given as the
 * first definition parameter.
 */
package app.di2

import android.app.Application
import android.os.Bundle
import com.bririvik.touping.module.main.home.video.preview.VideoPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoPreviewViewModelFactory: Function2<Scope, ParametersHolder, VideoPreviewViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoPreviewViewModel {
        // Only the first parameter is read, so extra ones are ignored, and a missing or non-Bundle
        // first value stops creation.
        return VideoPreviewViewModel(scope.get<Application>(), parameters.elementAt<Bundle>(0, Bundle::class))
    }

}
