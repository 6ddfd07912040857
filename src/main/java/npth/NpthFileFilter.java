/*
 * Accepts only names that end in ".npth" and rejects a null name. The directory argument is
 * ignored.
 */
package npth;

import java.io.File;
import java.io.FilenameFilter;

public class NpthFileFilter implements FilenameFilter {
    public NpthFileFilter() {}

    @Override
    public boolean accept(File file, String name) {
        return name != null && name.endsWith(".npth");
    }
}
