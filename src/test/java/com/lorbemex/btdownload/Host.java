package com.lorbemex.btdownload;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obsarex.xbqcore.base.AppExecutors;
import com.obsarex.xbqcore.ui.login.LoginViewModel;
import com.obsarex.xbqcore.utils.UtilInitial;
import com.xbq.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import static org.robolectric.Shadows.shadowOf;

/** The app on Robolectric beside the API server stand-in; each test is a later start, the agreement accepted. */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    static {
        try {
            ApiServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void laterStart() {
        UtilInitial.init(RuntimeEnvironment.getApplication());
        MovieInterFactory.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() {
        idle();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Runs the background work and the main looper until both are quiet. */
    public static void idle() {
        for (int i = 0; i < 4; i++) {
            CountDownLatch latch = new CountDownLatch(2);
            AppExecutors.runDbIO(latch::countDown);
            AppExecutors.runNetworkIO(latch::countDown);
            try {
                latch.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Registers the user (once) and logs in as the app does, which downloads the plug-in. */
    public static void login(String user, String password) {
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.register(user, password);
        viewModel.login(user, password);
        AppExecutors.runNetworkIO(MovieInterFactory::downloadJarIfNeed);
        idle();
    }

    /** The intent that the app started last, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the app started last. */
    public static <T extends Activity> T open(Class<T> screen) {
        Intent intent = started();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }
}
