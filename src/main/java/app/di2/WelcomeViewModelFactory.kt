/*
 * Supplies Koin with a WelcomeViewModel built from the Application found in the scope, and ignores
 * any parameters passed at creation.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.splash.welcome.WelcomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WelcomeViewModelFactory: Function2<Scope, ParametersHolder, WelcomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WelcomeViewModel {
        return WelcomeViewModel(scope.get<Application>())
    }

}
