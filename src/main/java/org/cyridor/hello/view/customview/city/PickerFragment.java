/*
 * Inflates a panel that holds a CityPicker with confirm and cancel buttons, and passes the button
 * taps on to a ChooseListener. The listener is read when a button is tapped, so it can be set
 * before or after the view exists. While it is null, both buttons do nothing.
 */
package org.cyridor.hello.view.customview.city;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.cyridor.hello.databinding.PickerMainBinding;

/**
 * A city picker panel: confirm hands the chosen region's code and names to the listener, cancel
 * only tells it.
 */
public class PickerFragment extends Fragment {

    private ChooseListener chooseListener;

    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PickerMainBinding binding = PickerMainBinding.inflate(inflater, container, false);
        binding.btnConfirm.setOnClickListener(v -> {
            if (chooseListener != null) {
                // getCode is null when the picker has no regions, and getName is then empty.
                chooseListener.choose(binding.cityPicker.getCode(), binding.cityPicker.getName());
            }
        });
        binding.btnCancel.setOnClickListener(v -> {
            if (chooseListener != null) {
                chooseListener.cancel();
            }
        });
        return binding.getRoot();
    }

    public interface ChooseListener {
        void choose(String key, String value);

        void cancel();
    }
}
