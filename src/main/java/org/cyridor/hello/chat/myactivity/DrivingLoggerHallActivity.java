package org.cyridor.hello.chat.myactivity;

import android.os.Bundle;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.PreviewActivity;

/**
 * The road-condition logger's hall: says what the logger records and starts the phone recorder.
 */
public class DrivingLoggerHallActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_logger_hall);
        findViewById(R.id.btn_driving_logger_start).setOnClickListener(v -> PreviewActivity.start(this));
    }
}
