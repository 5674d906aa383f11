package com.lorbemex.btdownload;

import android.content.Context;
import android.util.Log;

import com.lorbemex.btmovieiter.MovieInter;
import com.obsarex.xbqcore.utils.CacheUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import dalvik.system.DexClassLoader;

/**
 * The collector plug-in: a file downloaded from the "plugin_url" config, from which the class
 * named by the "plugin_class" config is loaded.
 */
public class MovieInterFactory {
    private static final String TAG = "MovieInterFactory";
    private static Context context;
    private static MovieInter movieInter;

    public static void init(Context context) {
        MovieInterFactory.context = context.getApplicationContext();
    }

    private static File jarFile() {
        return new File(context.getFilesDir(), "movie_plugin.jar");
    }

    /** Downloads the plug-in unless it is already there; a failed download leaves no file. */
    public static void downloadJarIfNeed() {
        File jar = jarFile();
        if (jar.exists()) {
            return;
        }
        File part = new File(jar.getPath() + ".part");
        try (InputStream in = new URL(CacheUtils.getLoginData().getConfig("plugin_url")).openStream()) {
            Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            part.renameTo(jar);
        } catch (Exception e) {
            Log.e(TAG, "plug-in download failed", e);
        }
    }

    /** Loads the plug-in once; null while it is not downloaded or does not load. */
    public static synchronized MovieInter getMovieInter() {
        if (movieInter == null && jarFile().exists()) {
            try {
                DexClassLoader loader = new DexClassLoader(jarFile().getPath(), context.getCodeCacheDir().getPath(), null, context.getClassLoader());
                String className = CacheUtils.getLoginData().getConfig("plugin_class");
                movieInter = (MovieInter) loader.loadClass(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                Log.e(TAG, "plug-in load failed", e);
            }
        }
        return movieInter;
    }
}
