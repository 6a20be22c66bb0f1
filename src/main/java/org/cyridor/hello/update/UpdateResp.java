/*
 * Update response carrying a list of entries, each with a force-install flag, description, APK
 * name, version name and file size.
 */
package org.cyridor.hello.update;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class UpdateResp extends BaseResp {
    public List<Result> RESULT;

    public static class Result {


        public boolean  forceInstall;
        public  String  updateInfo;
        public  String apkName;
        public  String versionName;
        public long fileSize;

    }
}
