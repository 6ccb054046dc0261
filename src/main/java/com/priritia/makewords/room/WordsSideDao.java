/*
 * Declares storage of WordsSideRoom rows in words_side_info: a replace-on-conflict insert and a
 * query returning every row that matches both a count and a wordsSideKey.
 */
package com.priritia.makewords.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.priritia.makewords.bmob.WordsSideRoom;

import java.util.List;

@Dao
public interface WordsSideDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertWordsSide(WordsSideRoom wordsSide);

    @Query("SELECT * FROM words_side_info WHERE count = :count AND wordsSideKey = :wordsSideKey")
    List<WordsSideRoom> getWordsSide(int count, String wordsSideKey);
}
