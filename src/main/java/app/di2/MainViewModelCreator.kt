/*
 * Supplies MainViewModel to Koin: each call resolves the Application from the scope and builds a
 * new instance, ignoring parameters.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainViewModelCreator : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel =
        MainViewModel(
            scope.get<Application>(Application::class, null, null)
        )
}
