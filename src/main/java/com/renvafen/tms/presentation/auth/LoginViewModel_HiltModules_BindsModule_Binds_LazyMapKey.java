/*
 * Keeps LoginViewModel's class name as the string for the binds-module lazy map key.
 */
package com.renvafen.tms.presentation.auth;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.auth.LoginViewModel";
}
