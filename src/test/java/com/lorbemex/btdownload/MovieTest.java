/*
 * Exercises the film screens with dave logged in: search results, film details, downloads through
 * this app or another, the free-trial limit before payment, and favourites. The helpers start
 * screens through Navigations, open them with Host.open, and tap list rows or dialog items
 * followed by an idle. The download tests also let real time pass with Thread.sleep so that the
 * background download threads can make progress before idle delivers their updates.
 */
package com.lorbemex.btdownload;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbemex.btdownload.notice.service.DownloadService;
import com.lorbemex.btdownload.ui.activitys.PayActivity;
import com.lorbemex.btdownload.ui.activitys.search.DownloadActivity;
import com.lorbemex.btdownload.ui.activitys.search.DownloadHistoryActivity;
import com.lorbemex.btdownload.ui.activitys.search.FavoriteActivity;
import com.lorbemex.btdownload.ui.activitys.search.MovieDetailsActivity;
import com.lorbemex.btdownload.ui.activitys.search.SearchResultActivity;
import com.lorbemex.btdownload.utils.Navigations;
import com.lorbemex.btmovieiter.Movie;
import com.obsarex.xbqcore.base.AppExecutors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MovieTest extends Host {

    @Before
    public void logIn() {
        login("dave", "pw");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * findViewByPosition returns null when no view is laid out at that position, which the
     * download test uses to see that a row has gone.
     */
    private static View row(View list, int position) {
        return ((RecyclerView) list).getLayoutManager().findViewByPosition(position);
    }

    private static void tapRow(View list, int position) {
        row(list, position).performClick();
        idle();
    }

    /**
     * The detail page URL is built from id, so each id selects one film page on the local API
     * server.
     */
    private static MovieDetailsActivity details(String name, int id) {
        Navigations.goActMovieDetails(new Movie(name, "https://movie.example/html/" + id + ".html", ""));
        return open(MovieDetailsActivity.class);
    }

    /** Taps a download link and agrees to the storage prompt; the permissions are granted unless refused. */
    private static void download(MovieDetailsActivity details, int link, boolean refused) {
        // When the permissions are granted first, the permission request answers at once; when
        // they are refused, the request goes to the system and the test has to answer it.
        if (!refused) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tapRow(details.findViewById(R.id.recyclerview), link);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a downloader in the chooser: 0 the other app, 1 this one. */
    private static void choose(int downloader) {
        // Items are taken from the list of the latest dialog, so this works for any dialog that
        // shows a list, not only the downloader chooser.
        tapRow(ShadowDialog.getLatestDialog().findViewById(android.R.id.list), downloader);
    }

    @Test
    public void searchListsMatchesAndOpensDetails() {
        Navigations.goActSearchResult("没有这部");
        // A key with no match must show the empty view.
        assertEquals(View.VISIBLE, open(SearchResultActivity.class).findViewById(R.id.tv_empty).getVisibility());
        Navigations.goActSearchResult("灯塔");
        tapRow(open(SearchResultActivity.class).findViewById(R.id.recyclerview), 0);
        MovieDetailsActivity details = open(MovieDetailsActivity.class);
        assertEquals("海上灯塔", text(details.findViewById(R.id.tv_movie_name)));
        // The info text begins with a newline, and each line pairs a label with its value.
        assertEquals("\n片　　长　96分钟\n导　　演　吴川\n编　　剧　吴川", text(details.findViewById(R.id.tv_info)));
        assertTrue(text(details.findViewById(R.id.tv_introduction)).startsWith("　　守塔人"));
        // The film has exactly one download link.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void filmWithoutInfoOrUrlShowsShieldPrompt() {
        // Film 1004 has no info and must show the shield prompt; a film with an empty URL must
        // show it too.
        assertEquals(View.VISIBLE, details("无名之地", 1004).findViewById(R.id.tv_sheild_prompt).getVisibility());
        Navigations.goActMovieDetails(new Movie("x", "", ""));
        assertEquals(View.VISIBLE, open(MovieDetailsActivity.class).findViewById(R.id.tv_sheild_prompt).getVisibility());
        // A details screen built with no intent must accept a favourite tap without throwing,
        // since the test has no assertion after it.
        shadowOf(Robolectric.setupActivity(MovieDetailsActivity.class)).clickMenuItem(R.id.toolbar_favorite);
    }

    @Test
    public void downloadRunsInTheManagerWithPauseAndResumeThenShowsInHistory() throws InterruptedException {
        Robolectric.buildService(DownloadService.class).create();
        download(details("星际远航", 1001), 0, false);
        // Choosing this app queues the task and shows the queued toast.
        choose(1);
        assertEquals("任务加入下载队列，可到下载管理查看", ShadowToast.getTextOfLatestToast());
        Navigations.goActDownload();
        View tasks = open(DownloadActivity.class).findViewById(R.id.recyclerview);
        // The sleep lets the download run for a while; in the task list, the first item of the
        // row's menu pauses the task here and resumes it below.
        Thread.sleep(500);
        idle();
        tapRow(tasks, 0);
        choose(0);
        String paused = text(row(tasks, 0));
        Thread.sleep(600);
        idle();
        // The row text must stay the same across 600 ms, which shows that the task is paused.
        assertEquals(paused, text(row(tasks, 0)));
        tapRow(tasks, 0);
        choose(0);
        // Polls up to 100 times at 100 ms, about 10 s, until the finished task leaves the list;
        // the download history then lists the file.
        for (int i = 0; i < 100 && row(tasks, 0) != null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNull(row(tasks, 0));
        Navigations.goActDownloadHistory();
        assertTrue(text(row(open(DownloadHistoryActivity.class).findViewById(R.id.recyclerview), 0)).startsWith("Star.Voyage.2021.1080p.mkv"));
    }

    @Test
    public void otherDownloaderGetsTheLinkUntilTrialsAreSpentAndPayAnswersUnpaid() {
        MovieDetailsActivity details = details("山城往事", 1002);
        download(details, 0, true);
        ShadowActivity.PermissionsRequest request = shadowOf(details).getLastRequestedPermission();
        // Answers the system prompt with -1 for both permissions, which is the denied value, so
        // the app must show the storage-permission toast.
        details.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        idle();
        assertEquals("请先开启软件存储权限", ShadowToast.getTextOfLatestToast());
        // Link 1 of this film cannot be parsed.
        download(details, 1, false);
        assertEquals("下载链接解析失败", ShadowToast.getTextOfLatestToast());
        // Twice, the other downloader must receive an ACTION_VIEW intent whose data holds the file
        // name; the third download opens PayActivity, and paying there reports that payment is not
        // complete.
        for (int i = 0; i < 2; i++) {
            download(details, 0, false);
            choose(0);
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().contains("Mountain.Town.2019.mkv"));
        }
        download(details, 0, false);
        open(PayActivity.class).findViewById(R.id.btn_pay).performClick();
        assertEquals("支付未完成，功能未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteTogglesAndListsTheFilm() {
        MovieDetailsActivity details = details("海上灯塔", 1003);
        shadowOf(details).clickMenuItem(R.id.toolbar_favorite);
        idle();
        Navigations.goActFavotite();
        FavoriteActivity favorites = open(FavoriteActivity.class);
        RecyclerView list = favorites.findViewById(R.id.recyclerview);
        assertEquals("海上灯塔", text(row(list, 0)));
        tapRow(list, 0);
        // Holds a DB-executor task open until the details screen has been set up, then releases
        // it, so the menu exists before that executor finishes its work.
        CountDownLatch menuFirst = new CountDownLatch(1);
        AppExecutors.runDbIO(() -> {
            try {
                menuFirst.await();
            } catch (InterruptedException ignored) {
            }
        });
        details = Robolectric.buildActivity(MovieDetailsActivity.class, started()).setup().get();
        menuFirst.countDown();
        idle();
        assertEquals("海上灯塔", text(details.findViewById(R.id.tv_movie_name)));
        assertEquals("取消收藏", ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().findItem(R.id.toolbar_favorite).getTitle().toString());
        shadowOf(details).clickMenuItem(R.id.toolbar_favorite);
        idle();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // Removing the favourite must also empty the favourites list that is already open.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
