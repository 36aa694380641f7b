/*
 * Holds the name of the C2D_MESSAGE permission as a string constant.
 */
package com.soltedex.localizedappnamelib;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.fenlavan.global.sealrpg.permission.C2D_MESSAGE";
  }
}
