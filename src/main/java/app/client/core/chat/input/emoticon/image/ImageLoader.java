/*
 * Process-wide loader that puts the picture named by an ImageScheme uri into an ImageView.
 * Drawable uris are looked up by resource name in the app's package. File uris are decoded from
 * disk on the caller's thread. Every failure is thrown as an IOException for the caller to handle.
 */
package app.client.core.chat.input.emoticon.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows an emoticon picture given by an {@link ImageScheme} uri in an ImageView.
 */
public class ImageLoader {

    private static volatile ImageLoader instance;

    public final Context context;

    private ImageLoader(Context context) {
        // Keeps the application context when there is one, so the long-lived singleton does not
        // hold on to the first caller's activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoader getInstance(Context context) {
        // Double-checked locking on the volatile field; only the context of the first call is ever
        // used.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Loads the picture of uri into imageView; throws when the drawable or file does not exist or
     * the uri has no known scheme.
     */
    public void displayImage(String uri, ImageView imageView) throws IOException {
        switch (ImageScheme.ofUri(uri)) {
            case DRAWABLE: {
                String name = ImageScheme.DRAWABLE.crop(uri);
                int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                // getIdentifier returns 0 when no drawable has that name.
                if (id == 0) {
                    throw new IOException("no drawable " + name);
                }
                imageView.setImageResource(id);
                return;
            }
            case FILE: {
                String path = ImageScheme.FILE.crop(uri);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // decodeFile returns null for a missing or undecodable file instead of throwing.
                if (bitmap == null) {
                    throw new IOException("cannot read " + path);
                }
                imageView.setImageBitmap(bitmap);
                return;
            }
            default:
                throw new IOException("unknown image uri " + uri);
        }
    }
}
