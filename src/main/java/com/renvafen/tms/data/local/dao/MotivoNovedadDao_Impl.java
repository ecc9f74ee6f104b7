/*
 * Room data access for rows of the motivos_novedad table. insertAll and deleteAll are suspending
 * calls, and each runs inside its own transaction. getByWarehouse returns a Flow that Room queries
 * again whenever that table changes, so writes made through the other two methods push fresh lists
 * to its collectors. The constructor prepares the insert adapter and the shared delete statement
 * once per database, and later calls reuse them.
 */
package com.renvafen.tms.data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvafen.tms.data.local.entity.MotivoNovedadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class MotivoNovedadDao_Impl implements MotivoNovedadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MotivoNovedadEntity> __insertionAdapterOfMotivoNovedadEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MotivoNovedadDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMotivoNovedadEntity = new EntityInsertionAdapter<MotivoNovedadEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that hits an existing primary key or unique constraint overwrites
        // the stored row instead of aborting the whole batch.
        return "INSERT OR REPLACE INTO `motivos_novedad` (`id`,`accountId`,`label`,`tipoCausal`,`tipoRetorno`,`warehouseId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                          final MotivoNovedadEntity entity) {
        // Placeholder positions 1 to 6 must follow the column list in the query above; reordering
        // either side stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getAccountId());
        statement.bindString(3, entity.getLabel());
        statement.bindString(4, entity.getTipoCausal());
        statement.bindString(5, entity.getTipoRetorno());
        statement.bindLong(6, entity.getWarehouseId());
      }
    };
    // The compiled DELETE is cached and handed out through acquire and release instead of being
    // prepared again on every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM motivos_novedad";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<MotivoNovedadEntity> motivos,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the Callable on Room's transaction executor; the suspend call resumes when
    // it finishes, or with its exception if it throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows go in one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch. An empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMotivoNovedadEntity.insert(motivos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // This sits in the outer finally so the cached statement is handed back even when the
          // delete or the transaction fails.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<MotivoNovedadEntity>> getByWarehouse(final int warehouseId) {
    // The warehouse's rows and the global ones (no warehouse: warehouseId 0) come back sorted by
    // label, so observers get a stable order without sorting themselves.
    final String _sql = "SELECT * FROM motivos_novedad WHERE warehouseId = ? OR warehouseId = 0 ORDER BY label ASC";
    // Acquired once here and reused for every query the Flow runs, so the id is bound only once;
    // the object is freed in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With warehouseId 5, rows stored with 5 or 0 match. Passing 0 returns only the rows with 0,
    // since both conditions then test the same value.
    _statement.bindLong(_argIndex, warehouseId);
    // Passing false means the query is not wrapped in a transaction. The table list makes Room run
    // call() again and emit a new list after any write to motivos_novedad, including insertAll and
    // deleteAll.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"motivos_novedad"}, new Callable<List<MotivoNovedadEntity>>() {
      @Override
      public List<MotivoNovedadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because SELECT * fixes no order; a missing column throws
          // here rather than reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTipoCausal = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoCausal");
          final int _cursorIndexOfTipoRetorno = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoRetorno");
          final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
          // Presized to the row count; a query that matches nothing yields an empty list, not
          // null.
          final List<MotivoNovedadEntity> _result = new ArrayList<MotivoNovedadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpTipoCausal;
            _tmpTipoCausal = _cursor.getString(_cursorIndexOfTipoCausal);
            final String _tmpTipoRetorno;
            _tmpTipoRetorno = _cursor.getString(_cursorIndexOfTipoRetorno);
            final int _tmpWarehouseId;
            _tmpWarehouseId = _cursor.getInt(_cursorIndexOfWarehouseId);
            final MotivoNovedadEntity _item = new MotivoNovedadEntity(_tmpId,_tmpAccountId,_tmpLabel,_tmpTipoCausal,_tmpTipoRetorno,_tmpWarehouseId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if building an entity throws.
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage-collected and returns the query object to Room; until
      // then it stays bound to this warehouse id.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column maps straight to int or String, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
