/*
 * Room database over seven entity tables, with one abstract DAO getter for each data area; Room
 * generates the implementation.
 */
package com.priritia.makewords.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.priritia.makewords.bmob.BmobStrokeCountTypeRoom;
import com.priritia.makewords.bmob.NormalStrokeRoom;
import com.priritia.makewords.bmob.OthersResRoom;
import com.priritia.makewords.bmob.ResVersionRoom;
import com.priritia.makewords.bmob.WordsSideRoom;

/**
 * Any schema change to a listed entity needs the version raised from 8. With exportSchema false,
 * Room writes no schema JSON file for this database.
 */
@Database(entities = {ResVersionRoom.class
        , NormalStrokeRoom.class
        , WordsOpusInfo.class
        , WordsSideRoom.class
        , BmobStrokeCountTypeRoom.class
        , WordsOpusInfoHistory.class
        , OthersResRoom.class
}, version = 8, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    // Room implements each abstract getter, so callers get DAOs only through a built AppDataBase
    // instance.
    public abstract ResVersionDao getResVersionDao();

    public abstract NormalStrokeDao getNormalStroke();

    public abstract WordsOpusInfoDao getWordsOpusInfo();

    public abstract WordsSideDao getWordsSide();

    public abstract WordsSideTypeDao getWordsSideType();

    public abstract WordsOpusHistoryDao getWordsOpusHistory();

    public abstract OthersResDao getOthersRes();
}
