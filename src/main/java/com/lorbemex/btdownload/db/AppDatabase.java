/*
 * Room database over the download, favourite and search-history tables, at schema version 1
 * without an exported schema; it exposes the generated DataRepository DAO.
 */
package com.lorbemex.btdownload.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.db.entity.SearchHistoryInfo;

@Database(entities = {DownloadInfo.class, FavoriteInfo.class, SearchHistoryInfo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract DataRepository dataRepository();
}
