/*
 * Backs the search screens. Popular and search movie lists are fetched through MovieInterFactory's
 * MovieInter on the network executor, wrapped by progressDialogLiveData. Search history is read,
 * added and cleared through DataRepository on the DB IO executor. Each result goes to its own
 * LiveData, which SearchFragment observes.
 */
package com.lorbemex.btdownload.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obsarex.xbqcore.base.AppExecutors;
import com.obsarex.xbqcore.base.BaseViewModel;
import com.lorbemex.btdownload.BasicApp;
import com.lorbemex.btdownload.MovieInterFactory;
import com.lorbemex.btdownload.db.DataRepository;
import com.lorbemex.btdownload.db.entity.SearchHistoryInfo;
import com.lorbemex.btmovieiter.Movie;
import com.lorbemex.btmovieiter.MovieInter;

import java.util.Collections;
import java.util.List;

public class MainViewModel extends BaseViewModel {

    public final MutableLiveData<List<Movie>> findMovielistLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<Movie>> searchMovielistLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<SearchHistoryInfo>> findHistorylistLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> addHistorylistLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deleteHistorylistLiveData = new MutableLiveData<>();
    public final DataRepository dataRepository = BasicApp.getIntance().getDataRepository();

    public void getFindList() {
        progressDialogLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            MovieInter movieInter = MovieInterFactory.getMovieInter();
            // Without a MovieInter, the progress flag is cleared and no list is posted.
            if (movieInter == null) {
                progressDialogLiveData.postValue(false);
                return;
            }
            List<Movie> findMovies = movieInter.getFindMovie();
            progressDialogLiveData.postValue(false);
            findMovielistLiveData.postValue(findMovies);
        });
    }

    public void searchMovie(String keyWord) {
        progressDialogLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            List<Movie> movies = MovieInterFactory.getMovieInter().searchMovie(keyWord);
            progressDialogLiveData.postValue(false);
            searchMovielistLiveData.postValue(movies);
        });
    }

    public void findAllSearchHistory() {
        AppExecutors.runDbIO(() -> {
            List<SearchHistoryInfo> searchHistoryInfos = dataRepository.findSearchHistoryInfos();
            // Reverses the repository's list in place before posting it; SearchFragment shows the
            // names in this order.
            Collections.reverse(searchHistoryInfos);
            findHistorylistLiveData.postValue(searchHistoryInfos);
        });
    }

    public void addSearchHistory(String keyWord) {
        AppExecutors.runDbIO(() -> {
            // A row is added on every call, repeats included; SearchFragment's observer skips
            // terms it already shows.
            SearchHistoryInfo info = new SearchHistoryInfo();
            info.setName(keyWord);
            dataRepository.addSearchHistoryInfo(info);
            addHistorylistLiveData.postValue(keyWord);
        });
    }

    public void deleteAllSearchHistory() {
        AppExecutors.runDbIO(() -> {
            // The database rows are deleted before true is posted, so the observer clears the
            // labels only after the rows are gone.
            dataRepository.deleteAllSearchHistoryInfos();
            deleteHistorylistLiveData.postValue(true);
        });
    }
}
