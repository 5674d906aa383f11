package com.lorbemex.btdownload.notice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorbemex.btdownload.notice.event.DownloadEvent;

import org.bt.BT;
import org.greenrobot.eventbus.EventBus;

/** Keeps the torrent engine's events flowing: each one is posted on EventBus as a DownloadEvent. */
public class DownloadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        BT.setListener((url, type, params) -> EventBus.getDefault().post(new DownloadEvent(url, type, params)));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
