package com.priritia.makewords.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priritia.makewords.bmob.NormalStrokeRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries out NormalStrokeDao against the database passed to the constructor. Writes go through a
 * prepared INSERT OR REPLACE adapter inside a transaction, and reads bind their argument into a
 * pooled query and map each cursor row to a NormalStrokeRoom. Every method closes its cursor and
 * releases its statement in finally, even when mapping throws.
 */
public final class NormalStrokeDao_Impl implements NormalStrokeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNormalStrokeRoom;

  public NormalStrokeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNormalStrokeRoom = new EntityInsertionAdapter<NormalStrokeRoom>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `normal_stroke_info`(`uri`,`type`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NormalStrokeRoom value) {
        // Placeholder 1 is uri and 2 is type, following the column order in the INSERT text. A
        // null uri is bound as SQL NULL rather than a string.
        if (value.uri == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uri);
        }
        stmt.bindLong(2, value.getType());
      }
    };
  }

  @Override
  public long insertNormalStroke(NormalStrokeRoom normalStrokeRoom) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNormalStrokeRoom.insertAndReturnId(normalStrokeRoom);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NormalStrokeRoom> getNormalStrokeByType(int type) {
    final String _sql = "SELECT * FROM normal_stroke_info WHERE type = ?";
    // The statement comes from a shared pool sized for one argument and goes back to it through
    // release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order that
      // SELECT * returns.
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // The list is presized to the row count. When no row has the type, the result is an empty
      // list, never null.
      final List<NormalStrokeRoom> _result = new ArrayList<NormalStrokeRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NormalStrokeRoom _item;
        _item = new NormalStrokeRoom();
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NormalStrokeRoom getNormalStroke(String uri) {
    final String _sql = "SELECT * FROM normal_stroke_info WHERE uri = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uri is bound as NULL. Because uri = NULL is never true in SQL, that call finds no row
    // and returns null.
    if (uri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uri);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final NormalStrokeRoom _result;
      // Only the first row is read. Since uri is the primary key, at most one row can match, and
      // an empty cursor yields null.
      if(_cursor.moveToFirst()) {
        _result = new NormalStrokeRoom();
        _result.uri = _cursor.getString(_cursorIndexOfUri);
        _result.setType(_cursor.getInt(_cursorIndexOfType));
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
