package org.cyridor.host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener (the pom): makes the stand-in's certificate the JVM's trust store before the
 * first test, so that the app, whichever test first reads the platform's certificates, trusts it.
 */
public final class TrustStandIn extends RunListener {
  @Override
  public void testRunStarted(Description description) throws Exception {
    StandIn.trustStore();
  }
}
