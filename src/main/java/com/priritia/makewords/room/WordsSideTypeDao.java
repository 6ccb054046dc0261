/*
 * Declares access to the bmob_stroke_count_type table of BmobStrokeCountTypeRoom rows: a
 * replace-on-conflict insert, a query returning every row with a given count, and a lookup of a
 * single row by wordsSideKey.
 */
package com.priritia.makewords.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.priritia.makewords.bmob.BmobStrokeCountTypeRoom;

import java.util.List;

@Dao
public interface WordsSideTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertWordsSideType(BmobStrokeCountTypeRoom wordsSideType);

    @Query("SELECT * FROM bmob_stroke_count_type WHERE count = :count")
    List<BmobStrokeCountTypeRoom> getWordsSideTypeByCount(int count);

    @Query("SELECT * FROM bmob_stroke_count_type WHERE wordsSideKey = :wordsSideKey")
    BmobStrokeCountTypeRoom getWordsSideType(String wordsSideKey);
}
