/*
 * Implements the statistics data access on a RoomDatabase, wrapping each operation in a Callable
 * that CoroutinesRoom.execute runs and resumes through the passed Continuation. Writes reuse
 * adapters and shared statements built once in the constructor, run inside an explicit
 * transaction, and give pooled statements back in finally blocks. Reads bind their arguments to a
 * pooled RoomSQLiteQuery on the calling thread. Inside the callable they open a cursor and map
 * every row's nine t_statistics columns into a new StatisticsEntity. They then close the cursor
 * and release the query whether or not mapping fails.
 */
package statistics.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.statistics.db.entity.StatisticsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and set once in the constructor, so all methods share the same adapters and
 * statement holders for the lifetime of the object.
 */
public final class StatisticsDaoImpl implements StatisticsDao {
   /**
    * The database every operation runs against; its begin/set-successful/end transaction calls
    * bracket each write.
    */
   public final RoomDatabase __db;
   /**
    * Supplies the INSERT used by insert; the column order in its SQL must match bind indexes 1 to
    * 9.
    */
   public final EntityInsertionAdapter<StatisticsEntity> __insertionAdapterOfStatisticsEntity;
   /**
    * Supplies the UPDATE used by updateList; bind indexes 1 to 9 fill the SET list and index 10
    * fills the WHERE id.
    */
   public final EntityDeletionOrUpdateAdapter<StatisticsEntity> __updateAdapterOfStatisticsEntity;
   /**
    * Shared holder for the single-id delete; acquire hands out the compiled statement and release
    * must return it.
    */
   public final SharedSQLiteStatement __preparedStmtOfDelete;
   /**
    * Shared holder for the smallest-id delete; it takes no arguments.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

   /**
    * Ties every adapter and shared statement to the passed database, so they all run on that
    * database's connection and inside its transactions.
    */
   public StatisticsDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfStatisticsEntity = new EntityInsertionAdapter<StatisticsEntity>(__db) {
         public String createQuery() {
            // OR ABORT makes a constraint conflict abort this statement with an exception, which
            // the surrounding transaction in insert then rolls back.
            return "INSERT OR ABORT INTO `t_statistics` (`id`,`name`,`user`,`action`,`obj`,`time`,`versionCode`,`extra`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         // Binds fields in the same order as the column list, so adding or moving a column means
         // changing both the SQL and these indexes together.
         public void bind(SupportSQLiteStatement statement, StatisticsEntity entity) {
            // A null id is bound as SQL NULL instead of being skipped, so all nine placeholders
            // are always filled.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId());
            }

            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }

            if (entity.getUser() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getUser());
            }

