/*
 * Creates a DeviceViewModel for Koin, taking only the Application resolved from the scope and
 * ignoring any definition parameters.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.main.device.DeviceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceViewModelFactory: Function2<Scope, ParametersHolder, DeviceViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceViewModel {
        return DeviceViewModel(scope.get<Application>())
    }

}
