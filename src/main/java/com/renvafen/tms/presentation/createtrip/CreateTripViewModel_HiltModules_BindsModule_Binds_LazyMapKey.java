/*
 * Pairs the string form of the lazy class key with a field whose type is that class.
 */
package com.renvafen.tms.presentation.createtrip;

public final class CreateTripViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renvafen.tms.presentation.createtrip.CreateTripViewModel";

  static CreateTripViewModel keepFieldType;
}
