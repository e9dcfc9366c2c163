/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.evletix.maibu;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.evletix.maibu.permission.JPUSH_MESSAGE";
  }
}
