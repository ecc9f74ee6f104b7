/*
 * Supplies OcrProcessor objects that need no dependencies. One shared factory is kept in
 * InstanceHolder, and get() still builds a new processor on every call.
 */
package com.renvafen.tms.core.ocr;

import dagger.internal.Factory;

public final class OcrProcessor_Factory implements Factory<OcrProcessor> {
  @Override
  public OcrProcessor get() {
    return newInstance();
  }

  public static OcrProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OcrProcessor newInstance() {
    return new OcrProcessor();
  }

  /**
   * The holder class is loaded on the first create() call, so class initialisation builds the
   * single factory lazily and only once.
   */
  private static final class InstanceHolder {
    private static final OcrProcessor_Factory INSTANCE = new OcrProcessor_Factory();
  }
}
