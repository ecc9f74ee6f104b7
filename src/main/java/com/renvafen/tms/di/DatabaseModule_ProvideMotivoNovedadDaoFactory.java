/*
 * Turns an AppDatabase into a MotivoNovedadDao. get fetches the database from the held provider
 * each time it is called and hands it to the static method, which calls the DatabaseModule
 * singleton and throws if that returns null.
 */
package com.renvafen.tms.di;

import com.renvafen.tms.data.local.AppDatabase;
import com.renvafen.tms.data.local.dao.MotivoNovedadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideMotivoNovedadDaoFactory implements Factory<MotivoNovedadDao> {
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideMotivoNovedadDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MotivoNovedadDao get() {
    return provideMotivoNovedadDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideMotivoNovedadDaoFactory create(
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideMotivoNovedadDaoFactory(dbProvider);
  }

  /**
   * Can be called directly when a database is already in hand, skipping the provider.
   */
  public static MotivoNovedadDao provideMotivoNovedadDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMotivoNovedadDao(db));
  }
}
