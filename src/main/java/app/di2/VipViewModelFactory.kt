/*
 * Creates a VipViewModel for Koin using just the Application resolved from the scope, and
 * definition parameters go unused.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.vip.VipViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VipViewModelFactory: Function2<Scope, ParametersHolder, VipViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VipViewModel {
        return VipViewModel(scope.get<Application>())
    }

}
