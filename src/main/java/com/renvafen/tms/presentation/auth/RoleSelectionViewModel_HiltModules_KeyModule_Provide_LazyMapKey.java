/*
 * Pairs the key map's class name, held as a string, with a field whose type is that class.
 */
package com.renvafen.tms.presentation.auth;

public final class RoleSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renvafen.tms.presentation.auth.RoleSelectionViewModel";

  static RoleSelectionViewModel keepFieldType;
}
