/*
 * Hosts the QR scanner view and finishes with the text it decodes. The camera runs only between
 * onResume and onPause. The result delivered through handleResult is returned under the "data"
 * extra before the activity finishes.
 */
package org.cyridor.hello.imchat.scan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.cyridor.hello.databinding.ActivityScanerBinding;

/**
 * Scans a QR code and returns its text to the caller as the "data" extra (RESULT_OK).
 */
public class ScanerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ActivityScanerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before onResume starts the camera, so a result always has a handler to reach.
        binding.changZxingview.setResultHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.changZxingview.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.changZxingview.stopCamera();
    }

    @Override
    public void handleResult(String text) {
        setResult(RESULT_OK, new Intent().putExtra("data", text));
        finish();
    }
}
