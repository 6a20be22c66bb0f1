package com.cyridor.library.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.cyridor.hello.databinding.ActivityIjkPlayerBinding;

/**
 * Plays one video (extra "url": a road-condition clip, an IM video) full screen; the close
 * button ends it.
 */
public class IjkPlayerActivity extends AppCompatActivity {
    private ActivityIjkPlayerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIjkPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(v -> finish());
        binding.videoView.setVideoPath(getIntent().getStringExtra("url"));
        binding.videoView.start();
    }

    @Override
    protected void onDestroy() {
        binding.videoView.stopPlayback();
        super.onDestroy();
    }
}
