/*
 * Runs the DC control logic, which lives in at most one DCIOServiceControl at a time and is
 * reached two ways. start and stop are called directly with a caller's context, while onCreate
 * builds the control with the service itself as context and onDestroy tears it down. Each path
 * checks the field first, so a second start or create while a control exists does nothing.
 */
package com.cyridor.library.dcloud;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cyridor.library.log.MtLog;

public class DCIOService extends Service {

    private DCIOServiceControl  dcIOServiceControl = null;

    public void start(Context context){
        MtLog.i("DCIOService start");
        if(null == dcIOServiceControl) {
            dcIOServiceControl = new DCIOServiceControl();
            dcIOServiceControl.init(context);
        }
    }

    public void stop(){
        MtLog.i("DCIOService stop");
        if(null != dcIOServiceControl) {
            dcIOServiceControl.destroy();
            dcIOServiceControl = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MtLog.i("DCIOService onCreate");
        initService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any foreground notification before the control is destroyed.
        stopForeground(true);
        destroyDCIOServiceControl();
        MtLog.i("DCIOService onDestroy  ");
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {
        // Passes START_STICKY in place of the caller's flags and returns whatever the base Service
        // returns.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    private void destroyDCIOServiceControl(){
        if(null != dcIOServiceControl){
            dcIOServiceControl.destroy();
            dcIOServiceControl = null;
        }
    }

    private void initService(){
        if(null == dcIOServiceControl) {
            dcIOServiceControl = new DCIOServiceControl();
            dcIOServiceControl.init(this);
        }
    }

}
