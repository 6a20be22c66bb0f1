/*
 * Holds one integer signal; post delivers it to observers later, on the main thread.
 */
package org.cyridor.hello.postmessage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PostViewModel : ViewModel() {

    val data = MutableLiveData<Int>()

    fun post(key: Int) {
        data.postValue(key)
    }
}
