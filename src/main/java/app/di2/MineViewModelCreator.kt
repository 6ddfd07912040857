/*
 * Koin definition for MineViewModel; every invocation constructs a fresh instance around the
 * Application resolved from the calling scope.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.mine.MineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MineViewModelCreator : Function2<Scope, ParametersHolder, MineViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MineViewModel =
        MineViewModel(
            scope.get<Application>(Application::class, null, null)
        )
}
