/*
 * Room row for one searched keyword, with the keyword itself as primary key, so storing it again
 * replaces the row instead of adding a duplicate.
 */
package com.lorbemex.btdownload.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A searched keyword, stored once. */
@Entity
public class SearchHistoryInfo {
    @PrimaryKey
    @NonNull
    private String name = "";

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }
}
