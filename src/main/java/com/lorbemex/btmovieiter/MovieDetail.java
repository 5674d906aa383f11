/*
 * Holds a film's detail page: its info lines in the site's order and its download entries, each a
 * display name with its download url. DownUrlsAdapter labels its rows with that name.
 */
package com.lorbemex.btmovieiter;

import java.util.List;

/** A film's page: its text lines as the site gives them, and its download links. */
public class MovieDetail {
    private final List<String> infos;
    private final List<MoviceDownload> downloads;

    /**
     * Both lists are kept as passed, not copied.
     */
    public MovieDetail(List<String> infos, List<MoviceDownload> downloads) {
        this.infos = infos;
        this.downloads = downloads;
    }

    public List<String> getInfos() {
        return infos;
    }

    public List<MoviceDownload> getDownloads() {
        return downloads;
    }

    public static class MoviceDownload {
        private final String name;
        private final String downurl;

        public MoviceDownload(String name, String downurl) {
            this.name = name;
            this.downurl = downurl;
        }

        public String getName() {
            return name;
        }

        public String getDownurl() {
            return downurl;
        }
    }
}
