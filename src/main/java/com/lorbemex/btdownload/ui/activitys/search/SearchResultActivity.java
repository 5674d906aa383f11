/*
 * Screen that searches through MainViewModel for the keyword passed in and lists the films found
 * by name. initView sets the title and adapter and starts the search. The observers show a
 * progress dialog while the view model asks for one, then fill the list and show the empty text
 * when nothing came back. A tap opens the chosen film's details.
 */
package com.lorbemex.btdownload.ui.activitys.search;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityListBinding;
import com.lorbemex.btdownload.ui.adapters.TextListAdapter;
import com.lorbemex.btdownload.ui.viewmodel.MainViewModel;
import com.lorbemex.btdownload.utils.Navigations;
import com.lorbemex.btmovieiter.Movie;
import com.obsarex.xbqcore.base.BaseActivity;

import java.util.ArrayList;

/** The plug-in's films for the "key" extra; a tap opens one. */
@Route(path = Navigations.SEARCH_ACT_SEARCH_RESULT)
public class SearchResultActivity extends BaseActivity<ActivityListBinding, MainViewModel> {
    private TextListAdapter<Movie> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        // A missing extra gives null, which the title shows as "null" and which the search
        // receives unchanged.
        String key = getIntent().getStringExtra("key");
        setTitle("搜索：" + key);
        viewBinding.tvEmpty.setText("没有找到相关资源");
        adapter = new TextListAdapter<>(new ArrayList<>(), this, Movie::getName);
        adapter.setOnItemClickListener((list, view, position) -> Navigations.goActMovieDetails(adapter.getItem(position)));
        viewBinding.recyclerview.setAdapter(adapter);
        viewModel.searchMovie(key);
    }

    @Override
    protected void initObservers() {
        // The view model drives the dialog: true shows it and false hides it, so it must send
        // false once the search ends.
        viewModel.progressDialogLiveData.observe(this, show -> {
            if (show) showProgressDialog();
            else hideProgressDialog();
        });
        viewModel.searchMovielistLiveData.observe(this, movies -> {
            adapter.setNewData(movies);
            // The empty text is shown exactly when the search returned no films.
            viewBinding.tvEmpty.setVisibility(movies.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
