package org.bt;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native torrent engine, which runs on a device only. It reads a magnet link's
 * name (dn) and size (xl) for real, and runs each task on a thread of its own that reports check
 * (1), progress in tenths (2, "percent-speed-size") and done (9999); it fetches and writes nothing.
 */
public class BT {
    public interface Listener {
        void onEvent(String url, int type, String params);
    }

    private static final long STEP_MILLIS = 300;
    private static final Map<String, Task> TASKS = new ConcurrentHashMap<>();
    private static volatile Listener listener;

    public static void setListener(Listener listener) {
        BT.listener = listener;
    }

    /** Starts the task of the magnet link; one already running goes on. */
    public static void xiazaiCili(String cili, String savePath) {
        TASKS.computeIfAbsent(cili, url -> {
            Task task = new Task(url);
            task.start();
            return task;
        });
    }

    public static void zanting(String url) {
        Task task = TASKS.get(url);
        if (task != null) task.paused = true;
    }

    public static void huifu(String url) {
        Task task = TASKS.get(url);
        if (task != null) task.paused = false;
    }

    public static void shanchu(String url, boolean deleteFiles) {
        Task task = TASKS.remove(url);
        if (task != null) task.interrupt();
    }

    public static String mingzi(String url) {
        return param(url, "dn");
    }

    public static long wenjianDaxiao(String url) {
        String size = param(url, "xl");
        return size == null ? 0 : Long.parseLong(size);
    }

    private static String param(String url, String name) {
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static class Task extends Thread {
        private final String url;
        volatile boolean paused;

        Task(String url) {
            this.url = url;
        }

        private void report(int type, String params) {
            Listener current = listener;
            if (current != null) current.onEvent(url, type, params);
        }

        @Override
        public void run() {
            long size = wenjianDaxiao(url);
            try {
                report(1, "100");
                for (int percent = 10; percent <= 100; ) {
                    Thread.sleep(STEP_MILLIS);
                    if (!paused) {
                        report(2, percent + "-" + size / 10 * 1000 / STEP_MILLIS / 1024 + "KB/s-" + size * percent / 100);
                        percent += 10;
                    }
                }
                report(9999, "");
            } catch (InterruptedException e) {
                // deleted
            }
        }
    }
}
