/*
 * Writes zero-filled files into the application's cache directory, checks the size text
 * DataCleanManager reports, then clears the cache and checks the folder remains but is empty.
 */
package com.ixsara.besthouse.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The settings screen's cache size and clearing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCleanManagerTest {

    /**
     * Creating the parent folders first lets a path such as "img/b.bin" land in a subfolder of the
     * cache.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    @Test
    public void measuresNestedFilesAndClearsThemKeepingTheFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cache = context.getCacheDir();
        write(new File(cache, "a.bin"), 1024);
        write(new File(cache, "img/b.bin"), 1536);
        // 1024 + 1536 = 2560 bytes = 2.50KB, so the nested file is counted and the size is shown
        // with two decimals.
        assertEquals("2.50KB", DataCleanManager.getCacheSize(cache));
        write(new File(cache, "big.bin"), 3 * 1024 * 1024);
        // The total is now 3,148,288 bytes. Divided by 1,048,576 that is about 3.0024, shown as
        // "3.00MB".
        assertEquals("3.00MB", DataCleanManager.getCacheSize(cache));

        DataCleanManager.cleanInternalCache(context);

        assertTrue(cache.isDirectory());
        assertEquals(0, cache.listFiles().length);
        // An emptied folder is reported as "0.00KB", not as an empty string.
        assertEquals("0.00KB", DataCleanManager.getCacheSize(cache));
    }
}
