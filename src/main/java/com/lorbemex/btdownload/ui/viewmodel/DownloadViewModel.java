/*
 * Manages download records. They are stored through DataRepository and mirrored in two in-memory
 * lists: downloadingLists holds records under 100 percent and downloadsuccessList holds those at
 * exactly 100. Whichever list changed is posted through updateDownloadLiveData. Records are
 * matched by url. updataDownlaodInfo is the event entry point: a url, an integer event type and a
 * parameter string update the matching record in downloadingLists, call into BT, persist the
 * record and repost the list. startAllDownload and findDownlaodingList replace downloadingLists
 * from the database, so they should run before events are expected. Except getMovieDetails, all
 * work runs on the DB IO executor.
 */
package com.lorbemex.btdownload.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obsarex.xbqcore.base.AppExecutors;
import com.obsarex.xbqcore.base.BaseViewModel;
import com.obsarex.xbqcore.utils.Linq;
import com.lorbemex.btdownload.BasicApp;
import com.lorbemex.btdownload.MovieInterFactory;
import com.lorbemex.btdownload.db.DataRepository;
import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btmovieiter.MovieDetail;

import java.util.ArrayList;
import java.util.List;

import org.bt.BT;

public class DownloadViewModel extends BaseViewModel {

    public final MutableLiveData<List<DownloadInfo>> updateDownloadLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> addDownloadLiveData = new MutableLiveData<>();
    public final MutableLiveData<MovieDetail> findMovieDetailsLiveData = new MutableLiveData<>();

    /**
     * This list is replaced wholesale by startAllDownload and findDownlaodingList and changed in
     * place elsewhere. The same object is posted, so observers hold the live list.
     */
    private List<DownloadInfo> downloadingLists = new ArrayList<>();

    /**
     * Stays null until findDownlaodedList runs or updataDownlaodInfo finds downloadingLists empty.
     */
    private List<DownloadInfo> downloadsuccessList;
    public final DataRepository dataRepository = BasicApp.getIntance().getDataRepository();

    public void addDownlaodInfo(String name, String url, String imageUrl) {
        // BT.xiazaiCili runs with the url as both arguments before the duplicate check, so it is
        // called even for a url that is already stored.
        AppExecutors.runDbIO(() -> {
            //添加到下载列表中
            BT.xiazaiCili(url, url);
            // Duplicates are found by url, the key that events and the record use.
            if (dataRepository.findDownloadInfoByUrl(url) == null) {
                DownloadInfo info = new DownloadInfo();
                info.setName(name);
                info.setUrl(url);
                info.setImageUrl(imageUrl);
                // true means a new record was created; false means the url was already stored.
                addDownloadLiveData.postValue(true);
                downloadingLists.add(info);
                dataRepository.addDownloadInfo(info);
            } else {
                //已存在
                addDownloadLiveData.postValue(false);
            }
        });

    }

    //删除下载任务
    public void deleteDownlaodInfo(DownloadInfo downloadInfo, boolean shanchuwenjian) {
        // Calls BT.shanchu with the caller's flag, removes the record from the in-memory list,
        // posts that list, and then deletes the database row.
        AppExecutors.runDbIO(() -> {
            //删除任务
            BT.shanchu(downloadInfo.getUrl(), shanchuwenjian);
            //删除列表和数据库记录
            downloadingLists.remove(downloadInfo);
            updateDownloadLiveData.postValue(downloadingLists);
            dataRepository.deleteDownloadInfo(downloadInfo);
        });
    }

    //删除已下载任务
    public void deleteDownlaodSeccess(DownloadInfo downloadInfo, boolean shanchuwenjian) {
        AppExecutors.runDbIO(() -> {
            BT.shanchu(downloadInfo.getUrl(), shanchuwenjian);
            downloadsuccessList.remove(downloadInfo);
            updateDownloadLiveData.postValue(downloadsuccessList);
            dataRepository.deleteDownloadInfo(downloadInfo);
        });
    }

