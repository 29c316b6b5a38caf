/*
 * Mutable holder for one download's URL, target file path, tag and callback.
 */
package e.download.okhttp;

public class DownloadRequest {
    public Object tag;
    public String url;
    public String filePath;
    public FileDownloadCallback listener;
}
