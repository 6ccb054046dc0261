/*
 * Room entity keyed by uri, which is lateinit and so must be assigned before the row is written;
 * count defaults to 0, the other columns to null.
 */
package com.priritia.makewords.bmob

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Same columns as WordsSideRoom, kept in the words_side_type table.
 */
@Entity(tableName = "words_side_type", indices = [Index(value = ["uri"], unique = true)])
class BmobStrokeCountTypeRoom {
    @PrimaryKey
    @NonNull
    lateinit var uri: String
    var count = 0
    var remark: String? = null
    var wordsSideKey: String? = null
}
