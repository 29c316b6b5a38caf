// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): image view for an animated emoji preview.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.widget.ImageView;

public class GifMovieView extends ImageView {
    public GifMovieView(Context context) {
        super(context);
    }
}
