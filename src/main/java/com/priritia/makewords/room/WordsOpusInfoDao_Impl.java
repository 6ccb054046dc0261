/*
 * Implements the words_opus_info operations against the RoomDatabase given to the constructor. The
 * constructor prepares an insertion adapter, an update adapter and a reusable delete statement.
 * Insert, update and delete each run in their own transaction, which is committed only when
 * setTransactionSuccessful is reached, so an exception rolls the write back. The list read and the
 * tableId lookup create pooled queries, copy the nine columns of each cursor row into
 * WordsOpusInfo objects, and close the cursor and release the query in finally blocks. The nine
 * columns appear in the same order in every SQL string and bind method, so they must change
 * together.
 */
package com.priritia.makewords.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordsOpusInfoDao_Impl implements WordsOpusInfoDao {
  // Database handle shared by every adapter, statement and transaction in this class.
  private final RoomDatabase __db;

  // Compiled INSERT OR REPLACE for one entity, with the binding of its nine fields.
  private final EntityInsertionAdapter __insertionAdapterOfWordsOpusInfo;

  // Compiled UPDATE OR REPLACE keyed on tableId, reused for every entity passed to the update
  // method.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWordsOpusInfo;

  // Reusable delete-by-tableId statement; every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWordsOpus;

  public WordsOpusInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordsOpusInfo = new EntityInsertionAdapter<WordsOpusInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders run from 1 for tableId to 9 for config. OR REPLACE deletes an existing row
        // that conflicts with the new one on a key or unique constraint before inserting, so
        // inserting a row with an existing tableId overwrites that row.
        return "INSERT OR REPLACE INTO `words_opus_info`(`tableId`,`opusId`,`strokeInfoJson`,`relatedId`,`isSync`,`description`,`createdAt`,`updatedAt`,`config`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordsOpusInfo value) {
        stmt.bindLong(1, value.getTableId());
        stmt.bindLong(2, value.getOpusId());
        // Null strings are bound as SQL NULL because bindString rejects null; numeric fields,
        // including isSync widened from int, are bound directly.
        if (value.getStrokeInfoJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStrokeInfoJson());
        }
        stmt.bindLong(4, value.getRelatedId());
        stmt.bindLong(5, value.getIsSync());
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedAt());
        }
        if (value.getConfig() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getConfig());
        }
      }
    };
    this.__updateAdapterOfWordsOpusInfo = new EntityDeletionOrUpdateAdapter<WordsOpusInfo>(__db) {
      @Override
      public String createQuery() {
        // The update sets all nine columns and selects the row by tableId, which is bound twice:
        // index 1 sets the column and index 10 matches the row. OR REPLACE lets SQLite settle a
        // unique-constraint clash caused by the new values by deleting the row it clashes with.
        return "UPDATE OR REPLACE `words_opus_info` SET `tableId` = ?,`opusId` = ?,`strokeInfoJson` = ?,`relatedId` = ?,`isSync` = ?,`description` = ?,`createdAt` = ?,`updatedAt` = ?,`config` = ? WHERE `tableId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordsOpusInfo value) {
        stmt.bindLong(1, value.getTableId());
        stmt.bindLong(2, value.getOpusId());
        if (value.getStrokeInfoJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStrokeInfoJson());
        }
        stmt.bindLong(4, value.getRelatedId());
        stmt.bindLong(5, value.getIsSync());
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedAt());
        }
        if (value.getConfig() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getConfig());
        }
        // The WHERE value comes from the same getter as index 1, so an entity whose tableId has no
        // stored row updates nothing; it is not inserted.
        stmt.bindLong(10, value.getTableId());
      }
    };
    this.__preparedStmtOfDeleteWordsOpus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM words_opus_info WHERE tableId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertWordsOpusInfo(WordsOpusInfo wordsOpusInfo) {
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the inserted row; an exception skips
      // setTransactionSuccessful, so endTransaction rolls the insert back.
      long _result = __insertionAdapterOfWordsOpusInfo.insertAndReturnId(wordsOpusInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateWordsOpusInfo(WordsOpusInfo... wordsOpusInfos) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and sums the affected row counts. For three
      // entities of which one has no stored row, the total is 2; an empty argument list returns 0.
      // All entities share one transaction, so a failure on any of them undoes the whole batch.
      final int _total = __updateAdapterOfWordsOpusInfo.handleMultiple(wordsOpusInfos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWordsOpus(long tableId) {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is held for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWordsOpus.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, tableId);
      // A tableId with no matching row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWordsOpus.release(_stmt);
    }
  }

  @Override
  public List<WordsOpusInfo> getWordsOpusList() {
    // updatedAt is written with bindString, so the order follows SQLite's comparison of the stored
    // values. For text values that comparison runs character by character, so in descending order
    // "9" would come before "10".
    final String _sql = "SELECT * FROM words_opus_info ORDER BY updatedAt desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are resolved by name once, before the loop; a missing column throws rather than
      // mapping the wrong field.
      final int _cursorIndexOfTableId = _cursor.getColumnIndexOrThrow("tableId");
      final int _cursorIndexOfOpusId = _cursor.getColumnIndexOrThrow("opusId");
      final int _cursorIndexOfStrokeInfoJson = _cursor.getColumnIndexOrThrow("strokeInfoJson");
      final int _cursorIndexOfRelatedId = _cursor.getColumnIndexOrThrow("relatedId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfConfig = _cursor.getColumnIndexOrThrow("config");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<WordsOpusInfo> _result = new ArrayList<WordsOpusInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordsOpusInfo _item;
        _item = new WordsOpusInfo();
        _item.setTableId(_cursor.getLong(_cursorIndexOfTableId));
        _item.setOpusId(_cursor.getLong(_cursorIndexOfOpusId));
        _item.setStrokeInfoJson(_cursor.getString(_cursorIndexOfStrokeInfoJson));
        _item.setRelatedId(_cursor.getLong(_cursorIndexOfRelatedId));
        _item.setIsSync(_cursor.getInt(_cursorIndexOfIsSync));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
        _item.setConfig(_cursor.getString(_cursorIndexOfConfig));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the cursor is closed, because the cursor was
      // produced from it.
      _statement.release();
    }
  }

  @Override
  public WordsOpusInfo getWordsOpus(long tableId) {
    final String _sql = "SELECT * FROM words_opus_info WHERE tableId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The single placeholder is bound at 1-based index 1.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tableId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTableId = _cursor.getColumnIndexOrThrow("tableId");
      final int _cursorIndexOfOpusId = _cursor.getColumnIndexOrThrow("opusId");
      final int _cursorIndexOfStrokeInfoJson = _cursor.getColumnIndexOrThrow("strokeInfoJson");
      final int _cursorIndexOfRelatedId = _cursor.getColumnIndexOrThrow("relatedId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfConfig = _cursor.getColumnIndexOrThrow("config");
      final WordsOpusInfo _result;
      // tableId is the column the update statement matches on, so at most one row is expected
      // here; if none matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new WordsOpusInfo();
        _result.setTableId(_cursor.getLong(_cursorIndexOfTableId));
        _result.setOpusId(_cursor.getLong(_cursorIndexOfOpusId));
        _result.setStrokeInfoJson(_cursor.getString(_cursorIndexOfStrokeInfoJson));
        _result.setRelatedId(_cursor.getLong(_cursorIndexOfRelatedId));
        _result.setIsSync(_cursor.getInt(_cursorIndexOfIsSync));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
        _result.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
        _result.setConfig(_cursor.getString(_cursorIndexOfConfig));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
