package app.files;

/**
 * Make some object classes deletable.
 */
public interface Deletable {
    /**
     * TempFileCache.clear() logs any exception thrown here instead of propagating it.
     */
    public void delete();
}
