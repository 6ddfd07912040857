package app.files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import fi.iki.elonen.NanoHTTPD;

/**
 * Keeps track of temporary files. At {@link TempFileCache#clear()} the tracked files
 * will be deleted.
 */
public class TempFileCache
        implements Clearable {

    public final List<Deletable> files;

    public TempFileCache() {
        // Creates the system temp directory if it is missing, so files created later have
        // somewhere to go.
        File temp = new File(System.getProperty("java.io.tmpdir"));
        if (!temp.exists())
            temp.mkdirs();
        files = new ArrayList<>();
    }

    /**
     * Delete the files tracked by this cache instance.
     */
    @Override
    public void clear() {
        for (Deletable deletable : files) {
            try {
                deletable.delete();
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(NanoHTTPD.class.getName()).log(Level.WARNING, "could not delete file ", e);
            }
        }
        // Runs even after failed deletes, so those files stop being tracked.
        files.clear();
    }
}
