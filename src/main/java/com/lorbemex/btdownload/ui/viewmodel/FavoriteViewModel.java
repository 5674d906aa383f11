/*
 * Runs favourite queries and changes on the single database executor and posts each result to its
 * own LiveData for the screen. That executor runs one task at a time, so an add or delete queued
 * before findAllFavorite finishes first, and the list that is read includes it.
 */
package com.lorbemex.btdownload.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.lorbemex.btdownload.BasicApp;
import com.lorbemex.btdownload.db.DataRepository;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.obsarex.xbqcore.base.AppExecutors;
import com.obsarex.xbqcore.base.BaseViewModel;

import java.util.List;

public class FavoriteViewModel extends BaseViewModel {

    public final MutableLiveData<List<FavoriteInfo>> findAllFavoriteLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> addFavoriteLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deleteFavoriteLiveData = new MutableLiveData<>();
    private final DataRepository dataRepository = BasicApp.getIntance().getDataRepository();

    public void findAllFavorite() {
        // postValue is needed because this runs off the main thread. If several values are posted
        // before the main thread runs, observers see only the last.
        AppExecutors.runDbIO(() -> findAllFavoriteLiveData.postValue(dataRepository.findAllFavorite()));
    }

    public void addFavorite(FavoriteInfo info) {
        AppExecutors.runDbIO(() -> {
            dataRepository.addFavorite(info);
            // true is posted only after the repository call returns. If the call throws, nothing
            // is posted.
            addFavoriteLiveData.postValue(true);
        });
    }

    public void deleteFavorite(FavoriteInfo info) {
        AppExecutors.runDbIO(() -> {
            dataRepository.deleteFavorite(info);
            deleteFavoriteLiveData.postValue(true);
        });
    }
}
