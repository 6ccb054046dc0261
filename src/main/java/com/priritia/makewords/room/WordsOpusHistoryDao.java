/*
 * Declares the database operations on the words_opt_history table: replace-on-conflict insert,
 * deletion of one row by tableId or of every row, a full read ordered by updatedAt ascending, and
 * a single-row lookup by relatedId.
 */
package com.priritia.makewords.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WordsOpusHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertWordsOpusHistory(WordsOpusInfoHistory history);

    @Query("DELETE FROM words_opt_history WHERE tableId = :tableId")
    void deleteWordsOpusHistory(long tableId);

    @Query("DELETE FROM words_opt_history")
    void clearHistory();

    @Query("SELECT * FROM words_opt_history ORDER BY updatedAt asc")
    List<WordsOpusInfoHistory> getWordsOpusHistoryList();


    @Query("SELECT * FROM words_opt_history WHERE relatedId = :relatedId")
    WordsOpusInfoHistory getWordsOpusHistory(long relatedId);
}
