/*
 * Drives a device through a staged start-up against a remote service, recording progress as an
 * integer status in DCWorkControl. init starts a daemon loop that checks the stored boot
 * configuration, or downloads a new MirrTalk ID, every initTimeGap ms until the status reaches 4.
 * Reaching 4 starts a second daemon loop that retries login every 10 s until the status reaches 8.
 * A successful login stores the response and, with the network up, starts DCMlcp. Both loops end
 * once destroyDCIO is set, which destroy does before interrupting them and destroying DCMlcp.
 */
package com.cyridor.library.dcloud;

import android.content.Context;

import com.cyridor.library.dcloud.data.response.DCRspLogin;
import com.cyridor.library.dcloud.data.response.DCRspMirrTalkID;
import com.cyridor.library.dcloud.gps.DCGps;
import com.cyridor.library.dcloud.net.DCMlcp;
import com.cyridor.library.dcloud.net.http.DCNetWrapper;
import com.cyridor.library.dcloud.param.DCBootConfig;
import com.cyridor.library.dcloud.param.DCParameterConfig;
import com.cyridor.library.dcloud.param.DCWorkControl;
import com.cyridor.library.dcloud.util.DCNetUtil;
import com.cyridor.library.dcloud.util.DCStrUtil;
import com.cyridor.library.log.MtLog;
import com.cyridor.library.profile.MtDeviceInfoUtil;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;

/**
 * DCIO服务
 */
public class DCIOServiceControl {
    private Context context = null;
    private final DCGps dcGps = null;
    private Thread initBootConfigThread = null;
    private Runnable initBootConfigRunnable = null;
    private Thread initLoginThread = null;
    private Runnable initLoginRunnable = null;
    /**
     * Stop flag read by both worker loops; initBootConfigThread sets it false and destroyThread
     * sets it true.
     */
    private boolean destroyDCIO = false;
    /**
     * Sleep between boot-config attempts, in ms. It starts at 10000 and drops to 1000 once the
     * IMEI is found empty, staying there because nothing resets it.
     */
    private int initTimeGap = 10 * 1000;

    /**
     * 初始化DCIOService
     * @param context
     */
    public void init(Context context){
        // Status 1 is set before the context check, so a null context leaves the status at 1 and
        // starts no thread.
        DCWorkControl.setWorkStatus(1);
        this.context = context;
        if(null != this.context) {
            initBootConfigThread();//初始化创建DC配置线程
        } else{
            MtLog.w("DCIOServiceControl init err : null context");
        }
    }

    /**
     * 销毁DCIOService
     */
    public void destroy(){
        MtLog.i( "DCIOServiceControl destroy");
        destroyThread();
        DCMlcp.destroy();
    }

    private boolean isDestroyDCIO() {
        return destroyDCIO;
    }

    private void setDestroyDCIO(boolean destroyDCIO) {
        this.destroyDCIO = destroyDCIO;
    }

    /**
     * Runs after a successful login has set status 8. Without network it writes 14, which is still
     * not below 8, so the login loop ends and DCMlcp is not started again from this class.
     */
    private void startNewStatus(){
        if(!isDestroyDCIO()){
            if(DCNetUtil.isNetworkAvailable(context)){
                //正常状态
                DCMlcp.init(context);
            } else{
                DCWorkControl.setWorkStatus(14);//更新工作状态说明
            }
        }
    }

