/*
 * Room DAO over the three tables: reads return whole lists or a single row, and writes insert,
 * update or delete by entity. Inserts replace any row with the same primary key (the link for
 * downloads, the name for favourites and keywords), so storing one twice keeps a single row.
 */
package com.lorbemex.btdownload.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.db.entity.SearchHistoryInfo;

import java.util.List;

/** The app's stored data. Blocking calls: run them on AppExecutors.runDbIO. */
@Dao
public interface DataRepository {
    @Query("SELECT * FROM DownloadInfo")
    List<DownloadInfo> findAllDownloadInfos();

    /**
     * Returns null when no task has this link.
     */
    @Query("SELECT * FROM DownloadInfo WHERE url = :url LIMIT 1")
    DownloadInfo findDownloadInfoByUrl(String url);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addDownloadInfo(DownloadInfo info);

    /**
     * Update and delete match rows by primary key; an entity whose key is not stored changes
     * nothing.
     */
    @Update
    void updataDownloadInfo(DownloadInfo info);

    @Delete
    void deleteDownloadInfo(DownloadInfo info);

    /** Oldest first: a keyword stored again counts as new. */
    @Query("SELECT * FROM SearchHistoryInfo ORDER BY rowid")
    List<SearchHistoryInfo> findSearchHistoryInfos();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addSearchHistoryInfo(SearchHistoryInfo info);

    /**
     * Clears every stored keyword in one statement.
     */
    @Query("DELETE FROM SearchHistoryInfo")
    void deleteAllSearchHistoryInfos();

    @Query("SELECT * FROM FavoriteInfo")
    List<FavoriteInfo> findAllFavorite();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addFavorite(FavoriteInfo info);

    @Delete
    void deleteFavorite(FavoriteInfo info);
}
