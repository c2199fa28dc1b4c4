/*
 * Each read of factory builds a new chain: RepoViewModelFactory over ApigeeRepositoryImpl over a
 * DataSource of ApiClient.apigeeApi and the running application.
 */
package cl.rentabex.mobile.droid.ui.main.view

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import apigee.api.ApiClient
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.sidebar.RepoViewModelFactory

/**
 * The factory SidebarActivity's view model comes from: the repository over the Apigee service,
 * built on first use with the running application as its context.
 */
object ViewModelFactoryProvider {

    val factory: ViewModelProvider.Factory
        get() = RepoViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, application())))

    /**
     * Reaches the application without any Context at hand by reflectively invoking the static
     * currentApplication, which is why the receiver passed to invoke is null.
     */
    private fun application(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
