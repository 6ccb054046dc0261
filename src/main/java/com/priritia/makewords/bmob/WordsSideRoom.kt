package com.priritia.makewords.bmob

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Same fields as WordsSideInfo. uri must be set before the row is inserted.
 */
@Entity(tableName = "words_side_info", indices = [Index(value = ["uri"], unique = true)])
class WordsSideRoom {
    @PrimaryKey
    @NonNull
    lateinit var uri: String
    var count = 0
    var remark: String? = null
    var wordsSideKey: String? = null
}
