/*
 * Holds the fully qualified NovedadViewModel class name, used as the lazy map key for the
 * KeyModule flag binding.
 */
package com.renvafen.tms.presentation.novedad;

public final class NovedadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NovedadViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.novedad.NovedadViewModel";
}