    public void updataDownlaodInfo(String url, int downloadType, String params) {
        AppExecutors.runDbIO(() -> {
            // When nothing is downloading, the finished list is rebuilt from the database, so it
            // is current even if no download screen loaded it.
            if (downloadingLists == null || downloadingLists.size() == 0) {
                List<DownloadInfo> allDatas = dataRepository.findAllDownloadInfos();
                downloadsuccessList = Linq.of(allDatas).where(downloadInfo -> downloadInfo.getPercentage() == 100f).toList();
            }
            // Events for a url not in downloadingLists are ignored. Event types not matched below
            // are also ignored.
            DownloadInfo info = Linq.of(downloadingLists).where(downloadInfo -> downloadInfo.getUrl().equals(url)).first();
            if (info == null) {
                return;
            }
            switch (downloadType) {
                case 1:
                    //校验进度
                    info.setType(1);
                    // The parameter is parsed as a float and truncated, so "37.8" stores 37. Text
                    // that is not a number throws NumberFormatException.
                    info.setCheckPercentage(Float.valueOf(params).intValue());
                    dataRepository.updataDownloadInfo(info);
                    updateDownloadLiveData.postValue(downloadingLists);
                    break;
                case 2:
                    //刷新速度
                    //下载完成上层会调用事件9999

                    String[] s = params.split("-");
                    float percent = Float.parseFloat(s[0]);
                    String sudu = s[1].trim();
                    String xiazaidexiaoSize = s[2].trim();
                    // A percent of 0 leaves the record and the list unchanged.
                    if (percent == 0) {
                        break;
                    }
                    if (info == null) {
                        break;
                    }
                    info.setDownloadSize(xiazaidexiaoSize);
                    info.setPercentage(percent);
                    info.setSpeed(sudu);
                    info.setType(2);
                    //获取电影名字
                    info.setName(BT.mingzi(url));
                    info.setTotalSize(BT.wenjianDaxiao(url) + "");
                    dataRepository.updataDownloadInfo(info);
                    updateDownloadLiveData.postValue(downloadingLists);
                    break;
                case 9999:
                    //下载完成
                    info.setPercentage(100);
                    BT.shanchu(url, false);
                    dataRepository.updataDownloadInfo(info);
                    downloadingLists.remove(info);
                    updateDownloadLiveData.postValue(downloadingLists);
                    break;
                case 4:
                    //暂停了
                    info.setType(4);
                    info.setSpeed("0");
                    BT.zanting(url);
                    dataRepository.updataDownloadInfo(info);
                    updateDownloadLiveData.postValue(downloadingLists);
                    break;
                case 5:
                    //自动恢复了
                    BT.huifu(url);
                    info.setType(5);
                    updateDownloadLiveData.postValue(downloadingLists);
                    break;
                case 6:
                    // Type 6 calls BT.huifu, sets the type to 0 and persists the record.
                    BT.huifu(url);
                    info.setType(0);
                    dataRepository.updataDownloadInfo(info);
                    updateDownloadLiveData.postValue(downloadingLists);
                    break;
                case -1:
                    // Type -1 calls BT.zanting, sets the type to -1 and persists the record.
                    BT.zanting(url);
                    info.setType(-1);
                    dataRepository.updataDownloadInfo(info);
                    updateDownloadLiveData.postValue(downloadingLists);
                    break;

            }
        });

    }

    /**
     * Reloads the unfinished records and calls BT.xiazaiCili for each with its url twice. Nothing
     * is posted, so observers are not told about the reload.
     */
    public void startAllDownload() {
        AppExecutors.runDbIO(() -> {
            List<DownloadInfo> allDatas = dataRepository.findAllDownloadInfos();
            downloadingLists = Linq.of(allDatas).where(downloadInfo -> downloadInfo.getPercentage() < 100).toList();
            for (DownloadInfo downloadInfo : downloadingLists) {
                BT.xiazaiCili(downloadInfo.getUrl(), downloadInfo.getUrl());
            }

        });
    }

    /**
     * Reloads the unfinished records and marks each with speed "0" and type 4. The marks are made
     * in memory only, not written back, before the list is posted.
     */
    public void findDownlaodingList() {
        AppExecutors.runDbIO(() -> {
            List<DownloadInfo> allDatas = dataRepository.findAllDownloadInfos();
            downloadingLists = Linq.of(allDatas).where(downloadInfo -> downloadInfo.getPercentage() < 100).toList();
            for (DownloadInfo downloadInfo : downloadingLists) {
                downloadInfo.setSpeed("0");
                downloadInfo.setType(4);
            }
            updateDownloadLiveData.postValue(downloadingLists);

        });
    }

    /**
     * Only records at exactly 100f count as finished; anything below stays in the downloading
     * list.
     */
    public void findDownlaodedList() {
        AppExecutors.runDbIO(() -> {
            List<DownloadInfo> allDatas = dataRepository.findAllDownloadInfos();
            downloadsuccessList = Linq.of(allDatas).where(downloadInfo -> downloadInfo.getPercentage() == 100f).toList();
            updateDownloadLiveData.postValue(downloadsuccessList);
        });
    }

    /**
     * The progress flag is posted before the network call and cleared before the detail is posted.
     */
    public void getMovieDetails(String url) {
        progressDialogLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            MovieDetail movieDetail = MovieInterFactory.getMovieInter().getMovieDetail(url);
            progressDialogLiveData.postValue(false);
            findMovieDetailsLiveData.postValue(movieDetail);
        });
    }
}
