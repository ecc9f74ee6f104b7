/*
 * Holds the KeyModule entry's lazy map key as a qualified class name string, which must stay equal
 * to DeliveryConfirmViewModel's real name for the key to match.
 */
package com.renvafen.tms.presentation.delivery;

public final class DeliveryConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renvafen.tms.presentation.delivery.DeliveryConfirmViewModel";

  static DeliveryConfirmViewModel keepFieldType;
}
