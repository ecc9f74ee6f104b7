/*
 * Pairs the lazy map key's class name, as a string, with a field whose type is that class.
 */
package com.renvafen.tms.presentation.auth;

public final class RoleSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renvafen.tms.presentation.auth.RoleSelectionViewModel";

  static RoleSelectionViewModel keepFieldType;
}
