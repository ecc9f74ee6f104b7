/*
 * Holds the fully qualified TripsViewModel class name, used as the lazy map key for the
 * BindsModule binding.
 */
package com.renvafen.tms.presentation.trips;

public final class TripsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TripsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.trips.TripsViewModel";
}
