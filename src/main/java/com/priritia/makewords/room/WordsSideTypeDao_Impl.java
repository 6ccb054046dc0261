/*
 * Stores and reads BmobStrokeCountTypeRoom rows in the words_side_type table through the
 * RoomDatabase passed to the constructor. Inserts go through a single insertion adapter built once
 * in the constructor, and each insert runs inside its own transaction. Both queries take a pooled
 * statement, bind their one argument, and copy each cursor row into a new object by column name.
 * They release the cursor and the statement in finally blocks, so they are released even when
 * mapping throws.
 */
package com.priritia.makewords.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priritia.makewords.bmob.BmobStrokeCountTypeRoom;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WordsSideTypeDao_Impl implements WordsSideTypeDao {
  private final RoomDatabase db;

  /**
   * Shared by every insert. Its INSERT OR REPLACE statement makes a row that clashes with an
   * existing row on a unique or primary key replace that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBmobStrokeCountTypeRoom;

  public WordsSideTypeDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfBmobStrokeCountTypeRoom = new EntityInsertionAdapter<BmobStrokeCountTypeRoom>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `words_side_type`(`uri`,`count`,`remark`,`wordsSideKey`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BmobStrokeCountTypeRoom value) {
        // Bind positions 1 to 4 must follow the column order in createQuery. The nullable strings
        // bind NULL explicitly, while count is bound as a number with no null check.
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
  public long insertWordsSideType(BmobStrokeCountTypeRoom bmobStrokeCountTypeRoom) {
    // insertAndReturnId gives the SQLite rowid of the written row. endTransaction commits only if
    // setTransactionSuccessful was reached, so an exception from the insert rolls it back.
    db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBmobStrokeCountTypeRoom.insertAndReturnId(bmobStrokeCountTypeRoom);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public BmobStrokeCountTypeRoom getWordsSideType(String wordsSideKey) {
    final String _sql = "SELECT * FROM words_side_type WHERE wordsSideKey = ?";
    // The statement comes from Room's pool sized for one argument, and the release in finally
    // returns it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and "wordsSideKey = NULL" never matches in SQL, so a null argument
    // always yields null.
    if (wordsSideKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wordsSideKey);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // Each lookup throws IllegalArgumentException when the table lacks that column, so a schema
      // mismatch fails here rather than yielding default values.
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfWordsSideKey = _cursor.getColumnIndexOrThrow("wordsSideKey");
      final BmobStrokeCountTypeRoom _result;
      // Only the first row is read: further rows with the same key are ignored, and no rows gives
      // null.
      if(_cursor.moveToFirst()) {
        _result = new BmobStrokeCountTypeRoom();
        _result.uri = _cursor.getString(_cursorIndexOfUri);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpWordsSideKey;
        _tmpWordsSideKey = _cursor.getString(_cursorIndexOfWordsSideKey);
        _result.setWordsSideKey(_tmpWordsSideKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BmobStrokeCountTypeRoom> getWordsSideTypeByCount(int count) {
    final String _sql = "SELECT * FROM words_side_type WHERE count = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfWordsSideKey = _cursor.getColumnIndexOrThrow("wordsSideKey");
      // Presized to the row count. When nothing matches, the result is an empty list, never null.
      final List<BmobStrokeCountTypeRoom> _result = new ArrayList<BmobStrokeCountTypeRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BmobStrokeCountTypeRoom _item;
        _item = new BmobStrokeCountTypeRoom();
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpWordsSideKey;
        _tmpWordsSideKey = _cursor.getString(_cursorIndexOfWordsSideKey);
        _item.setWordsSideKey(_tmpWordsSideKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
