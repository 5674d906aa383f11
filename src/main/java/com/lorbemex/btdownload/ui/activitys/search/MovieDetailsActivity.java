/*
 * Shows one searched movie and lets the user download or favorite it. The `Movie` arrives through
 * the "movie" extra, and its detail URL is passed to `DownloadViewModel.getMovieDetails`. The
 * details observer fills the poster, credits, introduction and the download list. Tapping a
 * download stores it in `download`, asks for storage permission, then applies the paid-trial gate
 * before offering a choice of downloader. The options menu toggles the favorite through
 * `FavoriteViewModel`, and both add and delete post a `FavoriteEvent` on EventBus.
 */
package com.lorbemex.btdownload.ui.activitys.search;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.obsarex.xbqcore.base.BaseActivity;
import com.obsarex.xbqcore.constants.FeatureEnum;
import com.obsarex.xbqcore.customize.dialog.DialogFragmentHelper;
import com.obsarex.xbqcore.utils.CacheUtils;
import com.obsarex.xbqcore.utils.ToastUtils;
import com.lorbemex.btdownload.AppConfig;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityMovieDetailsBinding;
import com.lorbemex.btdownload.db.entity.FavoriteInfo;
import com.lorbemex.btdownload.notice.event.FavoriteEvent;
import com.lorbemex.btdownload.ui.adapters.DownUrlsAdapter;
import com.lorbemex.btdownload.ui.viewmodel.DownloadViewModel;
import com.lorbemex.btdownload.ui.viewmodel.FavoriteViewModel;
import com.lorbemex.btdownload.utils.FreeTrialsUtils;
import com.lorbemex.btdownload.utils.Navigations;
import com.lorbemex.btmovieiter.Movie;
import com.lorbemex.btmovieiter.MovieDetail;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = Navigations.SEARCH_ACT_MOVIE_DETAILS)
public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding, DownloadViewModel> {

  /**
   * Null here means the page shows the shield prompt instead of content.
   */
  @Autowired(name = "movie") Movie movie;
  private DownUrlsAdapter adapter;
  /**
   * The same list instance is given to the adapter and later to `setNewData`, so the adapter and
   * `download` lookups see the same entries.
   */
  private List<MovieDetail.MoviceDownload> list;
  private Menu menu;
  /**
   * Becomes true from the loaded favorites or a menu toggle, and decides the favorite menu title.
   */
  private boolean isFavorite = false;
  private FavoriteViewModel favoriteViewModel;
  private String[] permissions;
  /**
   * Holds the entry last tapped; the permission callback and the downloader dialog read it later,
   * so it must be set before `showApplyPermissions`.
   */
  private MovieDetail.MoviceDownload download;
  /**
   * These labels must match the switch cases in `showSelectDownloadDialog` character for
   * character.
   */
  private List<String> downList = new ArrayList<>();

  @Override protected int getLayoutId() {
    return R.layout.activity_movie_details;
  }

  @Override protected void initView() {
    setTitle("资源详情");
    // initObservers needs it on every path, the shield prompt's too.
    favoriteViewModel = new FavoriteViewModel();
    //数据为空,退出
    if (null == movie) {
      exitActivity();
      return;
    }
    permissions = new String[] {
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };
    String detailUrl = movie.getDetailUrl();
    //地址非法,退出
    if (TextUtils.isEmpty(detailUrl)) {
      exitActivity();
      return;
    }
    list = new ArrayList<>();
    adapter = new DownUrlsAdapter(list, this);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    viewBinding.recyclerview.setAdapter(adapter);
    viewBinding.recyclerview.setLayoutManager(manager);
    // The lambda parameter `adapter` shadows the field; `position` indexes `list`.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      download = list.get(position);
      showApplyPermissions();
    });
    // Both calls only start loading; results come back through the observers registered in
    // `initObservers`.
    favoriteViewModel.findAllFavorite();
    viewModel.getMovieDetails(detailUrl);
    downList.add("迅雷下载");
    downList.add("本软件下载");
  }

  //引导用户申请权限
  private void showApplyPermissions() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("温馨提示");
    builder.setMessage("使用本软件下载功能需要申请存储权限，用来存储下载的文件，请您开启存储权限");
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // Only the confirm button goes on to the system permission request; cancel just closes the
        // dialog.
        initPermissions(permissions);
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
      }
    });
    builder.create().show();
  }

  private void initPermissions(String... permissions) {
    RxPermissions rxPermissions = new RxPermissions(this);
    // RxPermissions emits true only when every requested permission is granted, and only then is
    // the stored `download` used.
    rxPermissions.request(permissions).subscribe(aBoolean -> {
      if (aBoolean) {
        downloadMovie(download);
      } else {
        ToastUtils.showToast("请先开启软件存储权限");
      }
    });
  }

  @Override protected void initObservers() {

    // The parameter `movie` is a `MovieDetail` and shadows the field, hence `this.movie` for the
    // image and name.
    viewModel.findMovieDetailsLiveData.observe(this, movie -> {
      if (movie == null) {
        exitActivity();
        return;
      }
      List<String> moviceInfo = movie.getInfos();
      if (null == moviceInfo || moviceInfo.size() == 0) {
        exitActivity();
        return;
      }
      // `isInfo` keeps only the first credits line. Runs of ◎ become a single newline each, e.g.
      // "◎导演 A◎◎编剧 B" turns into "\n导演 A\n编剧 B".
      boolean isInfo = true;
      Glide.with(this).load(this.movie.getImageUrl()).error(R.drawable.ic_ui2_load_error_black).into(viewBinding.ivMovieIcon);
      int size = moviceInfo.size();
      for (int i = 0; i < size; i++) {
        String s = moviceInfo.get(i);
        s = s.trim();
        if (s.contains("片长") || s.contains("片　　长") || s.contains("导演") || s.contains("编剧")) {
          if (isInfo) {
            s = s.replaceAll("[◎]+", "\n");
            viewBinding.tvInfo.setText(s);
            viewBinding.tvMovieName.setText(this.movie.getName());
            isInfo = false;
          }
        } else if (s.contains("简介") || s.contains("简　　介")) {
          // A line over 10 characters is taken as the introduction itself. A shorter one is
          // treated as a heading and the following line is used, if one exists. A later match
          // overwrites an earlier one.
          if (s.length() > 10) {
            viewBinding.tvIntroduction.setText(s);
          } else {
            if ((i + 1) < size) {
              String introduction = moviceInfo.get(i + 1);
              introduction = introduction.trim();
              viewBinding.tvIntroduction.setText(introduction);
            }
          }
        }
      }
      if (TextUtils.isEmpty(viewBinding.tvIntroduction.getText().toString())) viewBinding.tvIntroduction.setText("暂无简介");
      // Null or empty downloads show the prompt instead of the list.
      if (null == movie.getDownloads() || movie.getDownloads().size() == 0) {
        viewBinding.tvDownloadPrompt.setVisibility(View.VISIBLE);
      } else {
        list.addAll(movie.getDownloads());
        adapter.setNewData(list);
        viewBinding.tvDownloadPrompt.setVisibility(View.GONE);
      }
    });

    viewModel.addDownloadLiveData.observe(this, aBoolean -> {
      if (!aBoolean) {
        ToastUtils.showToast("任务已加入下载队列，可到下载管理查看");
      } else {
        ToastUtils.showToast("任务加入下载队列，可到下载管理查看");
      }
    });

    viewModel.progressDialogLiveData.observe(this, aBoolean -> {
      if (aBoolean) showProgressDialog();
      else hideProgressDialog();
    });

    // The probe sets only the name, so the match depends on `FavoriteInfo`'s equals.
    // `invalidateOptionsMenu` makes `onCreateOptionsMenu` run again and apply the new title.
    favoriteViewModel.findAllFavoriteLiveData.observe(this, favoriteInfos -> {
      if (favoriteInfos.size() != 0) {
        FavoriteInfo favoriteInfo = new FavoriteInfo();
        favoriteInfo.setName(movie.getName());
        if (favoriteInfos.contains(favoriteInfo)) {
          isFavorite = true;
          invalidateOptionsMenu();
        }
      }
    });

    favoriteViewModel.addFavoriteLiveData.observe(this, aBoolean -> {
      // Posted so other EventBus subscribers can reload favorites.
      EventBus.getDefault().post(new FavoriteEvent());
      ToastUtils.showToast("收藏成功");
    });
    favoriteViewModel.deleteFavoriteLiveData.observe(this, aBoolean -> {
      EventBus.getDefault().post(new FavoriteEvent());
      ToastUtils.showToast("取消收藏成功");
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.movice_menu, menu);
    // Kept because `updataFavoriteMenu` retitles the item through this reference.
    this.menu = menu;
    updataFavoriteMenu();
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.toolbar_download:
        Navigations.goActDownload();
        break;
      case R.id.toolbar_favorite:
        favorite();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private void favorite() {
    if (null == movie) return;
    FavoriteInfo favoriteInfo = new FavoriteInfo();
    favoriteInfo.setName(movie.getName());
    favoriteInfo.setIamgeUrl(movie.getImageUrl());
    favoriteInfo.setDetailUrl(movie.getDetailUrl());
    // The flag is flipped right after the request, without waiting for the LiveData result.
    if (isFavorite) {
      favoriteViewModel.deleteFavorite(favoriteInfo);
    } else {
      favoriteViewModel.addFavorite(favoriteInfo);
    }
    isFavorite = !isFavorite;
    updataFavoriteMenu();
  }

  private void updataFavoriteMenu() {
    if (isFavorite) {
      menu.findItem(R.id.toolbar_favorite).setTitle("取消收藏");
    } else {
      menu.findItem(R.id.toolbar_favorite).setTitle("收藏");
    }
  }

  @Override public void onResume() {
    super.onResume();

  }

  /**
   * 下载资源
   *
   * @param movieDownload
   */
  public void downloadMovie(MovieDetail.MoviceDownload movieDownload) {
    // An empty URL stops here, before any trial is counted.
    if (TextUtils.isEmpty(movieDownload.getDownurl())) {
      ToastUtils.showToast("下载链接解析失败");
      return;
    }
    //收费版
    if (AppConfig.isToll() && !CacheUtils.canUse(FeatureEnum.BTSEARCH)) {
      int maxCount = FreeTrialsUtils.getFreeTrials();
      int current = FreeTrialsUtils.getUserTrialCount("download");
      if (maxCount > 0) {
        if (current < maxCount) {
          FreeTrialsUtils.increaseUserTrialCount("download");
          showSelectDownloadDialog();
        } else {
          Navigations.goActPay();
        }
      } else {
        Navigations.goActPay();
      }
    } else {//免费开启
      showSelectDownloadDialog();
    }
  }

  /**
   * 选择下载器
   */
  private void showSelectDownloadDialog() {
    // The callback receives the chosen label and compares it with the `downList` entries.
    DialogFragmentHelper.showSingleSelectDialog(this, "请选择下载器", downList, s -> {
      switch (s) {
        case "迅雷下载":
          xunleidownload();
          break;
        case "本软件下载":
          // Queues the name, URL and poster; the outcome is reported through
          // `addDownloadLiveData`.
          viewModel.addDownlaodInfo(download.getName(), download.getDownurl(), movie.getImageUrl());
          break;
      }
    });
  }

  private void xunleidownload() {
    try {
      String url = download.getDownurl();
      // `ACTION_VIEW` hands the link to whichever app handles it. If none does, `startActivity`
      // throws and the catch shows the toast.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      intent.addCategory("android.intent.category.DEFAULT");
      startActivity(intent);
    } catch (Exception e) {
      Toast.makeText(this, "没有安装迅雷", Toast.LENGTH_LONG).show();
    }
  }

  public void exitActivity() {
    // The activity is not finished; the content is hidden and the shield prompt shown in its
    // place.
    viewBinding.container.setVisibility(View.GONE);
    viewBinding.tvSheildPrompt.setVisibility(View.VISIBLE);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

  }


}
