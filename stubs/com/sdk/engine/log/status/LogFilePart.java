// Stand-in for the risk engine's multipart log body (com.sdk.engine.log.status.LogFilePart): one part per log file,
// each sent as the session header bytes followed by the file's content.
package com.sdk.engine.log.status;

import com.sdk.engine.net.http.MultipartSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.List;

public final class LogFilePart implements MultipartSource {
    private final List<File> files;
    private final byte[] header;

    public LogFilePart(List files, byte[] header) {
        this.files = new ArrayList<>((List<File>) files);
        this.header = header == null ? new byte[0] : header.clone();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public String getFileName(int index) {
        return files.get(index).getName();
    }

    @Override
    public InputStream openStream(int index) throws FileNotFoundException {
        return new SequenceInputStream(new ByteArrayInputStream(header), new FileInputStream(files.get(index)));
    }
}
