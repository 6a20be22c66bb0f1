/*
 * Holds a context shared by every instance, and owns at most one DCIOService. init creates and
 * starts that service, and destroy stops and drops it, so a repeated call to either does nothing.
 */
package com.cyridor.library.dcloud;

import android.content.Context;

/**
 * DC业务
 */
public class DCControl {
    private static Context context;//全局Context，务必不能造成内存泄露
    private DCIOService dcioService = null;
    public DCControl(Context ctx){
        context = ctx;
    }

    /**
     * 初始化
     */
    public void init(){
        if(null == dcioService){
            dcioService = new DCIOService();
            dcioService.start(context);
        }
    }

    /**
     * 停止
     */
    public void destroy(){
        if(null != dcioService){
            dcioService.stop();
            dcioService = null;
        }
    }

}
