/*
 * Reports device orientation from the orientation sensor to an IOrientation callback. The
 * constructor looks up the sensor, register starts events and unregister stops them. Each event
 * goes through calc, which classifies the roll angle as portrait or landscape. It reports a change
 * only when the class differs from the one stored in mOrientation, then reports the raw angles.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 需要监听方向的时候注册这个监听
 */
public class SensorListener implements SensorEventListener {

    private SensorManager mSensorManager;
    private Sensor gyroSensor;
    private IOrientation orientationImpl;
    public static final int ORIENTATION_UNKNOWN = 0;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;
    /**
     * Starts as unknown and returns to it on unregister, so the first event after each
     * registration reports a change from ORIENTATION_UNKNOWN.
     */
    private int mOrientation = ORIENTATION_UNKNOWN;

    public SensorListener(Context context, IOrientation orientationImpl) {
        this.orientationImpl = orientationImpl;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        gyroSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void updateOrientationAngles() {

    }

    public interface IOrientation {
        /**
         * @param fromOrientation 之前的方向
         * @param toOrientation   新的方向
         */
        public void orientationChanged(int fromOrientation, int toOrientation);

        /**
         * @param pitch 静止为0 拿起手机倾斜时会发生变化。前后运动时，如果手机是绝对水平，则不发生变化。大于0俯视，小于0仰视。正负90度是垂直地面。
         * @param yaw   静止为0，左右摇摆时发生变化，范围0-360度
         * @param roll  静止为0，左右晃动时发生变化 大于0左晃，小于0右晃。超过正负90度会倒转。
         */
        public void onAngleChanged(float pitch, float yaw, float roll);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For this sensor type, values[0] is azimuth, values[1] pitch and values[2] roll, all in
        // degrees.
        float pitch = event.values[1];
        float roll = event.values[2];
        float yaw = event.values[0];
        calc(pitch, roll, yaw);
    }

    /**
     * Roll strictly between -45 and 45 degrees counts as portrait. Anything else, including
     * exactly ±45, is landscape, so roll 30 gives portrait and roll -60 gives landscape.
     */
    private void calc(float pitch, float roll, float yaw) {
        //斜倾角评判方向
        if (roll > -45 && roll < 45) {
            if (mOrientation != ORIENTATION_PORTRAIT) {
                if (null != orientationImpl) {
                    orientationImpl.orientationChanged(mOrientation, ORIENTATION_PORTRAIT);
                }
                mOrientation = ORIENTATION_PORTRAIT;
            }
        } else {
            if (mOrientation != ORIENTATION_LANDSCAPE) {
                if (null != orientationImpl) {
                    orientationImpl.orientationChanged(mOrientation, ORIENTATION_LANDSCAPE);
                }
                mOrientation = ORIENTATION_LANDSCAPE;
            }
        }
        // Angles are reported on every event, even when the orientation class is unchanged. The
        // callback takes them in the order pitch, yaw, roll.
        if(null != orientationImpl){
            orientationImpl.onAngleChanged(pitch, yaw, roll);
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void register() {
        if (mSensorManager != null) {
            mSensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregister() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        mOrientation = ORIENTATION_UNKNOWN;
    }

    public boolean isPortrait() {
        return mOrientation == ORIENTATION_PORTRAIT;
    }
}
