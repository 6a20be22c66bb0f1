/*
 * Shares a startCamera flag through LiveData; setStartCamera uses postValue, so it can be called
 * off the main thread and observers get the value later.
 */
package org.cyridor.hello.liveV2.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LiveParamsViewModel extends ViewModel {

    public final MutableLiveData<Boolean> startCamera = new MutableLiveData<>();

    public void setStartCamera(boolean start ) {
        startCamera.postValue(start);
    }

}
