/*
 * Holds the fully qualified IndicadoresViewModel class name, which serves as the lazy map key for
 * the KeyModule flag binding.
 */
package com.renvafen.tms.presentation.indicadores;

public final class IndicadoresViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static IndicadoresViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.indicadores.IndicadoresViewModel";
}
