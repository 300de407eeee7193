/*
 * Builds only UserContentViewModel, handing it the repository supplied to this factory.
 */
package lib.wordbit.userdelivery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.ContentRepository

class ViewModelFactory(val repository: ContentRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UserContentViewModel::class.java)) {
            return UserContentViewModel(repository) as T
        } else {
            // Requests for any other ViewModel class throw.
            throw IllegalArgumentException()
        }
    }
}
