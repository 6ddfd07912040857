/*
 * Model loader that wraps its data in a FileResource and ignores the requested width, height and
 * options.
 */
package app.file.loader;

import androidx.annotation.NonNull;

import java.io.File;

import loading.ModelLoader;
import loading.LoadOptions;

import resource.Resource;

public class FileModelLoader  implements ModelLoader {
    @Override
    public Resource buildResource(@NonNull Object data, int width, int height, @NonNull LoadOptions Options) {
        // The cast throws ClassCastException when data is not a File.
        File file = (File) data;
        return new FileResource(file);
    }

    @Override
    public boolean canHandle(@NonNull Object data, @NonNull LoadOptions Options) {
        // Returns true for every File; data of any other type fails at this cast instead.
        File file = (File) data;
        return true;
    }
}
