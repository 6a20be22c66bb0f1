/*
 * Plain data holder for one mini-program package: its version fields, id, display name, icon, wgt
 * download URL and force-install flag, all stored as strings. toString prints every field by name.
 */
package org.cyridor.hello.finclip;

public class UniappInfo {
public String vname;
public String version;
public String vcode;
public String appID;
public String appName;
public String appIcon;
public String wgtUrl;
public String forceInstall;

@Override
public String toString() {
return "UniappInfo{" +
"vname='" + vname + '\'' +
", version='" + version + '\'' +
", vcode='" + vcode + '\'' +
", appID='" + appID + '\'' +
", appName='" + appName + '\'' +
", appIcon='" + appIcon + '\'' +
", wgtUrl='" + wgtUrl + '\'' +
", forceInstall='" + forceInstall + '\'' +
'}';
}
}
