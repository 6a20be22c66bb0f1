package org.cyridor.oauth;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "org.cyridor.oauth";
  public static final String BUILD_TYPE = "release";
  public static final String PRIVACY_POLICY = "https://soc.vendor.example/p/sys/privacyPolicy/PARTNER";
  public static final String USER_AGREEMENT = "https://soc.vendor.example/p/sys/userAgreement/PARTNER";
}
