/*
 * Holds the fully qualified TripDetailViewModel class name, used as the lazy map key for the
 * KeyModule flag binding.
 */
package com.renvafen.tms.presentation.trips;

public final class TripDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TripDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renvafen.tms.presentation.trips.TripDetailViewModel";
}
