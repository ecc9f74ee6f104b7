/*
 * Holds the KeyModule entry's lazy map key as a qualified class name string, which must stay equal
 * to ReportEventViewModel's real name.
 */
package com.renvafen.tms.presentation.events;

public final class ReportEventViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renvafen.tms.presentation.events.ReportEventViewModel";

  static ReportEventViewModel keepFieldType;
}
