/*
 * Builds a DeliveryDao from an AppDatabase. get pulls the database from the stored provider on
 * every call and passes it to the static provide method, which delegates to the DatabaseModule
 * singleton and rejects a null DAO.
 */
package com.renvafen.tms.di;

import com.renvafen.tms.data.local.AppDatabase;
import com.renvafen.tms.data.local.dao.DeliveryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDeliveryDaoFactory implements Factory<DeliveryDao> {
  /**
   * Resolved at each get call, not at construction.
   */
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideDeliveryDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DeliveryDao get() {
    return provideDeliveryDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideDeliveryDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideDeliveryDaoFactory(dbProvider);
  }

  public static DeliveryDao provideDeliveryDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDeliveryDao(db));
  }
}
