/*
 * Room row for a favourite film: its name as primary key, plus poster and detail-page links,
 * enough for FavoriteActivity to rebuild a Movie and open its details.
 */
package com.lorbemex.btdownload.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A favourite film; two are the same favourite when their names are. */
@Entity
public class FavoriteInfo {
    @PrimaryKey
    @NonNull
    private String name = "";
    private String iamgeUrl;
    private String detailUrl;

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public String getIamgeUrl() {
        return iamgeUrl;
    }

    public void setIamgeUrl(String iamgeUrl) {
        this.iamgeUrl = iamgeUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by name only, matching the primary key, so favourites with different image or
        // detail links are still equal; hashCode follows the same name.
        return o instanceof FavoriteInfo && name.equals(((FavoriteInfo) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
