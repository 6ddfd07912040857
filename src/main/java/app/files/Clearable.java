package app.files;

/**
 * Make objects clearable.
 */
public interface Clearable {
    /**
     * TempFileCache implements this by deleting and forgetting its tracked files.
     */
    public void clear();
}
