package com.lorbemex.btdownload.notice.event;

/** Posted when a favourite is added or removed. */
public class FavoriteEvent {
}
