/*
 * Holds the fully qualified TripsViewModel class name, used as the lazy map key for the KeyModule
 * flag binding.
 */
package com.renvafen.tms.presentation.trips;

public final class TripsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TripsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.trips.TripsViewModel";
}
