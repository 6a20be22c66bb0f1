/*
 * Displays the QR screen: onCreate inflates the generated view binding, keeps it in a field and
 * sets its root as the content view.
 */
package org.cyridor.hello.imchat.chatdetail.activity;

import android.os.Bundle;

import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.databinding.ActivityImQrBinding;

public class ImQrActivity extends LightBarActivity {

    private ActivityImQrBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityImQrBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
    }


}
