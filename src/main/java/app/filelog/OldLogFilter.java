package app.filelog;

import java.io.File;
import java.io.FileFilter;

public final class OldLogFilter implements FileFilter {

    public static final OldLogFilter INSTANCE = new OldLogFilter();

    @Override
    public final boolean accept(File file) {
        // files not modified within the last seven days
        return file.isFile() && file.lastModified() <= System.currentTimeMillis() - 604800000;
    }
}
