package com.evbevan.jangki;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
 /**
  * This permission name must match the package, since the C2D messaging permission is granted per
  * application.
  */
 public static final class permission {
  /** Permission to receive remote notifications from Google Play Services */
  public static final java.lang.String C2D_MESSAGE="com.evbevan.jangki.permission.C2D_MESSAGE";
 }
}
