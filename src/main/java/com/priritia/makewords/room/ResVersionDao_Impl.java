/*
 * Implements ResVersionDao for the res_version table, which stores a sign string and five integer
 * columns: allVersion, normal, wordsSide, wordSideType and otherRes. Insert and update each use an
 * adapter built once in the constructor and run inside a transaction that rolls back if the
 * statement throws. The update finds its row by sign, so sign is what ties an in-memory
 * ResVersionRoom to its row. getResVersion reads every row back into new objects.
 */
package com.priritia.makewords.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priritia.makewords.bmob.ResVersionRoom;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResVersionDao_Impl implements ResVersionDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public ResVersionDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ResVersionRoom>(db) {
      @Override
      public String createQuery() {
        // Binds sign at 1 and the five integers at 2 to 6 by position. A row that clashes under a
        // unique constraint is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `res_version`(`sign`,`allVersion`,`normal`,`wordsSide`,`wordSideType`,`otherRes`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResVersionRoom value) {
        if (value.getSign() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSign());
        }
        stmt.bindLong(2, value.getAllVersion());
        stmt.bindLong(3, value.getNormal());
        stmt.bindLong(4, value.getWordsSide());
        stmt.bindLong(5, value.getWordSideType());
        stmt.bindLong(6, value.getOtherRes());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ResVersionRoom>(db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 6 set the new values and 7 selects the row, so bind writes the sign
        // twice: the row keeps its sign and is found by it.
        return "UPDATE OR REPLACE `res_version` SET `sign` = ?,`allVersion` = ?,`normal` = ?,`wordsSide` = ?,`wordSideType` = ?,`otherRes` = ? WHERE `sign` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResVersionRoom value) {
        if (value.getSign() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSign());
        }
        stmt.bindLong(2, value.getAllVersion());
        stmt.bindLong(3, value.getNormal());
        stmt.bindLong(4, value.getWordsSide());
        stmt.bindLong(5, value.getWordSideType());
        stmt.bindLong(6, value.getOtherRes());
        // A null sign binds NULL at 7, and sign = NULL never matches, so such an object updates 0
        // rows.
        if (value.getSign() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSign());
        }
      }
    };
  }

  @Override
  public long insertResVersion(ResVersionRoom resVersion) {
    db.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(resVersion);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateResVersion(ResVersionRoom resVersion) {
    db.beginTransaction();
    try {
      // handle runs the update for this object and returns how many rows it changed, which is 0
      // when no row has that sign.
      int _total = updateAdapter.handle(resVersion);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ResVersionRoom> getResVersion() {
    final String _sql = "SELECT * FROM res_version";
    // There are no arguments, so the pooled query is acquired with 0. All rows come back in no set
    // order, and the result is an empty list when the table is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfSign = _cursor.getColumnIndexOrThrow("sign");
      final int _cursorIndexOfAllVersion = _cursor.getColumnIndexOrThrow("allVersion");
      final int _cursorIndexOfNormal = _cursor.getColumnIndexOrThrow("normal");
      final int _cursorIndexOfWordsSide = _cursor.getColumnIndexOrThrow("wordsSide");
      final int _cursorIndexOfWordSideType = _cursor.getColumnIndexOrThrow("wordSideType");
      final int _cursorIndexOfOtherRes = _cursor.getColumnIndexOrThrow("otherRes");
      final List<ResVersionRoom> _result = new ArrayList<ResVersionRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResVersionRoom _item;
        _item = new ResVersionRoom();
        _item.setSign(_cursor.getString(_cursorIndexOfSign));
        _item.setAllVersion(_cursor.getInt(_cursorIndexOfAllVersion));
        _item.setNormal(_cursor.getInt(_cursorIndexOfNormal));
        _item.setWordsSide(_cursor.getInt(_cursorIndexOfWordsSide));
        _item.setWordSideType(_cursor.getInt(_cursorIndexOfWordSideType));
        _item.setOtherRes(_cursor.getInt(_cursorIndexOfOtherRes));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
