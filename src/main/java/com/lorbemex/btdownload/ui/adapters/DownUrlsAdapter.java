/*
 * Shows a film's download links in a one-row-per-item text list, labelling each row with the
 * link's name through TextListAdapter's text function.
 */
package com.lorbemex.btdownload.ui.adapters;

import android.content.Context;

import com.lorbemex.btmovieiter.MovieDetail;

import java.util.List;

/** A film's download links, by name. */
public class DownUrlsAdapter extends TextListAdapter<MovieDetail.MoviceDownload> {
    public DownUrlsAdapter(List<MovieDetail.MoviceDownload> list, Context context) {
        super(list, context, MovieDetail.MoviceDownload::getName);
    }
}
