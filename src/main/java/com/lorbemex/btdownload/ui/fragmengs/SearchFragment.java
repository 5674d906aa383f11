/*
 * Shows a search box with two groups of labels: saved search history and a random sample of
 * popular movie names. initView wires the clicks and asks MainViewModel to load the history from
 * the database and the popular list from the network. The observers in initObservers fill the
 * lists when the LiveData values arrive. historyList and popularList back the label views, while
 * allPopularList keeps the whole popular list so it can be sampled again without another fetch. A
 * typed search passes a paid-feature and free-trial gate before the result screen opens.
 */
package com.lorbemex.btdownload.ui.fragmengs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.obsarex.xbqcore.base.BaseFragment;
import com.obsarex.xbqcore.constants.FeatureEnum;
import com.obsarex.xbqcore.utils.CacheUtils;
import com.obsarex.xbqcore.utils.ToastUtils;
import com.lorbemex.btdownload.AppConfig;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.FragmentSearchBinding;
import com.lorbemex.btdownload.db.entity.SearchHistoryInfo;
import com.lorbemex.btdownload.ui.viewmodel.MainViewModel;
import com.lorbemex.btdownload.utils.FreeTrialsUtils;
import com.lorbemex.btdownload.utils.Navigations;
import com.lorbemex.btdownload.utils.RandomListUtils;
import com.lorbemex.btmovieiter.Movie;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment<FragmentSearchBinding, MainViewModel> {

    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values in the arguments Bundle, so they survive when the system recreates the
     * fragment; onCreate reads them back.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The label views get these same list objects. Observers change them in place and then call
     * setLabels again. historyList keeps new terms at the front.
     */
    private List<String> historyList;
    private List<String> popularList;

    /**
     * Stays null until the first popular list arrives; refreshPopular returns early until then.
     */
    private List<Movie> allPopularList;

    @Override
    protected void initView() {
        historyList = new ArrayList<>();
        popularList = new ArrayList<>();
        viewBinding.ivDeleteHistory.setOnClickListener(this::deleteHistory);
        viewBinding.ivRefreshPopular.setOnClickListener(this::refreshPopular);
        viewBinding.ivSearch.setOnClickListener(v -> search());
        // Only the keyboard's search action triggers a search. Returning false leaves the editor's
        // default handling of the action in place.
        viewBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
        // Tapping a history label opens results directly, without the trial gate in search() and
        // without recording the term again.
        viewBinding.slHistory.setOnLabelClickListener((position, view, data) -> {
            Navigations.goActSearchResult((String) data);
        });
        // Tapping a popular label records the term in history first, which reaches the
        // addHistorylistLiveData observer, and then opens the results.
        viewBinding.slPopular.setOnLabelClickListener((position, view, data) -> {
            viewModel.addSearchHistory((String) data);
            Navigations.goActSearchResult((String) data);
        });
        viewModel.findAllSearchHistory();
        viewModel.getFindList();


    }

    @Override
    protected void initObservers() {
        //loading
        viewModel.progressDialogLiveData.observe(this, show -> {
            if (show) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        //popular list
        viewModel.findMovielistLiveData.observe(this, movies -> {
            // Keeps the full list, then shows a fresh sample of it right away.
            allPopularList = movies;
            refreshPopular(null);
        });
        //search history
        viewModel.findHistorylistLiveData.observe(this, searchHistoryInfos -> {
            // An empty result hides the whole history section. Otherwise the names are appended in
            // the order received, which MainViewModel has already reversed.
            if (searchHistoryInfos.size() != 0) {
                for (SearchHistoryInfo searchHistoryInfo : searchHistoryInfos) {
                    historyList.add(searchHistoryInfo.getName());
                }
                viewBinding.llHistory.setVisibility(View.VISIBLE);
                viewBinding.slHistory.setLabels(historyList);
            } else {
                viewBinding.llHistory.setVisibility(View.GONE);
            }
        });
        //add history
        viewModel.addHistorylistLiveData.observe(this, (data) -> {
            // The contains check keeps one label per term; a new term goes to index 0, so the
            // newest search shows first.
            if (!historyList.contains(data)) {
                historyList.add(0, data);
                viewBinding.llHistory.setVisibility(View.VISIBLE);
                viewBinding.slHistory.setLabels(historyList);
            }
        });


        //删除全部搜索记录
        viewModel.deleteHistorylistLiveData.observe(this, (b) -> {
            // Clears the shared list and passes it to setLabels, so the label view holds no stale
            // entries while hidden.
            historyList.clear();
            viewBinding.llHistory.setVisibility(View.GONE);
            viewBinding.slHistory.setLabels(historyList);
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * The View parameter is ignored, which lets the observer call this with null. Each call asks
     * RandomListUtils for a random pick of 10 movies and replaces the popular labels with their
     * names.
     */
    private void refreshPopular(View view) {
        if (allPopularList == null || allPopularList.size() == 0) {
            return;
        }
        viewModel.progressDialogLiveData.postValue(true);
        List<Movie> findMovies = RandomListUtils.getRandomList(allPopularList, 10);
        popularList.clear();
        for (Movie findMovie : findMovies) {
            popularList.add(findMovie.getName());
        }
        viewModel.progressDialogLiveData.postValue(false);
        viewBinding.slPopular.setLabels(popularList);
    }

    private void deleteHistory(View view) {
        viewModel.deleteAllSearchHistory();
    }

    /**
     * An empty keyword shows a toast and stops. search() itself never adds the keyword to history.
     */
    private void search() {
        String keyWord = viewBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showToast("请输入搜索关键字");
            return;
        }
        //收费模式下未购买搜索功能
        if (AppConfig.isToll() && !CacheUtils.canUse(FeatureEnum.BTSEARCH)) {
            // Example: with 3 free trials and a stored count of 2, the count rises to 3 and the
            // results open. The next search finds 3 < 3 false and opens the pay screen. With 0
            // free trials the pay screen always opens.
            int freeTrails = FreeTrialsUtils.getFreeTrials();
            int userTrialsCount = FreeTrialsUtils.getUserTrialCount("search");
            if (freeTrails > 0) {
                //普通用户试用次数
                if (userTrialsCount < freeTrails) {
                    //未用完试用次数
                    FreeTrialsUtils.increaseUserTrialCount("search");
                    Navigations.goActSearchResult(keyWord);
                } else {
                    Navigations.goActPay();
                }
            } else {
                //无试用次数
                Navigations.goActPay();
            }
        }else{
            Navigations.goActSearchResult(keyWord);
        }

    }

}
