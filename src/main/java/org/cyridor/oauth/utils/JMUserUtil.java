/*
 * Holds the latest accepted JMAuthInfo in one process-wide, lazily created instance. newLoginInfo
 * stores data only when accountID, accessToken and refreshToken are all non-empty, and
 * getNewLoginInfo returns null until such data has been stored.
 */
package org.cyridor.oauth.utils;

import android.text.TextUtils;

import org.cyridor.oauth.bean.JMAuthInfo;

public final class JMUserUtil {

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private volatile static JMUserUtil instance;

    private JMAuthInfo mJMAuthInfo;

    private JMUserUtil(){

    }

    /**
     * 获取当前实例  对象
     */

    public static JMUserUtil getInstance(){

        if (instance == null) {
            synchronized (JMUserUtil.class) {
                if (instance == null) {
                    instance = new JMUserUtil();
                }
            }
        }
        return instance;

    }

    public  boolean newLoginInfo(JMAuthInfo data){
        // Rejected data leaves any previously stored info in place; data itself must not be null.
        if(!TextUtils.isEmpty(data.accountID)
                && !TextUtils.isEmpty(data.accessToken)
                && !TextUtils.isEmpty(data.refreshToken)){
            mJMAuthInfo = data;
            return true;
        }else{
            return false;
        }
    }

    public JMAuthInfo getNewLoginInfo(){
        return mJMAuthInfo;
    }


}
