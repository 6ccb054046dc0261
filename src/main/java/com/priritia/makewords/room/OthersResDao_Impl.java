/*
 * Implements OthersResDao on a RoomDatabase for the other_res_info table, whose columns are uri,
 * type, remark and isVip. The insert path binds an OthersResRoom into a prepared INSERT OR REPLACE
 * statement inside a transaction and returns the row id. Every read takes a pooled
 * RoomSQLiteQuery, runs it, maps each cursor row to a new OthersResRoom column by column, and
 * closes the cursor and releases the query in finally. The list reads differ only in their WHERE
 * clause, which is either a bound uri or a fixed type of 0, 1, 4 or 2. getElementRes uses type 3
 * and returns a single object.
 */
package com.priritia.makewords.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priritia.makewords.bmob.OthersResRoom;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OthersResDao_Impl implements OthersResDao {
  // Database that every method runs against. Its transaction calls bracket the insert.
  private final RoomDatabase db;

  // Built once in the constructor and reused by each insert. It holds the INSERT statement and the
  // rule for binding an OthersResRoom to it.
  private final EntityInsertionAdapter insertionAdapter;

  public OthersResDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<OthersResRoom>(db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a unique constraint replaces
        // it instead of making the insert fail. Placeholders 1 to 4 are filled by position in
        // bind, so the column order here and there must match.
        return "INSERT OR REPLACE INTO `other_res_info`(`uri`,`type`,`remark`,`isVip`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OthersResRoom value) {
        // Null strings need bindNull. uri and remark may be null, while type is always bound as a
        // number.
        if (value.uri == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uri);
        }
        stmt.bindLong(2, value.getType());
        if (value.getRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemark());
        }
        // SQLite has no boolean type, so isVip is stored as 1 for true and 0 for false. The reads
        // turn any nonzero value back into true.
        stmt.bindLong(4, value.isVip() ? 1L : 0L);
      }
    };
  }

  @Override
  public long insertOthersRes(OthersResRoom othersRes) {
    // The steps run as begin, mark successful, end. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
    db.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(othersRes);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<OthersResRoom> getOtherRes(String uri) {
    final String _sql = "SELECT * FROM other_res_info WHERE uri = ?";
    // acquire takes a query object from a shared pool, sized here for one argument. It must be
    // released in finally so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uri is bound as NULL. Because uri = NULL is never true in SQL, the result is then an
    // empty list, not the rows whose uri is null.
    if (uri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uri);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // rather than in the middle of a row.
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfVip = _cursor.getColumnIndexOrThrow("isVip");
      // Capacity is set to the row count so the list does not grow during the loop. With no
      // matching rows it stays empty and is still returned, never null.
      final List<OthersResRoom> _result = new ArrayList<OthersResRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OthersResRoom _item;
        _item = new OthersResRoom();
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _item.uri = _tmpUri;
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        // isVip is read back as a boolean: 0 gives false, and 1 or any other nonzero value gives
        // true.
        _item.setVip(_cursor.getInt(_cursorIndexOfVip) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen on a normal return
      // and on an exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OthersResRoom> getNormalBgRes() {
    // Same row mapping as getOtherRes, with the filter fixed to type 0. There are no bound
    // arguments, so acquire asks for 0.
    final String _sql = "SELECT * FROM other_res_info WHERE type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfVip = _cursor.getColumnIndexOrThrow("isVip");
      final List<OthersResRoom> _result = new ArrayList<OthersResRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OthersResRoom _item;
        _item = new OthersResRoom();
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _item.uri = _tmpUri;
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _item.setVip(_cursor.getInt(_cursorIndexOfVip) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OthersResRoom> getFrameBgRes() {
    // Type 1 filter; otherwise identical to getNormalBgRes.
    final String _sql = "SELECT * FROM other_res_info WHERE type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfVip = _cursor.getColumnIndexOrThrow("isVip");
      final List<OthersResRoom> _result = new ArrayList<OthersResRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OthersResRoom _item;
        _item = new OthersResRoom();
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _item.uri = _tmpUri;
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _item.setVip(_cursor.getInt(_cursorIndexOfVip) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OthersResRoom> getSceneBgRes() {
    // Type 4 filter; otherwise identical to getNormalBgRes.
    final String _sql = "SELECT * FROM other_res_info WHERE type = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfVip = _cursor.getColumnIndexOrThrow("isVip");
      final List<OthersResRoom> _result = new ArrayList<OthersResRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OthersResRoom _item;
        _item = new OthersResRoom();
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _item.uri = _tmpUri;
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _item.setVip(_cursor.getInt(_cursorIndexOfVip) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OthersResRoom> getMaterialRes() {
    // Type 2 filter; otherwise identical to getNormalBgRes.
    final String _sql = "SELECT * FROM other_res_info WHERE type = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfVip = _cursor.getColumnIndexOrThrow("isVip");
      final List<OthersResRoom> _result = new ArrayList<OthersResRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OthersResRoom _item;
        _item = new OthersResRoom();
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _item.uri = _tmpUri;
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _item.setVip(_cursor.getInt(_cursorIndexOfVip) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OthersResRoom getElementRes() {
    // Type 3 filter, but only one object comes back.
    final String _sql = "SELECT * FROM other_res_info WHERE type = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfVip = _cursor.getColumnIndexOrThrow("isVip");
      final OthersResRoom _result;
      // moveToFirst reads the first row only, so any other type 3 rows are ignored. With no ORDER
      // BY, SQLite decides which row comes first. No rows gives null, so callers must check for
      // it.
      if(_cursor.moveToFirst()) {
        _result = new OthersResRoom();
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _result.uri = _tmpUri;
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _result.setVip(_cursor.getInt(_cursorIndexOfVip) != 0);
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
