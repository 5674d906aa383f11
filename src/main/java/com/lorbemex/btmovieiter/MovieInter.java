package com.lorbemex.btmovieiter;

import java.util.List;

/** A collector plug-in: the app loads one at login and reads films through it. */
public interface MovieInter {
    /** The site's popular films. */
    List<Movie> getFindMovie();

    /** The films whose names hold the key word. */
    List<Movie> searchMovie(String keyWord);

    /** null when the url names no film. */
    MovieDetail getMovieDetail(String url);
}
