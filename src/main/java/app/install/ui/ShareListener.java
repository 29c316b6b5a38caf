/*
 * Declares a DownloadHelper.DownloadListener2 implementation with no fields or methods of its own.
 */
package app.install.ui;


public class ShareListener implements DownloadHelper.DownloadListener2 {
}
