/*
 * Pairs the lazy key's class name, held as a string, with a field of that class's type.
 */
package com.renvafen.tms.presentation.cuenta;

public final class CuentaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renvafen.tms.presentation.cuenta.CuentaViewModel";

  static CuentaViewModel keepFieldType;
}
