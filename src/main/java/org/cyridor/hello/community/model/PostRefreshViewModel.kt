/*
 * Holds the latest post type as LiveData. postValue delivers it on the main thread, so callers may
 * set it from any thread.
 */
package org.cyridor.hello.community.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PostRefreshViewModel : ViewModel() {
    val data = MutableLiveData<String>()
    fun setPostType(type: String) {
        data.postValue(type)
    }
}
