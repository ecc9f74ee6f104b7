/*
 * Holds the fully qualified NovedadViewModel class name, used as the lazy map key for the
 * BindsModule binding.
 */
package com.renvafen.tms.presentation.novedad;

public final class NovedadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NovedadViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.novedad.NovedadViewModel";
}