            if (entity.getAction() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getAction());
            }

            if (entity.getObj() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getObj());
            }

            // time, versionCode and status are bound without a null check; versionCode and status
            // are widened to long because SQLite binds integers as 64-bit values.
            statement.bindLong(6, entity.getTime());
            statement.bindLong(7, (long)entity.getVersionCode());
            if (entity.getExtra() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getExtra());
            }

            statement.bindLong(9, (long)entity.getStatus());
         }
      };
      this.__updateAdapterOfStatisticsEntity = new EntityDeletionOrUpdateAdapter<StatisticsEntity>(__db) {
         public String createQuery() {
            // The id is both set and used in WHERE, so the row is found by the entity's current id
            // and its id is written back unchanged.
            return "UPDATE OR ABORT `t_statistics` SET `id` = ?,`name` = ?,`user` = ?,`action` = ?,`obj` = ?,`time` = ?,`versionCode` = ?,`extra` = ?,`status` = ? WHERE `id` = ?";
         }

         public void bind(SupportSQLiteStatement statement, StatisticsEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId());
            }

            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }

            if (entity.getUser() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getUser());
            }

            if (entity.getAction() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getAction());
            }

            if (entity.getObj() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getObj());
            }

            statement.bindLong(6, entity.getTime());
            statement.bindLong(7, (long)entity.getVersionCode());
            if (entity.getExtra() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getExtra());
            }

            statement.bindLong(9, (long)entity.getStatus());
            // Index 10 feeds the WHERE clause and repeats the id from index 1. A null id binds id
            // = NULL, which is never true in SQL, so that entity updates no row and adds 0 to the
            // count.
            if (entity.getId() == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, entity.getId());
            }

         }
      };
      new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "delete from t_statistics";
         }
      };
      // Deletes by id; an id with no row affects zero rows and raises no error.
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "delete from t_statistics where id = ?";
         }
      };
      // The subquery picks its target only when the statement runs, so two calls in a row remove
      // the two smallest ids in turn.
      this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)";
         }
      };
   }

   @Override
   public Object delete(final long id, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // The id is bound right after acquire and before the transaction opens. The finally
            // block releases the statement, so a failing delete still returns it for reuse.
            SupportSQLiteStatement _stmt = StatisticsDaoImpl.this.__preparedStmtOfDelete.acquire();
            _stmt.bindLong(1, id);
            StatisticsDaoImpl.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               // Success is marked only after the delete has run. If executeUpdateDelete throws,
               // endTransaction rolls the work back.
               StatisticsDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               StatisticsDaoImpl.this.__db.endTransaction();
               StatisticsDaoImpl.this.__preparedStmtOfDelete.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteOldest(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // There is nothing to bind, since the subquery chooses the row at execution time.
            SupportSQLiteStatement _stmt = StatisticsDaoImpl.this.__preparedStmtOfDeleteOldest.acquire();
            StatisticsDaoImpl.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               StatisticsDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               StatisticsDaoImpl.this.__db.endTransaction();
               StatisticsDaoImpl.this.__preparedStmtOfDeleteOldest.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insert(final StatisticsEntity entity, final Continuation<? super Long> $completion) {
      // Resumes with the new row's id as a Long, which insertAndReturnId takes from the insert it
      // performs.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         public Long call() throws Exception {
            StatisticsDaoImpl.this.__db.beginTransaction();

            long insertedId;
            try {
               // If binding or the insert throws, insertedId is never assigned and the exception
               // propagates. The finally block ends the transaction without marking it successful,
               // so the insert is rolled back.
               insertedId = StatisticsDaoImpl.this.__insertionAdapterOfStatisticsEntity.insertAndReturnId(entity);
               StatisticsDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               StatisticsDaoImpl.this.__db.endTransaction();
            }

            return insertedId;
         }
      }, $completion);
   }

   @Override
   public Object updateList(final List<StatisticsEntity> data, final Continuation<? super Integer> $completion) {
      // All entities are updated in one transaction, so either every row update is kept or, if one
      // throws, none of them are.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
         public Integer call() throws Exception {
            StatisticsDaoImpl.this.__db.beginTransaction();

            int updatedCount;
            try {
               // handleMultiple binds and runs the UPDATE once per entity and sums the rows
               // affected. For example, with three entities where one id has no row, the result is
               // 2; an empty list gives 0.
               updatedCount = StatisticsDaoImpl.this.__updateAdapterOfStatisticsEntity.handleMultiple(data) + 0;
               StatisticsDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               StatisticsDaoImpl.this.__db.endTransaction();
            }

            return updatedCount;
         }
      }, $completion);
   }

   @Override
   public Object getByStatusLimit(final int count, final Continuation<? super List<StatisticsEntity>> $completion) {
      // A count of 0 returns an empty list, and in SQLite a negative LIMIT means no limit. The
      // query has no ORDER BY, so which status-1 rows come back is not fixed.
      final String _sql = "select * from t_statistics where status = 1 limit ?";
      // This pooled query has one argument slot and is released in the callable's finally, so it
      // must not be touched after the read completes.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)count);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // Passing false runs the read outside a transaction. The cancellation signal lets coroutine
      // cancellation abort the query.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<StatisticsEntity>>() {
         public List<StatisticsEntity> call() throws Exception {
            // The cursor is opened inside the callable, on Room's query executor rather than the
            // caller's thread.
            Cursor _cursor = DBUtil.query(StatisticsDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<StatisticsEntity> list;
            try {
               // Column positions are looked up by name once, before the loop; a column missing
               // from the result throws instead of reading the wrong position.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
               int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
               int _cursorIndexOfObj = CursorUtil.getColumnIndexOrThrow(_cursor, "obj");
               int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
               int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
               int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
               int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               // The list is presized to the cursor's row count, so adding rows never grows it.
               List<StatisticsEntity> _result = new ArrayList<>(_cursor.getCount());

               // Each row yields a new entity. Nullable columns are checked with isNull so that a
               // SQL NULL becomes a null field.
               while(_cursor.moveToNext()) {
                  StatisticsEntity _item = new StatisticsEntity();
                  Long _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getLong(_cursorIndexOfId);
                  }

                  _item.setId(_tmpId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  _item.setName(_tmpName);
                  String _tmpUser;
                  if (_cursor.isNull(_cursorIndexOfUser)) {
                     _tmpUser = null;
                  } else {
                     _tmpUser = _cursor.getString(_cursorIndexOfUser);
                  }

                  _item.setUser(_tmpUser);
                  String _tmpAction;
                  if (_cursor.isNull(_cursorIndexOfAction)) {
                     _tmpAction = null;
                  } else {
                     _tmpAction = _cursor.getString(_cursorIndexOfAction);
                  }

                  _item.setAction(_tmpAction);
                  String _tmpObj;
                  if (_cursor.isNull(_cursorIndexOfObj)) {
                     _tmpObj = null;
                  } else {
                     _tmpObj = _cursor.getString(_cursorIndexOfObj);
                  }

                  _item.setObj(_tmpObj);
                  // time, versionCode and status are read without an isNull check, matching how
                  // the adapters bind them with no null branch.
                  _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                  _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
                  String _tmpExtra;
                  if (_cursor.isNull(_cursorIndexOfExtra)) {
                     _tmpExtra = null;
                  } else {
                     _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                  }

                  _item.setExtra(_tmpExtra);
                  _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                  _result.add(_item);
               }

               list = _result;
            } finally {
               // Closing the cursor and releasing the query run even when mapping throws, so the
               // pooled query is always returned.
               _cursor.close();
               _statement.release();
            }

            return list;
         }
      }, $completion);
   }

   @Override
   public Object getByName(final String name, final Continuation<? super List<StatisticsEntity>> $completion) {
      final String _sql = "select * from t_statistics where status = 1 and name = ?";
      // This pooled query has one slot, for the name.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null name binds NULL, and name = NULL is never true in SQL, so such a call returns an
      // empty list rather than the rows whose name is null.
      if (name == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, name);
      }

      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The read runs outside a transaction, with the same cancellation setup as getByStatusLimit.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<StatisticsEntity>>() {
         public List<StatisticsEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(StatisticsDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<StatisticsEntity> list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
               int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
               int _cursorIndexOfObj = CursorUtil.getColumnIndexOrThrow(_cursor, "obj");
               int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
               int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
               int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
               int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               List<StatisticsEntity> _result = new ArrayList<>(_cursor.getCount());

               // The row mapping mirrors getByStatusLimit column for column, so any change to the
               // entity's columns must be made in both loops and in both adapters.
               while(_cursor.moveToNext()) {
                  StatisticsEntity _item = new StatisticsEntity();
                  Long _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getLong(_cursorIndexOfId);
                  }

                  _item.setId(_tmpId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  _item.setName(_tmpName);
                  String _tmpUser;
                  if (_cursor.isNull(_cursorIndexOfUser)) {
                     _tmpUser = null;
                  } else {
                     _tmpUser = _cursor.getString(_cursorIndexOfUser);
                  }

                  _item.setUser(_tmpUser);
                  String _tmpAction;
                  if (_cursor.isNull(_cursorIndexOfAction)) {
                     _tmpAction = null;
                  } else {
                     _tmpAction = _cursor.getString(_cursorIndexOfAction);
                  }

                  _item.setAction(_tmpAction);
                  String _tmpObj;
                  if (_cursor.isNull(_cursorIndexOfObj)) {
                     _tmpObj = null;
                  } else {
                     _tmpObj = _cursor.getString(_cursorIndexOfObj);
                  }

                  _item.setObj(_tmpObj);
                  _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                  _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
                  String _tmpExtra;
                  if (_cursor.isNull(_cursorIndexOfExtra)) {
                     _tmpExtra = null;
                  } else {
                     _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                  }

                  _item.setExtra(_tmpExtra);
                  _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                  _result.add(_item);
               }

               list = _result;
            } finally {
               // Closing and releasing here returns the pooled query even if a row fails to map.
               _cursor.close();
               _statement.release();
            }

            return list;
         }
      }, $completion);
   }

   @Override
   public Object countByStatus(final Continuation<? super Integer> $completion) {
      // count(*) with no GROUP BY always produces exactly one row, so the result is the number of
      // status-1 rows, or 0 when there are none.
      final String _sql = "select count(*) from t_statistics where status = 1";
      // There are zero argument slots because the query has no placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
         public Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(StatisticsDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            Integer count;
            try {
               Integer _result;
               // moveToFirst positions the cursor on the single result row, and column 0 holds the
               // count.
               if (_cursor.moveToFirst()) {
                  if (_cursor.isNull(0)) {
                     _result = null;
                  } else {
                     _result = _cursor.getInt(0);
                  }
               } else {
                  _result = null;
               }

               count = _result;
            } finally {
               // The cursor and pooled query are freed whether reading the count succeeds or
               // throws.
               _cursor.close();
               _statement.release();
            }

            return count;
         }
      }, $completion);
   }
}
