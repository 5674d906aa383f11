/*
 * Screen listing favourite films by name. initView loads all favourites and registers on EventBus;
 * each FavoriteEvent reloads the list, and findAllFavoriteLiveData redraws the adapter and toggles
 * the empty text. A tap rebuilds a Movie from the stored fields and opens its details; onDestroy
 * unregisters.
 */
package com.lorbemex.btdownload.ui.activitys.search;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityListBinding;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.notice.event.FavoriteEvent;
import com.lorbemex.btdownload.ui.adapters.TextListAdapter;
import com.lorbemex.btdownload.ui.viewmodel.FavoriteViewModel;
import com.lorbemex.btdownload.utils.Navigations;
import com.lorbemex.btmovieiter.Movie;
import com.obsarex.xbqcore.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/** The favourite films, kept current by FavoriteEvent; a tap opens one. */
@Route(path = Navigations.SEARCH_ACT_FAVORITE)
public class FavoriteActivity extends BaseActivity<ActivityListBinding, FavoriteViewModel> {
    private TextListAdapter<FavoriteInfo> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        setTitle("我的收藏");
        viewBinding.tvEmpty.setText("暂无收藏");
        adapter = new TextListAdapter<>(new ArrayList<>(), this, FavoriteInfo::getName);
        adapter.setOnItemClickListener((list, view, position) -> {
            FavoriteInfo info = adapter.getItem(position);
            // The row holds the name, detail link and image link a Movie needs, so the details
            // screen opens from the stored favourite alone.
            Navigations.goActMovieDetails(new Movie(info.getName(), info.getDetailUrl(), info.getIamgeUrl()));
        });
        viewBinding.recyclerview.setAdapter(adapter);
        EventBus.getDefault().register(this);
        viewModel.findAllFavorite();
    }

    @Subscribe
    public void onFavoriteEvent(FavoriteEvent event) {
        // Reloads the whole list, since the event carries no data about which favourite changed.
        viewModel.findAllFavorite();
    }

    @Override
    protected void initObservers() {
        viewModel.findAllFavoriteLiveData.observe(this, favorites -> {
            // Unlike the download screens, the delivered list goes to the adapter as is, without a
            // copy.
            adapter.setNewData(favorites);
            viewBinding.tvEmpty.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this EventBus would keep a reference to the destroyed activity and deliver
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
