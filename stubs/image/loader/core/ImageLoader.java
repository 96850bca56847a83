// Stands in for the image.loader.core ImageLoader facade (not served): loads a picture into an ImageView through Glide.
package image.loader.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    private final Context context;
    private Object model;

    private ImageLoader(Context context) { this.context = context; }

    public static ImageLoader with(Context context) { return new ImageLoader(context); }

    public ImageLoader load(String url) { model = url; return this; }

    public void into(ImageView view) {
        Glide.with(context).load(model).into(view);
    }
}
