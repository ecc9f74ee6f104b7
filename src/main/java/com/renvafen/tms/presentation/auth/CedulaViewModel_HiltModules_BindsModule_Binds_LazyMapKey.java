/*
 * Keeps CedulaViewModel's class name as the string map key, and its type through a field.
 */
package com.renvafen.tms.presentation.auth;

public final class CedulaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CedulaViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.auth.CedulaViewModel";
}
