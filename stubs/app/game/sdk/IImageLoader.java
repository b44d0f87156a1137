// Stand-in for the mini-game SDK's IImageLoader: the app supplies how images are loaded.
package app.game.sdk;

import android.content.Context;
import android.widget.ImageView;

public interface IImageLoader {
    void loadImage(Context context, String url, ImageView view, int placeholderResId);
}
