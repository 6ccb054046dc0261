package com.priritia.makewords.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Any change to these entities' columns needs the version raised above 8 with a matching
 * migration; exportSchema is false, so no schema history is written.
 */
@Database(entities = {ResVersionEntity.class
        , NormalStrokeEntity.class
        , WordsOpusInfoEntity.class
        , WordsSideEntity.class
        , WordsSideTypeEntity.class
        , WordsOpusHistoryEntity.class
        , OthersResEntity.class
}, version = 8, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    public abstract ResVersionDao getResVersionDao();

    public abstract NormalStrokeDao getNormalStroke();

    public abstract WordsOpusInfoDao getWordsOpusInfo();

    public abstract WordsSideDao getWordsSide();

    public abstract WordsSideTypeDao getWordsSideType();

    public abstract WordsOpusHistoryDao getWordsOpusHistory();

    public abstract OthersResDao getOthersRes();
}
