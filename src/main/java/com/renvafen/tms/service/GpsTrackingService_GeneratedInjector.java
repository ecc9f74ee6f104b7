/*
 * Declares one callback that fills a GpsTrackingService's injected fields.
 */
package com.renvafen.tms.service;

public interface GpsTrackingService_GeneratedInjector {
  void injectGpsTrackingService(GpsTrackingService gpsTrackingService);
}
