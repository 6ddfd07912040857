/*
 * Builds a HistoryTabViewModel for Koin's viewModel definition, resolving the Application from the
 * requesting scope and ignoring any injection parameters.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.main.history.HistoryTabViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HistoryTabViewModelCreator : Function2<Scope, ParametersHolder, HistoryTabViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoryTabViewModel =
        HistoryTabViewModel(
            scope.get<Application>(Application::class, null, null)
        )
}
