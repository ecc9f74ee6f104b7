/*
 * Keeps LoginViewModel's class name as the string for the key-module lazy map key.
 */
package com.renvafen.tms.presentation.auth;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.auth.LoginViewModel";
}
