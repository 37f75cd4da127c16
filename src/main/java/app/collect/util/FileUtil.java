package app.collect.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File output for the statistics records.
 */
public class FileUtil {

    /**
     * Appends data as UTF-8 to dir/fileName, creating the directory and file when missing, so batches
     * written before an upload are kept.
     */
    public static void writeFile(String data, String dir, String fileName) throws IOException {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        try (OutputStream out = new FileOutputStream(new File(folder, fileName), true)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
    }
}
