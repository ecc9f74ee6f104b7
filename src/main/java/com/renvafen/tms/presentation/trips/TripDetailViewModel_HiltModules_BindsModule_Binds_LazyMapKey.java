/*
 * Holds the fully qualified TripDetailViewModel class name, used as the lazy map key for the
 * BindsModule binding.
 */
package com.renvafen.tms.presentation.trips;

public final class TripDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TripDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.trips.TripDetailViewModel";
}
