/*
 * Records ComingSoonViewModel's class name as the string behind the key-module lazy map key.
 */
package com.renvafen.tms.presentation.auth;

public final class ComingSoonViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ComingSoonViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.auth.ComingSoonViewModel";
}
