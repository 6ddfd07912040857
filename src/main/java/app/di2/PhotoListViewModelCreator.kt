/*
 * Builds a PhotoListViewModel from the scoped Application and a Bundle that the caller passes as
 * the first injection parameter.
 */
package app.di2

import android.app.Application
import android.os.Bundle
import com.bririvik.touping.module.main.home.photo.list.PhotoListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PhotoListViewModelCreator : Function2<Scope, ParametersHolder, PhotoListViewModel> {
    /**
     * elementAt(0) makes Koin throw if the caller passed no parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhotoListViewModel =
        PhotoListViewModel(
            scope.get<Application>(Application::class, null, null),
            parameters.elementAt<Bundle>(0, Bundle::class)
        )
}
