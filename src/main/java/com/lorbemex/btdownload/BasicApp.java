/*
 * Application entry point that records itself as a process-wide instance and starts ARouter
 * navigation. On any start after the first, it also brings up the core utilities and the plug-in
 * factory. The Room database is opened lazily on first request, and its single DataRepository is
 * handed out from then on.
 */
package com.lorbemex.btdownload;

import android.app.Application;

import androidx.room.Room;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorbemex.btdownload.db.AppDatabase;
import com.lorbemex.btdownload.db.DataRepository;
import com.lorbemex.btdownload.utils.SPUtils;
import com.obsarex.xbqcore.utils.UtilInitial;

public class BasicApp extends Application {
    /**
     * Set in onCreate, so it stays null until the application object has been created.
     */
    private static BasicApp intance;
    private DataRepository dataRepository;

    public static BasicApp getIntance() {
        return intance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        intance = this;
        ARouter.init(this);
        // On the first start LaunchActivity does this once the user accepts the agreement.
        if (!(boolean) SPUtils.getParam("sp_is_first", true)) {
            UtilInitial.init(this);
            MovieInterFactory.init(this);
        }
    }

    /**
     * synchronized so two threads asking at once build the database only once; every later call
     * returns the same repository.
     */
    public synchronized DataRepository getDataRepository() {
        if (dataRepository == null) {
            dataRepository = Room.databaseBuilder(this, AppDatabase.class, "btdownload.db").build().dataRepository();
        }
        return dataRepository;
    }
}
