package com.lorbemex.btdownload.notice.event;

/** One event of the torrent engine about the task of url: its code and parameters. */
public class DownloadEvent {
    public final String url;
    public final int type;
    public final String params;

    public DownloadEvent(String url, int type, String params) {
        this.url = url;
        this.type = type;
        this.params = params;
    }
}
