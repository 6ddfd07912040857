/*
 * Wraps a non-null File as a Glide Resource, so a loaded file can move through Glide's pipeline;
 * get hands back that same object.
 */
package app.file.loader;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class getResourceClass() {
        return this.file.getClass();
    }
    @Override
    public final Object get() {
        return this.file;
    }

    @Override
    public final int getSize() {
        // Reports a fixed size of 1, not the file's byte length.
        return 1;
    }

    @Override
    public void recycle() {
    }
}
