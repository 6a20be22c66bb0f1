/*
 * Tracks a list of selected ids in LiveData. init replaces the list, select toggles one id in or
 * out, and contains and size read the current list.
 */
package org.cyridor.hello.liveV2.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class SelectedProductsViewModel extends ViewModel {

    public final MutableLiveData<List<Long>> data = new MutableLiveData<List<Long>>();

    public SelectedProductsViewModel() {
        if (data.getValue() == null) {
            // setValue stores the empty list at once, so reads right after construction see it.
            data.setValue(new ArrayList<>());
        }
    }

    /**
     * A null argument becomes an empty list, so later contains and size calls find a list.
     */
    public void init(List<Long> initValues) {
        if (initValues == null) {
            initValues = new ArrayList<>();
        }
        data.setValue(initValues);
    }

    public void select(Long id) {
        // The stored list is changed in place, so contains and size see the change at once, before
        // the posted copy arrives.
        List<Long> values = data.getValue();
        if (values.contains(id)) {
            // With a Long argument this resolves to remove(Object), so it removes the id itself,
            // not an element at that index.
            values.remove(id);
        } else {
            values.add(id);
        }
        // Posting a fresh copy hands observers a new instance instead of the list that was just
        // changed.
        List<Long> result = new ArrayList<>(values);
        data.postValue(result);
    }

    public boolean contains(Long id){
        return data.getValue().contains(id);
    }

    public int size(){
        return data.getValue().size();
    }

}
