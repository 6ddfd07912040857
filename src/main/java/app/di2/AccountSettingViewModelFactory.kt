/*
 * Builds an AccountSettingViewModel for Koin from the Application held in the scope.
 */
package app.di2

import android.app.Application
import com.bririvik.touping.module.mine.accountsetting.AccountSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountSettingViewModelFactory: Function2<Scope, ParametersHolder, AccountSettingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSettingViewModel {
        // Fails if no Application is registered in the scope, and the parameters argument is never
        // read.
        return AccountSettingViewModel(scope.get<Application>())
    }

}
