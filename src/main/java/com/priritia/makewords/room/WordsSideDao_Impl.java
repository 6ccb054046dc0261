/*
 * Writes and reads WordsSideRoom rows in the words_side_info table through the RoomDatabase given
 * to the constructor. Each insert runs in its own transaction through a prepared INSERT OR REPLACE
 * adapter. The lookup binds both filters into a pooled query, copies the four columns of each
 * matching row into a new object, then closes the cursor and releases the query.
 */
package com.priritia.makewords.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priritia.makewords.bmob.WordsSideRoom;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordsSideDao_Impl implements WordsSideDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWordsSideRoom;

  public WordsSideDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordsSideRoom = new EntityInsertionAdapter<WordsSideRoom>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are 1 uri, 2 count, 3 remark and 4 wordsSideKey; a row that conflicts on a
        // key or unique constraint is replaced.
        return "INSERT OR REPLACE INTO `words_side_info`(`uri`,`count`,`remark`,`wordsSideKey`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordsSideRoom value) {
        // uri is read and written as a public field, while the other columns go through getters
        // and setters; null strings are bound as SQL NULL.
        if (value.uri == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uri);
        }
        stmt.bindLong(2, value.getCount());
        if (value.getRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemark());
        }
        if (value.getWordsSideKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWordsSideKey());
        }
      }
    };
  }

  @Override
  public long insertWordsSide(WordsSideRoom wordsSide) {
    __db.beginTransaction();
    try {
      // Returns the row ID of the inserted row; a failure before setTransactionSuccessful is
      // rolled back by endTransaction.
      long _result = __insertionAdapterOfWordsSideRoom.insertAndReturnId(wordsSide);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WordsSideRoom> getWordsSide(int count, String wordsSideKey) {
    final String _sql = "SELECT * FROM words_side_info WHERE count = ? AND wordsSideKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // count is an int widened to long; index 1 is the count placeholder and index 2 the key.
    _statement.bindLong(_argIndex, count);
    _argIndex = 2;
    // A null key is bound as NULL, and since wordsSideKey = NULL is never true in SQL, such a call
    // returns an empty list even for rows whose key is NULL.
    if (wordsSideKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wordsSideKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfWordsSideKey = _cursor.getColumnIndexOrThrow("wordsSideKey");
      // No matches give an empty list, not null.
      final List<WordsSideRoom> _result = new ArrayList<WordsSideRoom>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordsSideRoom _item;
        _item = new WordsSideRoom();
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _item.setWordsSideKey(_cursor.getString(_cursorIndexOfWordsSideKey));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
