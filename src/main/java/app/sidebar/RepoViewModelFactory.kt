/*
 * Builds SidebarViewModel instances around the given ApiService when a ViewModelProvider asks for
 * them.
 */
package app.sidebar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.remote.api.ApiService

class RepoViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
    //Factory de cargar repositorio al ViewModel
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for SidebarViewModel or any supertype of it. Any other class reaches the throw.
        if(modelClass.isAssignableFrom(SidebarViewModel::class.java))
            return SidebarViewModel(repo) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }

    /**
     * The library's default version of this overload calls the one-argument create, so extras go
     * unused.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return super.create(modelClass, extras)
    }
}
