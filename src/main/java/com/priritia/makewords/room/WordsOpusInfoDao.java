/*
 * Declares the operations on the words_opus_info table: replace-on-conflict insert, a bulk update
 * that returns a changed-row count, delete and single lookup by tableId, and a full read ordered
 * by updatedAt descending.
 */
package com.priritia.makewords.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WordsOpusInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertWordsOpusInfo(WordsOpusInfo wordsOpusInfo);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateWordsOpusInfo(WordsOpusInfo... wordsOpusInfos);

    @Query("DELETE FROM words_opus_info WHERE tableId = :tableId")
    void deleteWordsOpus(long tableId);

    @Query("SELECT * FROM words_opus_info ORDER BY updatedAt desc")
    List<WordsOpusInfo> getWordsOpusList();


    @Query("SELECT * FROM words_opus_info WHERE tableId = :tableId")
    WordsOpusInfo getWordsOpus(long tableId);
}
