/*
 * Factory Koin calls for each HomeViewModel request; it fetches the Application from the given
 * scope with no qualifier and ignores parameters.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.main.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeViewModelCreator : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel =
        HomeViewModel(
            scope.get<Application>(Application::class, null, null)
        )
}
