/*
 * Keeps named settings in local_config.properties under the app's files directory. Every get
 * re-reads the whole file and every set rewrites it. Both public methods are synchronized on the
 * single instance, so one set's read, change and write cannot interleave with another call in this
 * process.
 */
package com.lorbemex.btdownload.utils;

import com.lorbemex.btdownload.BasicApp;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

/** Named values kept in a properties file in the app's files. */
public class LocalFileConfigUtils {
    private static final LocalFileConfigUtils INSTANCE = new LocalFileConfigUtils();

    public static LocalFileConfigUtils getInstance() {
        return INSTANCE;
    }

    private File file() {
        return new File(BasicApp.getIntance().getFilesDir(), "local_config.properties");
    }

    private Properties load() {
        Properties properties = new Properties();
        try (Reader reader = new FileReader(file())) {
            properties.load(reader);
        } catch (IOException e) {
            // no file yet: no values
        }
        return properties;
    }

    public synchronized int getConfigInt(String name, int defaultValue) {
        try {
            // A missing name gives null, and parseInt(null) throws NumberFormatException just as
            // "abc" does, so both return defaultValue. "42" returns 42.
            return Integer.parseInt(load().getProperty(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized void setConfig(String name, String value) {
        Properties properties = load();
        properties.setProperty(name, value);
        // FileWriter truncates the file, but the whole loaded set is written back, so other names
        // keep their values.
        try (Writer writer = new FileWriter(file())) {
            properties.store(writer, null);
        } catch (IOException e) {
            // A failed write becomes an unchecked exception, leaving the earlier file contents in
            // whatever state the writer reached.
            throw new IllegalStateException("cannot write " + file(), e);
        }
    }
}
