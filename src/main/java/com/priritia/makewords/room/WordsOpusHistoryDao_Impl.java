/*
 * Implements the history table operations against the RoomDatabase passed to the constructor. The
 * constructor prepares one insertion adapter and two reusable delete statements. Each write method
 * runs inside its own transaction, so an exception thrown before setTransactionSuccessful is
 * rolled back by endTransaction. The two read methods build a pooled query, walk a cursor and copy
 * the nine columns into new WordsOpusInfoHistory objects, closing the cursor and releasing the
 * query in finally blocks. Column names and their order are repeated in every SQL string and
 * mapping block, so a schema change must touch all of them.
 */
package com.priritia.makewords.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordsOpusHistoryDao_Impl implements WordsOpusHistoryDao {
  // Database handle shared by every adapter, statement and transaction in this class.
  private final RoomDatabase __db;

  // Compiled INSERT OR REPLACE for one history entity, together with the binding of its nine
  // fields to the placeholders.
  private final EntityInsertionAdapter __insertionAdapterOfWordsOpusInfoHistory;

  // Reusable compiled delete-by-tableId statement; each acquire must be matched by a release so
  // that later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWordsOpusHistory;

  // Reusable compiled statement that empties the table, handled with the same acquire and release
  // pairing.
  private final SharedSQLiteStatement __preparedStmtOfClearHistory;

  public WordsOpusHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordsOpusInfoHistory = new EntityInsertionAdapter<WordsOpusInfoHistory>(__db) {
      @Override
      public String createQuery() {
        // Placeholders run from 1 for tableId to 9 for config, matching the bind calls below. OR
        // REPLACE deletes any existing row that conflicts with the new one on a key or unique
        // constraint, then inserts the new row.
        return "INSERT OR REPLACE INTO `words_opt_history`(`tableId`,`opusId`,`strokeInfoJson`,`relatedId`,`isSync`,`description`,`createdAt`,`updatedAt`,`config`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordsOpusInfoHistory value) {
        stmt.bindLong(1, value.getTableId());
        stmt.bindLong(2, value.getOpusId());
        // String fields are bound as SQL NULL when they are null, because bindString rejects a
        // null value; numeric fields are bound directly.
        if (value.getStrokeInfoJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStrokeInfoJson());
        }
        stmt.bindLong(4, value.getRelatedId());
        // isSync is an int and is widened to long for binding.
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
    this.__preparedStmtOfDeleteWordsOpusHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM words_opt_history WHERE tableId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM words_opt_history";
        return _query;
      }
    };
  }

  @Override
  public long insertWordsOpusHistory(WordsOpusInfoHistory history) {
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the inserted row; if the adapter throws, endTransaction in
      // finally rolls the insert back.
      long _result = __insertionAdapterOfWordsOpusInfoHistory.insertAndReturnId(history);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWordsOpusHistory(long tableId) {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is held for the whole delete and then returned for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWordsOpusHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, tableId);
      // A tableId with no matching row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWordsOpusHistory.release(_stmt);
    }
  }

  @Override
  public void clearHistory() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row in one statement; on an empty table it changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHistory.release(_stmt);
    }
  }

  @Override
  public List<WordsOpusInfoHistory> getWordsOpusHistoryList() {
    // updatedAt is written with bindString, so the order follows SQLite's comparison of the stored
    // values. For text values that comparison runs character by character, so in ascending order
    // "10" would come before "9".
    final String _sql = "SELECT * FROM words_opt_history ORDER BY updatedAt asc";
    // No arguments are bound; the pooled query is returned with release only after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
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
      final List<WordsOpusInfoHistory> _result = new ArrayList<WordsOpusInfoHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordsOpusInfoHistory _item;
        _item = new WordsOpusInfoHistory();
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
      _statement.release();
    }
  }

  @Override
  public WordsOpusInfoHistory getWordsOpusHistory(long relatedId) {
    final String _sql = "SELECT * FROM words_opt_history WHERE relatedId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indices start at 1, matching the single placeholder in the WHERE clause.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, relatedId);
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
      final WordsOpusInfoHistory _result;
      // Only the first row is mapped. If several rows share the relatedId, the rest are ignored,
      // and which one comes first is not fixed because the query has no ORDER BY. With no matching
      // row the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new WordsOpusInfoHistory();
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
