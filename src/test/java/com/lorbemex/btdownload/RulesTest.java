/*
 * Checks smaller rules: base-activity helpers seen through an AboutUsActivity subclass, how
 * DownloadViewModel turns engine events into task state, trial counts per user, and the random and
 * Linq list helpers. Each check drives the code directly and idles where background work must
 * finish before the LiveData values or stored counts are read.
 */
package com.lorbemex.btdownload;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.ui.activitys.AboutUsActivity;
import com.lorbemex.btdownload.ui.viewmodel.DownloadViewModel;
import com.lorbemex.btdownload.utils.FreeTrialsUtils;
import com.lorbemex.btdownload.utils.RandomListUtils;
import com.obsarex.xbqcore.utils.Linq;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RulesTest extends Host {

    /**
     * Records the last message's what, so the test can see that a delayed message reached
     * handleMessage.
     */
    public static class Probe extends AboutUsActivity {
        int handled;

        @Override
        protected void handleMessage(Message message) {
            handled = message.what;
        }
    }

    @Test
    public void aboutAndBaseActivityCalls() {
        login("gina", "pw");
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        assertTrue(((TextView) probe.findViewById(R.id.tv_prompt)).getText().toString().startsWith("BT下载 "));
        assertEquals("客服QQ：800012345", ((TextView) probe.findViewById(R.id.tv_kefu)).getText().toString());
        probe.setToolbarTitleRight("右");
        assertEquals("右", ((TextView) probe.findViewById(R.id.tv_title_right)).getText().toString());
        probe.hiddenBack();
        assertEquals(View.GONE, probe.findViewById(R.id.iv_back).getVisibility());
        // The main looper's clock is paused, so idleFor must advance it by the 100 ms delay before
        // message 7 is delivered.
        probe.sendEmptyMessageDelayed(7, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(7, probe.handled);
        Fragment fragment = new Fragment();
        // Showing the same fragment twice must leave it visible.
        for (int i = 0; i < 2; i++) {
            probe.showFragment(android.R.id.content, fragment);
            idle();
        }
        assertFalse(fragment.isHidden());
    }

    @Test
    public void engineEventsUpdateTheTask() {
        DownloadViewModel viewModel = new DownloadViewModel();
        String url = "magnet:?xt=urn:btih:1&dn=A.mkv&xl=1000";
        viewModel.addDownlaodInfo("A", url, "");
        // The same magnet URL added a second time is a duplicate, so the add result is false.
        viewModel.addDownlaodInfo("A", url, "");
        // Event 1 with "57.9" sets the check percentage; the assertion below expects 57, so the
        // fraction is dropped.
        viewModel.updataDownlaodInfo(url, 1, "57.9");
        viewModel.updataDownlaodInfo(url, 2, "0-0KB/s-0");
        idle();
        assertFalse(viewModel.addDownloadLiveData.getValue());
        // The URL with an added tracker counts as a different task, so this add succeeds.
        viewModel.addDownlaodInfo("A", url + "&tr=2", "");
        idle();
        assertTrue(viewModel.addDownloadLiveData.getValue());
        DownloadInfo info = viewModel.updateDownloadLiveData.getValue().get(0);
        assertEquals(57, info.getCheckPercentage());
        assertEquals(1, info.getType());
        // Event 2 carries dash-separated fields such as "50-1KB/s-500", whose first field is the
        // percentage (50.0); the name and total size (A.mkv, 1000) come from the magnet's dn and
        // xl.
        viewModel.updataDownlaodInfo(url, 2, "50-1KB/s-500");
        idle();
        assertEquals("A.mkv 50.0 1000", info.getName() + " " + info.getPercentage() + " " + info.getTotalSize());
        // Pairs of event and the type the task must have afterwards: 4 stays 4, 5 stays 5, 6 gives
        // 0, and -1 stays -1.
        int[][] typeAfterEvent = {{4, 4}, {5, 5}, {6, 0}, {-1, -1}};
        for (int[] pair : typeAfterEvent) {
            viewModel.updataDownlaodInfo(url, pair[0], null);
            idle();
            assertEquals(pair[1], info.getType());
        }
        // Events for an unknown URL change nothing; after event 9999, the first task in the
        // downloaded list reports 100 percent.
        viewModel.updataDownlaodInfo("magnet:?dn=other", 9999, "");
        viewModel.updataDownlaodInfo(url, 9999, "");
        viewModel.findDownlaodedList();
        idle();
        assertEquals(100f, viewModel.updateDownloadLiveData.getValue().get(0).getPercentage(), 0);
    }

    @Test
    public void trialsAreCountedPerUser() {
        login("erin", "pw");
        // Counts are kept per user and per key: erin's search count is 1 while her download count
        // stays 0, and frank starts at 0.
        FreeTrialsUtils.increaseUserTrialCount("search");
        assertEquals(1, FreeTrialsUtils.getUserTrialCount("search"));
        assertEquals(0, FreeTrialsUtils.getUserTrialCount("download"));
        login("frank", "pw");
        assertEquals(0, FreeTrialsUtils.getUserTrialCount("search"));
    }

    @Test
    public void listRules() {
        List<Integer> numbers = IntStream.range(0, 20).boxed().collect(Collectors.toList());
        // Ten items taken from twenty distinct numbers are all distinct; asking for ten from three
        // gives all three.
        assertEquals(10, new HashSet<>(RandomListUtils.getRandomList(numbers, 10)).size());
        assertEquals(3, RandomListUtils.getRandomList(numbers.subList(0, 3), 10).size());
        // first gives null when where leaves nothing.
        assertNull(Linq.of(numbers).where(n -> n > 99).first());
    }
}