    private void initLoginThread(){
        // Runs only at status exactly 4 and moves it to 5 at once, so a second call from either
        // the boot loop or requestRemoteMirrTalkID finds 5 and returns.
        if(4 == DCWorkControl.getWorkStatus()) {
            DCWorkControl.setWorkStatus(5);
            if (null == initLoginThread) {
                initLoginRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Failures leave status 6 or 7, which are below 8, so they are retried
                        // after the sleep; reaching 8 or higher, or the stop flag, ends the loop.
                        while(!isDestroyDCIO() && 8 > DCWorkControl.getWorkStatus()) {
                            if(DCNetUtil.isNetworkAvailable(context)){
                                //1、MirrTalk设备登陆
                                loginDCloud();
                            }
                            else{
                                DCWorkControl.setWorkStatus(6);//更新工作状态说明
                            }
                            try {
                                // An interrupt from destroyThread cuts the sleep short; the
                                // exception is only printed, and the loop then exits because the
                                // flag was set first.
                                Thread.sleep(10*1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                initLoginThread = new Thread(initLoginRunnable, "initLoginThread");
                initLoginThread.setDaemon(true);
                initLoginThread.start();
            }
        }
    }

    private void initBootConfigThread(){
        setDestroyDCIO(false);
        if(null == initBootConfigThread) {
            initBootConfigRunnable = new Runnable() {
                @Override
                public void run() {
                    while(!isDestroyDCIO() && 4 > DCWorkControl.getWorkStatus()) {
                        if(initDCBootConfig()){
                            initLoginThread();//启动登陆
                            // initLoginThread has just moved the status from 4 to 5; writing 4
                            // back keeps the login loop running, since 4 < 8, and makes this
                            // loop's condition, 4 > 4, fail so it exits.
                            DCWorkControl.setWorkStatus(4);//更新工作状态说明
                        } else if(4 > DCWorkControl.getWorkStatus()){
                            DCWorkControl.setWorkStatus(3);//更新工作状态说明
                        }
                        try {
                            Thread.sleep(initTimeGap);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            initBootConfigThread = new Thread(initBootConfigRunnable, "initBootConfigThread");
            initBootConfigThread.setDaemon(true);
            initBootConfigThread.start();
        }
    }

    private void destroyThread(){
        try {
            // The flag is set before the interrupts, so a loop woken from sleep sees it at its
            // next condition check and exits instead of running another round.
            setDestroyDCIO(true);
            if(null != initBootConfigThread) {
                initBootConfigThread.interrupt();
                // Clearing the fields lets a later init build new threads; an old thread that is
                // not sleeping only stops at its next flag check.
                initBootConfigThread = null;
                initBootConfigRunnable = null;
            }
            if(null != initLoginThread) {
                initLoginThread.interrupt();
                initLoginThread = null;
                initLoginRunnable = null;
            }
        }
        catch (Exception e){
            MtLog.e("destroyThread err");
            e.printStackTrace();
        }
    }

    private void requestRemoteMirrTalkID(){
        //HTTP
        JsonUtils.Result result = DCNetWrapper.syncStart(1001);
        // A response counts only when code is "0" and msg is non-empty. Any other outcome,
        // including a parse giving null or an empty ID, records status 3, so the boot loop tries
        // again.
        if(DCStrUtil.isSame("0",result.code) && !DCStrUtil.isEmpty(result.msg)) {
            //HTTP返回正常
            MtLog.i( "rem suc");
            DCRspMirrTalkID dcRspMirrTalkID = null;
            dcRspMirrTalkID = GsonUtils.gsonToBean(result.msg, DCRspMirrTalkID.class);
            if(null != dcRspMirrTalkID && !DCStrUtil.isEmpty(dcRspMirrTalkID.getMirrtalkID())){
                DCBootConfig.setMirrTalkID(dcRspMirrTalkID.getMirrtalkID());
                //保存MirrTalk ID
                DCBootConfig.saveDCBootConfig();
                MtLog.i( "rem MirrTalkID OK");
                DCWorkControl.setWorkStatus(4);//更新工作状态说明
                initLoginThread();//启动登陆
            }
            else{
                //HTTP+JSON解析失败
                DCWorkControl.setWorkStatus(3);//更新工作状态说明
            }
        }
        else{
            //HTTP返回失败
            DCWorkControl.setWorkStatus(3);//更新工作状态说明
        }
    }

    private void loginDCloud(){
        //HTTP
        JsonUtils.Result result = DCNetWrapper.syncStart(1002);
        if(DCStrUtil.isSame("0", result.code) && !DCStrUtil.isEmpty(result.msg)) {
            //HTTP返回正常
            MtLog.i( "dc suc");
            DCRspLogin dcRspLogin = null;
            dcRspLogin = GsonUtils.gsonToBean(result.msg,DCRspLogin.class);
            // Unlike the ID path, no field of the login response is checked, so any non-null parse
            // counts as success.
            if(null != dcRspLogin ){
                DCParameterConfig.setDcRspLogin(dcRspLogin);

                DCWorkControl.setWorkStatus(8);//更新工作状态说明
                startNewStatus();
            }

            else{
                //HTTP+JSON解析失败
                DCWorkControl.setWorkStatus(7);//更新工作状态说明
            }
        }
        else{
            //HTTP返回失败
            MtLog.w( "login DC err");
            DCWorkControl.setWorkStatus(7);//更新工作状态说明
        }
    }

    //初始化DC配置
    private boolean initDCBootConfig(){
        boolean initResult = false;

        //01-检测IMEI
        if(DCStrUtil.isEmpty(MtDeviceInfoUtil.getInstance().getImei())){
            //检测err
            MtLog.d( "initDCBootConfig : err imei");
            // Makes the boot loop retry within 1 s while the IMEI is unavailable.
            initTimeGap = 1000;//缩短时间
            return false;
        }

        //02-检测DCBootConfig
        DCBootConfig.getDCBootConfig();
        // Counts as configured only when a stored ID exists, the previous secret equals the fixed
        // constant and the stored IMEI equals the device's current one. For example, a stored ID
        // with a different IMEI goes to the download branch.
        if( !DCStrUtil.isEmpty(DCBootConfig.getMirrTalkID())
                && DCStrUtil.isSame("DC_SECRET_PLACEHOLDER",DCParameterConfig.getPreviousSECRET())
                && DCStrUtil.isSame(DCBootConfig.getImei(),MtDeviceInfoUtil.getInstance().getImei())) {
            //已配置
            initResult = true;
        } else{
            //未配置,读取系统配置
            DCBootConfig.initSysConifg(context);
            //远端下载新的MirrTalk ID
            if(DCNetUtil.isNetworkAvailable(context)) {
                //正常状态：下载远程ID
                requestRemoteMirrTalkID();
            } else{
                //无网络
                DCWorkControl.setWorkStatus(2);//更新工作状态说明

            }
        }

        if(initResult){
            DCWorkControl.setWorkStatus(4);//更新工作状态说明
        } else if(4 > DCWorkControl.getWorkStatus()){
            DCWorkControl.setWorkStatus(3);//更新工作状态说明
        }

        return initResult;
    }

}
