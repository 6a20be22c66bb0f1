/*
 * Collects device and app facts into one lazily created singleton and serves them through getters.
 * init reads build properties, the baseband value through reflection on the system properties
 * class, the kernel version from /proc/version, the screen size and the app's version name. Until
 * init runs, those getters return null or 0. IMEI, IMSI and the Wi-Fi MAC value are not read here:
 * initDevice and setLocalMacAddress take them from the caller, and initDevice also copies IMEI and
 * IMSI into the MtNetUtil singleton.
 */
package com.cyridor.library.profile;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.cyridor.library.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public final class MtDeviceInfoUtil {
  /**
   * Volatile so the double-checked lock in getInstance publishes a fully built object to other
   * threads.
   */
  private static volatile MtDeviceInfoUtil instance;
  //手机IMEI
  private String imei = "0";
  //手机IMSI
  private String imsi = "0";
  //手机型号
  private String model;
  //手机品牌
  private String brand;
  //安卓版本
  private String androidVer;
  //版本号
  private String buildVer;
  //基带版本
  private String basebandVer;
  //内核版本
  private String kernelVer;
  //本地WifiMac地址
  private String wifiMacId = "0";
  /**
   * Pixels from the default display; 0 until init runs, and still 0 if no window manager or
   * display was available.
   */
  private int screenWidth;
  private int screenHeight;
  //APP版本号
  private String version;

  private MtDeviceInfoUtil() {
  }

  public static MtDeviceInfoUtil getInstance() {
    if (instance == null) {
      synchronized (MtDeviceInfoUtil.class) {
        if (instance == null) {
          instance = new MtDeviceInfoUtil();
        }
      }
    }
    return instance;
  }

  /**
   * Can be called again, since every field it sets is overwritten on each call; the context is
   * used only for the window manager, package manager and package name.
   */
  public void init(Context context) {
    model = StringUtils.format(Build.MODEL);
    brand = StringUtils.format(Build.BRAND);
    androidVer = StringUtils.format(Build.VERSION.RELEASE);
    buildVer = StringUtils.format(Build.DISPLAY);
    basebandVer = StringUtils.format(getBasebandInternal());
    kernelVer = StringUtils.format(getKernelVersionInternal());
    initScreenSize(context);
    initVersion(context);
  }

  public String getImei() {
    return imei;
  }

  public String getImsi() {
    return imsi;
  }

  public String getModel() {
    return model;
  }

  public String getBrand() {
    return brand;
  }

  public String getAndroidVer() {
    return androidVer;
  }

  public String getBuildVer() {
    return buildVer;
  }

  public String getBasebandVer() {
    return basebandVer;
  }

  public String getKernelVer() {
    return kernelVer;
  }

  public String getWifiMacId() {
    return wifiMacId;
  }

  public int getScreenWidth() {
    return screenWidth;
  }

  public int getScreenHeight() {
    return screenHeight;
  }

  public String getVersion() {
    return version;
  }

  /**
   * Stores the raw values here but hands normalized ones to MtNetUtil. Example: initDevice(null,
   * "") leaves getImei() null and getImsi() "" here, while MtNetUtil holds "0" for both.
   */
  public void initDevice(String imei, String imsi) {
    this.imei = imei;
    this.imsi = imsi;
    MtNetUtil.getInstance().setImei(StringUtils.isEmpty(imei) ? "0" : imei);
    MtNetUtil.getInstance().setImsi(StringUtils.isEmpty(imsi) ? "0" : imsi);
  }

  public void setLocalMacAddress(String mac) {
    wifiMacId = mac;
  }

  private static String getBasebandInternal() {
    String basebandVersion = null;
    try {
      // Any failure here, such as a missing class or method or refused access, is caught below and
      // leaves the value null.
      Class<?> cl = Class.forName("android.os.SystemProperties");
      Object invoker = cl.newInstance();
      Method m = cl.getMethod("get", String.class, String.class);
      // The second argument is the default that get returns when the property is not set, so a
      // device without the property yields that text rather than null.
      Object result = m.invoke(invoker, "gsm.version.baseband", "noMessage");
      basebandVersion = (String) result;
    } catch (Exception e) {
      Log.i("GetBaseband", "GetBaseband Error");
    }
    // Cuts at the first comma, then at the first '|' of what remains; a separator at index 0 is
    // not cut. Example: "AB,CD|E" becomes "AB", because the '|' index 5 now exceeds the length 2
    // and the second cut is skipped; "A|B,C" becomes "A|B" and then "A".
    if (!StringUtils.isEmpty(basebandVersion)) {
      int x = basebandVersion.indexOf(",");
      int y = basebandVersion.indexOf("|");
      if (x <= basebandVersion.length() && x > 0) {
        basebandVersion = basebandVersion.substring(0,
            basebandVersion.indexOf(","));
      }
      if (y <= basebandVersion.length() && y > 0) {
        basebandVersion = basebandVersion.substring(0,
            basebandVersion.indexOf("|"));
      }
      return basebandVersion.trim();
    }
    // Null when reflection failed or the value was empty.
    return null;
  }

  private static String getKernelVersionInternal() {
    String kernelVersion = "";
    InputStream inputStream = null;
    File file = new File("/proc/version");
    // A missing path or a non-regular file yields an empty string, not null.
    if (!file.exists()) {
      return kernelVersion;
    }
    if (!file.isFile()) {
      return kernelVersion;
    }
    try {
      inputStream = new FileInputStream(file);
    } catch (FileNotFoundException e) {
      e.printStackTrace();

      return kernelVersion;
    }
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 8 * 1024);
    String info = "";
    String line = "";
    try {
      // Lines are joined with no separator between them.
      while ((line = bufferedReader.readLine()) != null) {
        info += line;
      }
    } catch (IOException e) {
      // keep whatever was read before the failure
      e.printStackTrace();
    } finally {
      try {
        bufferedReader.close();
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    try {
      if ("".equals(info)) {
        return kernelVersion;
      }
      // take the word following "version "
      String afterVersion = info.substring(info.indexOf("version ") + 8);
      // Example: "Linux version 4.14.1 (user@host) #1" gives "4.14.1". When no space follows the
      // word, substring(0, -1) throws, and the catch leaves the empty string.
      kernelVersion = afterVersion.substring(0, afterVersion.indexOf(" "));
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
    return kernelVersion.trim();
  }

  private void initScreenSize(Context context) {
    WindowManager windowManager =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    // When the window manager or its display is missing, the previous size is kept.
    if (windowManager != null && windowManager.getDefaultDisplay() != null) {
      windowManager.getDefaultDisplay().getMetrics(dm);
      screenWidth = dm.widthPixels;
      screenHeight = dm.heightPixels;
    }
  }

  private void initVersion(Context context) {
    try {
      // versionName of this app's own package; on NameNotFoundException the field keeps its
      // previous value, which is null on the first run.
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }
}
