/*
 * Builds an AboutUsViewModel for Koin, resolving the Application from the given scope; any
 * parameters the caller passes are ignored.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.mine.aboutus.AboutUsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AboutUsViewModelFactory: Function2<Scope, ParametersHolder, AboutUsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AboutUsViewModel {
        return AboutUsViewModel(scope.get<Application>())
    }

}
