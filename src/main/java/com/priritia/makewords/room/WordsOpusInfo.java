/*
 * Room entity for one saved opus, keyed by tableId, which is both primary key and uniquely
 * indexed; Room reaches the private fields through the getter and setter pairs. opusId and
 * relatedId are separate longs, isSync is stored as an int, and createdAt and updatedAt are
 * strings. WordsOpusInfoHistory extends this class, so a field added or changed here changes both
 * tables.
 */
package com.priritia.makewords.room;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A saved opus. updatedAt holds epoch millis as a String and also names the cover file.
 */
@Entity(tableName = "words_opus_info", indices = {@Index(value = {"tableId"}, unique = true)})
public class WordsOpusInfo {
    // No autoGenerate, so the caller sets each row's key, and an unset field inserts as 0.
    @PrimaryKey
    private long tableId;
    private long opusId;
    private String strokeInfoJson;
    private long relatedId;
    private int isSync;
    private String description;
    private String createdAt;
    private String updatedAt;
    private String config;

    public long getTableId() {
        return tableId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public long getOpusId() {
        return opusId;
    }

    public void setOpusId(long opusId) {
        this.opusId = opusId;
    }

    public String getStrokeInfoJson() {
        return strokeInfoJson;
    }

    public void setStrokeInfoJson(String strokeInfoJson) {
        this.strokeInfoJson = strokeInfoJson;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
