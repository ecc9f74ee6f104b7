/*
 * Produces a NovedadDao on demand. get asks the held AppDatabase provider for a database, and the
 * static method forwards it to the DatabaseModule singleton and checks that the result is not
 * null.
 */
package com.renvafen.tms.di;

import com.renvafen.tms.data.local.AppDatabase;
import com.renvafen.tms.data.local.dao.NovedadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideNovedadDaoFactory implements Factory<NovedadDao> {
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideNovedadDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public NovedadDao get() {
    return provideNovedadDao(dbProvider.get());
  }

  /**
   * Returns a new factory on every call, since each one carries its own provider.
   */
  public static DatabaseModule_ProvideNovedadDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideNovedadDaoFactory(dbProvider);
  }

  public static NovedadDao provideNovedadDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNovedadDao(db));
  }
}
