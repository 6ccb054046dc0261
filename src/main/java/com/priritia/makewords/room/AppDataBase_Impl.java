/*
 * Opens and describes the app's local SQLite database through Room. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops and checks seven tables, and the base class uses the
 * resulting helper for every connection. When the database opens, the delegate stores it and
 * starts the invalidation tracker, which watches the same seven tables. clearAllTables empties all
 * of them in one transaction and then compacts the file. Each DAO getter builds its implementation
 * on first use and hands it this database object, so every DAO runs its queries and transactions
 * through it.
 */
package com.priritia.makewords.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database for schema version 1. The table list is written out by hand in
 * createAllTables, dropAllTables, validateMigration, createInvalidationTracker and clearAllTables,
 * so adding or renaming a table means editing all five together.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Each DAO field starts null and is set at most once by its getter. It is volatile so that the
   * getter's unlocked first check sees a fully built instance when another thread assigned it.
   */
  private volatile WordsOpusInfoDao _wordsOpusInfoDao;

  private volatile WordsOpusHistoryDao _wordsOpusHistoryDao;

  private volatile NormalStrokeDao _normalStrokeDao;

  private volatile WordsSideDao _wordsSideDao;

  private volatile WordsSideTypeDao _wordsSideTypeDao;

  private volatile OthersResDao _othersResDao;

  private volatile ResVersionDao _resVersionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 is the schema version Room compares against the file's stored
    // version. The two hash strings passed after the delegate are what RoomOpenHelper checks
    // against the hash stored in room_master_table on open, so the first must stay identical to
    // the value inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // tableId is the primary key and also gets its own unique index, which validateMigration
        // expects to find under exactly this name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `words_opus_info` (`tableId` INTEGER NOT NULL, `opusId` INTEGER NOT NULL, `strokeInfoJson` TEXT, `relatedId` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `description` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `config` TEXT, PRIMARY KEY(`tableId`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_words_opus_info_tableId` ON `words_opus_info` (`tableId`)");
        // words_opt_history repeats the nine columns of words_opus_info. A schema change to one
        // table is not applied to the other unless it is written out for both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `words_opt_history` (`tableId` INTEGER NOT NULL, `opusId` INTEGER NOT NULL, `strokeInfoJson` TEXT, `relatedId` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `description` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `config` TEXT, PRIMARY KEY(`tableId`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_words_opt_history_tableId` ON `words_opt_history` (`tableId`)");
        // words_side_type and words_side_info share the same four-column layout, keyed by the
        // non-null uri text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `words_side_type` (`uri` TEXT NOT NULL, `count` INTEGER NOT NULL, `remark` TEXT, `wordsSideKey` TEXT, PRIMARY KEY(`uri`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_words_side_type_uri` ON `words_side_type` (`uri`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `normal_stroke_info` (`uri` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`uri`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_normal_stroke_info_uri` ON `normal_stroke_info` (`uri`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `words_side_info` (`uri` TEXT NOT NULL, `count` INTEGER NOT NULL, `remark` TEXT, `wordsSideKey` TEXT, PRIMARY KEY(`uri`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_words_side_info_uri` ON `words_side_info` (`uri`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `other_res_info` (`uri` TEXT NOT NULL, `type` INTEGER NOT NULL, `remark` TEXT, `isVip` INTEGER NOT NULL, PRIMARY KEY(`uri`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_other_res_info_uri` ON `other_res_info` (`uri`)");
        // res_version is keyed by sign, but the unique index is on allVersion. For example, rows
        // ("a", 3, …) and ("b", 3, …) cannot coexist even though their keys differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `res_version` (`sign` TEXT NOT NULL, `allVersion` INTEGER NOT NULL, `normal` INTEGER NOT NULL, `wordsSide` INTEGER NOT NULL, `wordSideType` INTEGER NOT NULL, `otherRes` INTEGER NOT NULL, PRIMARY KEY(`sign`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_res_version_allVersion` ON `res_version` (`allVersion`)");
        // The master table holds a single row with id 42. INSERT OR REPLACE overwrites that row
        // rather than adding a second one, and the identity hash it stores is what later opens
        // compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4be8b3dfa0041bfbb5ee08f713644c27\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the seven data tables and leaves room_master_table in place. Order does not
        // matter because no table declares foreign keys.
        _db.execSQL("DROP TABLE IF EXISTS `words_opus_info`");
        _db.execSQL("DROP TABLE IF EXISTS `words_opt_history`");
        _db.execSQL("DROP TABLE IF EXISTS `words_side_type`");
        _db.execSQL("DROP TABLE IF EXISTS `normal_stroke_info`");
        _db.execSQL("DROP TABLE IF EXISTS `words_side_info`");
        _db.execSQL("DROP TABLE IF EXISTS `other_res_info`");
        _db.execSQL("DROP TABLE IF EXISTS `res_version`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped. Otherwise
        // each callback runs in list order with the new database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up on this connection before
        // user callbacks run, so queries those callbacks issue already go through a tracked
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. In each Column, the boolean is NOT NULL and the last number is the column's
        // position in the primary key (1 for the key column, 0 otherwise).
        final HashMap<String, TableInfo.Column> _columnsWordsOpusInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsWordsOpusInfo.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 1));
        _columnsWordsOpusInfo.put("opusId", new TableInfo.Column("opusId", "INTEGER", true, 0));
        _columnsWordsOpusInfo.put("strokeInfoJson", new TableInfo.Column("strokeInfoJson", "TEXT", false, 0));
        _columnsWordsOpusInfo.put("relatedId", new TableInfo.Column("relatedId", "INTEGER", true, 0));
        _columnsWordsOpusInfo.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0));
        _columnsWordsOpusInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsWordsOpusInfo.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsWordsOpusInfo.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0));
        _columnsWordsOpusInfo.put("config", new TableInfo.Column("config", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordsOpusInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordsOpusInfo = new HashSet<TableInfo.Index>(1);
        _indicesWordsOpusInfo.add(new TableInfo.Index("index_words_opus_info_tableId", true, Arrays.asList("tableId")));
        final TableInfo _infoWordsOpusInfo = new TableInfo("words_opus_info", _columnsWordsOpusInfo, _foreignKeysWordsOpusInfo, _indicesWordsOpusInfo);
        final TableInfo _existingWordsOpusInfo = TableInfo.read(_db, "words_opus_info");
        // TableInfo equality covers columns, foreign keys and indices. Any difference, such as a
        // missing index or a column that became nullable, throws, and the message shows both the
        // expected and the found layout.
        if (!_infoWordsOpusInfo.equals(_existingWordsOpusInfo)) {
          throw new IllegalStateException("Migration didn't properly handle words_opus_info(com.priritia.makewords.room.WordsOpusInfo).\n"
                  + " Expected:\n" + _infoWordsOpusInfo + "\n"
                  + " Found:\n" + _existingWordsOpusInfo);
        }
        // Same check for words_opt_history, with index and table names that must match the CREATE
        // statements exactly.
        final HashMap<String, TableInfo.Column> _columnsWordsOptHistory = new HashMap<String, TableInfo.Column>(9);
        _columnsWordsOptHistory.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 1));
        _columnsWordsOptHistory.put("opusId", new TableInfo.Column("opusId", "INTEGER", true, 0));
        _columnsWordsOptHistory.put("strokeInfoJson", new TableInfo.Column("strokeInfoJson", "TEXT", false, 0));
        _columnsWordsOptHistory.put("relatedId", new TableInfo.Column("relatedId", "INTEGER", true, 0));
        _columnsWordsOptHistory.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0));
        _columnsWordsOptHistory.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsWordsOptHistory.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsWordsOptHistory.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0));
        _columnsWordsOptHistory.put("config", new TableInfo.Column("config", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordsOptHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordsOptHistory = new HashSet<TableInfo.Index>(1);
        _indicesWordsOptHistory.add(new TableInfo.Index("index_words_opt_history_tableId", true, Arrays.asList("tableId")));
        final TableInfo _infoWordsOptHistory = new TableInfo("words_opt_history", _columnsWordsOptHistory, _foreignKeysWordsOptHistory, _indicesWordsOptHistory);
        final TableInfo _existingWordsOptHistory = TableInfo.read(_db, "words_opt_history");
        if (!_infoWordsOptHistory.equals(_existingWordsOptHistory)) {
          throw new IllegalStateException("Migration didn't properly handle words_opt_history(com.priritia.makewords.room.WordsOpusInfoHistory).\n"
                  + " Expected:\n" + _infoWordsOptHistory + "\n"
                  + " Found:\n" + _existingWordsOptHistory);
        }
        // words_side_type and words_side_info are validated with identical column maps. Only their
        // table and index names differ.
        final HashMap<String, TableInfo.Column> _columnsWordsSideType = new HashMap<String, TableInfo.Column>(4);
        _columnsWordsSideType.put("uri", new TableInfo.Column("uri", "TEXT", true, 1));
        _columnsWordsSideType.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsWordsSideType.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsWordsSideType.put("wordsSideKey", new TableInfo.Column("wordsSideKey", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordsSideType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordsSideType = new HashSet<TableInfo.Index>(1);
        _indicesWordsSideType.add(new TableInfo.Index("index_words_side_type_uri", true, Arrays.asList("uri")));
        final TableInfo _infoWordsSideType = new TableInfo("words_side_type", _columnsWordsSideType, _foreignKeysWordsSideType, _indicesWordsSideType);
        final TableInfo _existingWordsSideType = TableInfo.read(_db, "words_side_type");
        if (!_infoWordsSideType.equals(_existingWordsSideType)) {
          throw new IllegalStateException("Migration didn't properly handle words_side_type(com.priritia.makewords.bmob.BmobStrokeCountTypeRoom).\n"
                  + " Expected:\n" + _infoWordsSideType + "\n"
                  + " Found:\n" + _existingWordsSideType);
        }
        // normal_stroke_info has just two required columns, so an extra or missing column in the
        // file fails here.
        final HashMap<String, TableInfo.Column> _columnsNormalStrokeInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsNormalStrokeInfo.put("uri", new TableInfo.Column("uri", "TEXT", true, 1));
        _columnsNormalStrokeInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNormalStrokeInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNormalStrokeInfo = new HashSet<TableInfo.Index>(1);
        _indicesNormalStrokeInfo.add(new TableInfo.Index("index_normal_stroke_info_uri", true, Arrays.asList("uri")));
        final TableInfo _infoNormalStrokeInfo = new TableInfo("normal_stroke_info", _columnsNormalStrokeInfo, _foreignKeysNormalStrokeInfo, _indicesNormalStrokeInfo);
        final TableInfo _existingNormalStrokeInfo = TableInfo.read(_db, "normal_stroke_info");
        if (!_infoNormalStrokeInfo.equals(_existingNormalStrokeInfo)) {
          throw new IllegalStateException("Migration didn't properly handle normal_stroke_info(com.priritia.makewords.bmob.NormalStrokeRoom).\n"
                  + " Expected:\n" + _infoNormalStrokeInfo + "\n"
                  + " Found:\n" + _existingNormalStrokeInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsWordsSideInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsWordsSideInfo.put("uri", new TableInfo.Column("uri", "TEXT", true, 1));
        _columnsWordsSideInfo.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsWordsSideInfo.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsWordsSideInfo.put("wordsSideKey", new TableInfo.Column("wordsSideKey", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordsSideInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordsSideInfo = new HashSet<TableInfo.Index>(1);
        _indicesWordsSideInfo.add(new TableInfo.Index("index_words_side_info_uri", true, Arrays.asList("uri")));
        final TableInfo _infoWordsSideInfo = new TableInfo("words_side_info", _columnsWordsSideInfo, _foreignKeysWordsSideInfo, _indicesWordsSideInfo);
        final TableInfo _existingWordsSideInfo = TableInfo.read(_db, "words_side_info");
        if (!_infoWordsSideInfo.equals(_existingWordsSideInfo)) {
          throw new IllegalStateException("Migration didn't properly handle words_side_info(com.priritia.makewords.bmob.WordsSideRoom).\n"
                  + " Expected:\n" + _infoWordsSideInfo + "\n"
                  + " Found:\n" + _existingWordsSideInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsOtherResInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsOtherResInfo.put("uri", new TableInfo.Column("uri", "TEXT", true, 1));
        _columnsOtherResInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsOtherResInfo.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsOtherResInfo.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherResInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtherResInfo = new HashSet<TableInfo.Index>(1);
        _indicesOtherResInfo.add(new TableInfo.Index("index_other_res_info_uri", true, Arrays.asList("uri")));
        final TableInfo _infoOtherResInfo = new TableInfo("other_res_info", _columnsOtherResInfo, _foreignKeysOtherResInfo, _indicesOtherResInfo);
        final TableInfo _existingOtherResInfo = TableInfo.read(_db, "other_res_info");
        if (!_infoOtherResInfo.equals(_existingOtherResInfo)) {
          throw new IllegalStateException("Migration didn't properly handle other_res_info(com.priritia.makewords.bmob.OthersResRoom).\n"
                  + " Expected:\n" + _infoOtherResInfo + "\n"
                  + " Found:\n" + _existingOtherResInfo);
        }
        // The expected unique index here is on allVersion, not on the primary key sign, which
        // mirrors the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsResVersion = new HashMap<String, TableInfo.Column>(6);
        _columnsResVersion.put("sign", new TableInfo.Column("sign", "TEXT", true, 1));
        _columnsResVersion.put("allVersion", new TableInfo.Column("allVersion", "INTEGER", true, 0));
        _columnsResVersion.put("normal", new TableInfo.Column("normal", "INTEGER", true, 0));
        _columnsResVersion.put("wordsSide", new TableInfo.Column("wordsSide", "INTEGER", true, 0));
        _columnsResVersion.put("wordSideType", new TableInfo.Column("wordSideType", "INTEGER", true, 0));
        _columnsResVersion.put("otherRes", new TableInfo.Column("otherRes", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResVersion = new HashSet<TableInfo.Index>(1);
        _indicesResVersion.add(new TableInfo.Index("index_res_version_allVersion", true, Arrays.asList("allVersion")));
        final TableInfo _infoResVersion = new TableInfo("res_version", _columnsResVersion, _foreignKeysResVersion, _indicesResVersion);
        final TableInfo _existingResVersion = TableInfo.read(_db, "res_version");
        if (!_infoResVersion.equals(_existingResVersion)) {
          throw new IllegalStateException("Migration didn't properly handle res_version(com.priritia.makewords.bmob.ResVersionRoom).\n"
                  + " Expected:\n" + _infoResVersion + "\n"
                  + " Found:\n" + _existingResVersion);
        }
      }
    }, "4be8b3dfa0041bfbb5ee08f713644c27", "cb3a0231dc24554dfe887b3cd9be88aa");
    // The helper is configured with the caller's context, database name and the callback built
    // above, then created by whichever open-helper factory the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers can react to writes only on the tables named here, so a new table must be added to
    // this list before change notifications for it can work.
    return new InvalidationTracker(this, "words_opus_info","words_opt_history","words_side_type","normal_stroke_info","words_side_info","other_res_info","res_version");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven DELETEs share one transaction. If any one throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back all of them, leaving every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `words_opus_info`");
      _db.execSQL("DELETE FROM `words_opt_history`");
      _db.execSQL("DELETE FROM `words_side_type`");
      _db.execSQL("DELETE FROM `normal_stroke_info`");
      _db.execSQL("DELETE FROM `words_side_info`");
      _db.execSQL("DELETE FROM `other_res_info`");
      _db.execSQL("DELETE FROM `res_version`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file first, so the following
      // VACUUM can shrink it. This and the VACUUM run even when the deletes were rolled back.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WordsOpusInfoDao getWordsOpusInfo() {
    // Double-checked lazy creation. The fast path returns the existing DAO without locking, and
    // the locked recheck stops two threads that both saw null from building two instances.
    if (_wordsOpusInfoDao != null) {
      return _wordsOpusInfoDao;
    } else {
      synchronized(this) {
        if(_wordsOpusInfoDao == null) {
          _wordsOpusInfoDao = new WordsOpusInfoDao_Impl(this);
        }
        return _wordsOpusInfoDao;
      }
    }
  }

  @Override
  public WordsOpusHistoryDao getWordsOpusHistory() {
    // Every getter locks on this same database object, so first calls to different getters briefly
    // wait for each other.
    if (_wordsOpusHistoryDao != null) {
      return _wordsOpusHistoryDao;
    } else {
      synchronized(this) {
        if(_wordsOpusHistoryDao == null) {
          _wordsOpusHistoryDao = new WordsOpusHistoryDao_Impl(this);
        }
        return _wordsOpusHistoryDao;
      }
    }
  }

  @Override
  public NormalStrokeDao getNormalStroke() {
    if (_normalStrokeDao != null) {
      return _normalStrokeDao;
    } else {
      synchronized(this) {
        if(_normalStrokeDao == null) {
          _normalStrokeDao = new NormalStrokeDao_Impl(this);
        }
        return _normalStrokeDao;
      }
    }
  }

  @Override
  public WordsSideDao getWordsSide() {
    if (_wordsSideDao != null) {
      return _wordsSideDao;
    } else {
      synchronized(this) {
        if(_wordsSideDao == null) {
          _wordsSideDao = new WordsSideDao_Impl(this);
        }
        return _wordsSideDao;
      }
    }
  }

  @Override
  public WordsSideTypeDao getWordsSideType() {
    if (_wordsSideTypeDao != null) {
      return _wordsSideTypeDao;
    } else {
      synchronized(this) {
        if(_wordsSideTypeDao == null) {
          _wordsSideTypeDao = new WordsSideTypeDao_Impl(this);
        }
        return _wordsSideTypeDao;
      }
    }
  }

  @Override
  public OthersResDao getOthersRes() {
    if (_othersResDao != null) {
      return _othersResDao;
    } else {
      synchronized(this) {
        if(_othersResDao == null) {
          _othersResDao = new OthersResDao_Impl(this);
        }
        return _othersResDao;
      }
    }
  }

  @Override
  public ResVersionDao getResVersionDao() {
    // Same lazy pattern. Once set, the DAO is never replaced for the life of this database object.
    if (_resVersionDao != null) {
      return _resVersionDao;
    } else {
      synchronized(this) {
        if(_resVersionDao == null) {
          _resVersionDao = new ResVersionDao_Impl(this);
        }
        return _resVersionDao;
      }
    }
  }
}
