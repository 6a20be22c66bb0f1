/*
 * Tears the device session down in a fixed order: the Bluetooth service, then GPS, the chat
 * keep-alive, the speech helper, multi-screen support and finally the channel manager.
 * MirrtalkIO.error runs it when an SDK-mode login is lost.
 */
package com.cyridor.library.yun;

import android.content.Context;
import android.content.Intent;

import com.cyridor.library.gps.Gps;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.channel.ChannelManager;

import org.cyridor.hello.cloudcore.DCApplication;
import org.cyridor.hello.util.BaiduSpeecherUtil;
import org.cyridor.hello.util.bluetooth.BluetoothService;

/**
 * 初始化设备、数据
 */
public final class Initer {

    public static void exit (Context cxt){
        JMLog.i("initer exit");
        cxt.stopService(new Intent(cxt, BluetoothService.class));
        Gps.getInstance().stop();
        AppProfile.getInstance().stopAlive();
        BaiduSpeecherUtil.getInstance().release();
        // 退出多屏
        DCApplication.deInitDCloud();
        ChannelManager.destory();
    }
}
