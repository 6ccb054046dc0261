/*
 * Declares the three database operations on normal_stroke_info: an insert that replaces any row
 * with the same uri, a lookup of all rows of one type, and a lookup of a single row by uri.
 */
package com.priritia.makewords.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.priritia.makewords.bmob.NormalStrokeRoom;

import java.util.List;

@Dao
public interface NormalStrokeDao {


    /**
     * With REPLACE, inserting an existing uri deletes the old row and writes the new one. The
     * returned long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertNormalStroke(NormalStrokeRoom normalStrokeRoom);

    @Query("SELECT * FROM normal_stroke_info WHERE type = :type")
    List<NormalStrokeRoom> getNormalStrokeByType(int type);

    @Query("SELECT * FROM normal_stroke_info WHERE uri = :uri")
    NormalStrokeRoom getNormalStroke(String uri);
}
