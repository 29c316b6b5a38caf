/*
 * Copies an asset or any input stream to a file, creating missing parent directories, and deletes
 * single files or whole directory trees. copyAssetToFile opens the asset and hands it to
 * copyStream, which buffers the copy and closes both streams. deleteRecursively walks a tree depth
 * first.
 */
package app.resources;

import android.content.Context;
import android.widget.Toast;

import app.resources.log.Logger;
import app.util.text.StringBuildHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils2 {
  /**
   * A null context or target path returns quietly. A failure shows a short toast and
   * is logged instead of being thrown.
   */
  public static void copyAssetToFile(Context context, String assetName, String targetPath) {
    if (context == null || targetPath == null)
      return; 
    try {
      // The boolean from copyStream is not read, so a copy that fails inside its try and returns
      // false shows no toast. Only exceptions such as a failed open or the
      // IllegalArgumentException reach the catch.
      copyStream(context.getAssets().open(assetName), new File(targetPath));
    } catch (Exception exception) {
      Toast.makeText(context, "copy failed " + exception.getMessage(), Toast.LENGTH_SHORT).show();
      Logger.log("MotionLivenessView >> copyAssetsToFile failed: " + exception.getMessage());
    } 
  }
  
  public static boolean copyStream(InputStream stream, File file) throws IOException {
    if (stream == null || file.isDirectory())
      throw new IllegalArgumentException();
    DataInputStream input = null;
    DataOutputStream output = null;
    try {
      // A target with no parent path gives null here, and the exception that follows is caught
      // below and turned into false.
      File parentFile = file.getParentFile();
      if (!parentFile.exists())
        parentFile.mkdirs();
      input = new DataInputStream(new BufferedInputStream(stream));
      // The content is copied in chunks until the end of the stream.
      byte[] buffer = new byte[8192];
      output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
      int count;
      while ((count = input.read(buffer)) != -1)
        output.write(buffer, 0, count);
      return true;
    } catch (Exception exception) {
      Logger.log("copy failed >> " + exception.getMessage());
      return false;
    } finally {
      // Closing input also closes the caller's stream, and closing output flushes the buffered
      // bytes to the file.
      if (input != null) {
        try {
          input.close();
        } catch (IOException ignored) {}
      }
      if (output != null) {
        try {
          output.close();
        } catch (IOException ignored) {}
      }
    }
  }
  
  public static void deleteRecursively(String path) {
    if (path == null)
      return; 
    if (!StringBuildHelper.fileExists(path))
      return; 
    File file = new File(path);
    if (!file.isDirectory()) {
      file.delete();
      return;
    } 
    File[] files = file.listFiles();
    if (files != null) {
      int count = files.length;
      // Children are deleted first because File.delete fails on a directory that is not empty. A
      // null list skips them, and the final delete then fails without notice.
      for (int index = 0; index < count; index++)
        deleteRecursively(files[index].getAbsolutePath()); 
    } 
    file.delete();
  }
}
