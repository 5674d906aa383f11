/*
 * Static helpers open the app's screens through ARouter: each method builds a route from one of
 * the path constants, attaches any extras under fixed key names, and calls navigation(). Every
 * method adds FLAG_ACTIVITY_SINGLE_TOP, so if the target activity already sits on top of the back
 * stack it is reused rather than stacked a second time. No state is kept between calls.
 */
package com.lorbemex.btdownload.utils;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorbemex.btmovieiter.Movie;

public class Navigations {

    /**
     * By default ARouter takes the first path segment as the route group, so these paths fall into
     * the groups search, location and act.
     */
    public static final String SEARCH_ACT_MAIN = "/search/act/main";
    public static final String SEARCH_ACT_MOVIE_DETAILS = "/search/act/movie_details";
    public static final String SEARCH_ACT_SEARCH_RESULT = "/search/act/search_result";
    public static final String SEARCH_ACT_DOWNLOAD = "/search/act/download";
    public static final String SEARCH_ACT_DOWNLOAD_HISTORY = "/search/act/download_history";

    public static final String LOCATION_ACT_LOGIN = "/location/act/login";
    public static final String LOCATION_ACT_REGISTER = "/location/act/register";

    public static final String ACT_ABOUT = "/act/about";
    public static final String ACT_WEB = "/act/web";
    public static final String ACT_PAY = "/act/pay";
    public static final String SEARCH_ACT_FAVORITE = "/search/act/favorite";
    public static final String SEARCH_ACT_PROTOCOL = "/search/act/protocol";


    public static void goActMain() {
        ARouter.getInstance()
                .build(SEARCH_ACT_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    /**
     * withObject hands the Movie to ARouter's SerializationService, so one must be registered for
     * this extra to reach the screen.
     */
    public static void goActMovieDetails(Movie movie) {
        ARouter.getInstance()
                .build(SEARCH_ACT_MOVIE_DETAILS)
                .withObject("movie", movie)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    /**
     * The search text travels as the string extra "key"; the target screen reads it under that
     * name.
     */
    public static void goActSearchResult(String key) {
        ARouter.getInstance()
                .build(SEARCH_ACT_SEARCH_RESULT)
                .withString("key", key)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();

    }

    /**
     * Takes no extras, so the download screen opens with whatever state it builds itself.
     */
    public static void goActDownload() {
        ARouter.getInstance()
                .build(SEARCH_ACT_DOWNLOAD)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    public static void goActDownloadHistory() {
        ARouter.getInstance()
                .build(SEARCH_ACT_DOWNLOAD_HISTORY)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    public static void goActAbout() {
        ARouter.getInstance()
                .build(ACT_ABOUT)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    public static void goActPay() {
        ARouter.getInstance()
                .build(ACT_PAY)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    /**
     * Title and address are sent as two separate string extras, "title" and "url", so a caller
     * changing one leaves the other untouched.
     */
    public static void goActWeb(String title, String url) {
        ARouter.getInstance()
                .build(ACT_WEB)
                .withString("title", title)
                .withString("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }


    public static void goActFavotite() {
        ARouter.getInstance()
                .build(SEARCH_ACT_FAVORITE)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }


    /**
     * Login and register routes belong to the location group rather than the search group.
     */
    public static void goActLogin() {
        ARouter.getInstance()
                .build(LOCATION_ACT_LOGIN)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }


    public static void goActRegister() {
        ARouter.getInstance()
                .build(LOCATION_ACT_REGISTER)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

}
