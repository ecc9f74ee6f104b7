/*
 * Holds the BindsModule entry's lazy map key as a qualified class name, which must stay equal to
 * DeliveryViewModel's real name.
 */
package com.renvafen.tms.presentation.delivery;

public final class DeliveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renvafen.tms.presentation.delivery.DeliveryViewModel";

  static DeliveryViewModel keepFieldType;
}
