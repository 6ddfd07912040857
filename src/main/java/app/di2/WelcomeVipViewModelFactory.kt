/*
 * Supplies Koin with a WelcomeVipViewModel built from the scope's Application; each call creates a
 * new instance, and no parameters are read.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.splash.welcomevip.WelcomeVipViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WelcomeVipViewModelFactory: Function2<Scope, ParametersHolder, WelcomeVipViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WelcomeVipViewModel {
        return WelcomeVipViewModel(scope.get<Application>())
    }

}
