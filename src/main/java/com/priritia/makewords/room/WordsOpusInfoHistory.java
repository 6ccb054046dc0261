package com.priritia.makewords.room;

import androidx.room.Entity;
import androidx.room.Index;

/**
 * One snapshot of the edit history, with the same columns as WordsOpusInfo.
 */
@Entity(tableName = "words_opt_history", indices = {@Index(value = {"tableId"}, unique = true)})
public class WordsOpusInfoHistory extends WordsOpusInfo {
}
