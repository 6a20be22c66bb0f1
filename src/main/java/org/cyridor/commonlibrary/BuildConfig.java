package org.cyridor.commonlibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "org.cyridor.commonlibrary";
  public static final String BUILD_TYPE = "release";
  public static final String CAR = "https://car.service.example";
  public static final String DC = "https://dc.service.example";
  public static final String DRIVEYES = "https://driveyes.service.example";
  public static final String IM_MSG = "http://im_msg.service.example:6603";
  public static final String OAUTH = "https://oauth.service.example";
  public static final String SERVICES = "https://services.service.example";
}
