/*
 * Exercises MainActivity with carol logged in: the title that follows the tabs and swipes, the
 * back key, the popular and history labels, the limit on searches and the settings page. The
 * @Before logs in, builds the activity and idles. The click helper idles after each tap, so the
 * results of background work are visible to the assertions that follow.
 */
package com.lorbemex.btdownload;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.lorbemex.btdownload.notice.service.DownloadService;
import com.lorbemex.btdownload.ui.activitys.AboutUsActivity;
import com.lorbemex.btdownload.ui.activitys.MainActivity;
import com.lorbemex.btdownload.ui.activitys.PayActivity;
import com.lorbemex.btdownload.ui.activitys.search.DownloadActivity;
import com.lorbemex.btdownload.ui.activitys.search.DownloadHistoryActivity;
import com.lorbemex.btdownload.ui.activitys.search.FavoriteActivity;
import com.lorbemex.btdownload.ui.activitys.search.SearchResultActivity;
import com.obsarex.xbqcore.ui.login.LoginActivity;
import com.obsarex.xbqcore.ui.login.LoginViewModel;
import com.obsarex.xbqcore.utils.CacheUtils;
import com.widget.LabelsView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends Host {
    private MainActivity main;

    @Before
    public void openMain() {
        login("carol", "pw");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * Taps the view and then drains the executors and the looper, so anything the tap queued has
     * finished.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Joins the text of each child label with one space and trims the end; for example, children
     * "a" and "b" give "a b", and no children give "".
     */
    private String labels(int id) {
        LabelsView labels = main.findViewById(id);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < labels.getChildCount(); i++) text.append(((TextView) labels.getChildAt(i)).getText()).append(' ');
        return text.toString().trim();
    }

    @Test
    public void titleFollowsTabsAndSwipesAndBackKeepsRunning() {
        TextView title = main.findViewById(R.id.title);
        assertEquals("搜索", title.getText().toString());
        ((ViewGroup) main.findViewById(R.id.alpha_indicator)).getChildAt(1).performClick();
        // Tapping the second tab child must move the pager to page 1 and change the title.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("设置", title.getText().toString());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Setting the page directly must also update the title, so the title follows the pager and
        // not only tab taps.
        assertEquals("搜索", title.getText().toString());
        // Back must show a toast and start DownloadService.
        main.onBackPressed();
        assertEquals("后台运行", ShadowToast.getTextOfLatestToast());
        assertEquals(DownloadService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void popularLabelsAreStoredNewestFirstAndDeleted() {
        LabelsView popular = main.findViewById(R.id.sl_popular);
        // The popular list holds four labels both before and after a refresh.
        assertEquals(4, popular.getChildCount());
        click(R.id.iv_refresh_popular);
        assertEquals(4, popular.getChildCount());
        String first = ((TextView) popular.getChildAt(0)).getText().toString();
        String second = ((TextView) popular.getChildAt(1)).getText().toString();
        popular.getChildAt(0).performClick();
        // Tapping a label starts a search with that label as the "key" extra.
        assertEquals(first, started().getStringExtra("key"));
        popular.getChildAt(1).performClick();
        idle();
        // The activity is rebuilt so that the history list is read again from storage; "second
        // first" shows that the label tapped last comes first.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(second + " " + first, labels(R.id.sl_history));
        click(R.id.iv_delete_history);
        assertEquals("", labels(R.id.sl_history));
    }

    @Test
    public void searchRefusesEmptyKeyAndSpendsTrialsBeforePay() {
        click(R.id.iv_search);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        ((TextView) main.findViewById(R.id.et_search)).setText("星际");
        // carol is a fresh user, so the first two searches open results and the third opens
        // PayActivity once the two free trials are spent.
        for (Class<?> screen : new Class<?>[]{SearchResultActivity.class, SearchResultActivity.class, PayActivity.class}) {
            click(R.id.iv_search);
            assertEquals(screen.getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void settingsOpenScreensAndDeleteTheAccount() {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // rows and screens are matched by index: each settings row must start the screen at the
        // same position.
        int[] rows = {R.id.tv_favorite, R.id.tv_download, R.id.tv_history, R.id.tv_about};
        Class<?>[] screens = {FavoriteActivity.class, DownloadActivity.class, DownloadHistoryActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        // Deleting the account needs the dialog's positive button. It must return to LoginActivity
        // and clear the cached user, and logging in again with the same name and password must
        // then fail.
        click(R.id.tv_delete_account);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertNull(CacheUtils.getUserPassword());
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.login("carol", "pw");
        idle();
        assertFalse(viewModel.loginLiveData.getValue().success());
    }
}
