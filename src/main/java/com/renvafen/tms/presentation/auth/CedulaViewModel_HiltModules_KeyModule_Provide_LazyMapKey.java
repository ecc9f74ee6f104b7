/*
 * Stores CedulaViewModel's class name as the string form of the key-module map key.
 */
package com.renvafen.tms.presentation.auth;

public final class CedulaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CedulaViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.auth.CedulaViewModel";
}
