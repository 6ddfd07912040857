/*
 * Creates a MirrorCloseViewModel whenever Koin asks for one, taking the Application from the scope
 * without a qualifier; the parameters holder is never read.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.main.home.mirror.close.MirrorCloseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MirrorCloseViewModelCreator : Function2<Scope, ParametersHolder, MirrorCloseViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MirrorCloseViewModel =
        MirrorCloseViewModel(
            scope.get<Application>(Application::class, null, null)
        )
}
