/*
 * A full-width banner that shows the first ad's image from an AdResponse. setAdParams stores the
 * response and dispatches message 2000 through a WeakHandler2 bound to the looper of the
 * constructing thread. handleMessage answers 2000 by recording the first ad's web address and
 * loading its first image into imageView with Glide. initView runs in the constructor, so
 * imageView exists before any image load.
 */
package f.i.a.ad.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ad.sdk.util.LogUtils;
import ad.sdk.util.ResourceUtils;
import ad.sdk.util.WeakHandler2;

import f.i.a.model.AdResponse;

public class BannerView extends FrameLayout implements WeakHandler2.HandlerCallback {
    public ImageView imageView;
    public AdResponse adResponse;
    public String webUrl;
    public Context context;
    public WeakHandler2 handler;

    public BannerView(Context context) {
        super(context);
        this.context = context;
        // Looper.myLooper() is the looper of the thread calling the constructor, so the view needs
        // to be created on a thread that has one, such as the main thread.
        handler = new WeakHandler2(Looper.myLooper(), this);
        initView();
    }

    public void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating with this as root attaches the layout as a child, so the lookup below searches
        // the banner itself; both resource names are resolved by string at runtime.
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "ad_banner_view_lay"), this);
        imageView = view.findViewById(ResourceUtils.getResourceId(context, "ad_banner_image_view"));
    }

    public String getAdWebUrl() {
        return webUrl;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                // Only the first ad is used, and its webUrl is stored even when the ad has no
                // image.
                AdResponse.AdItem item = adResponse.ads.get(0);
                this.webUrl = item.webUrl;
                String[] img = item.imageUrls;
                if (img != null && img.length > 0) {
                    Glide.with(context).load(item.imageUrls[0]).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            LogUtils.error("image load fail,  e  = " + e.getMessage());
                            // Returning false leaves Glide's default handling of the failure, and
                            // of the ready image below, in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            LogUtils.info("image load success...");
                            return false;
                        }
                    }).into(imageView);
                } else {
                    LogUtils.error("Banner Ad img url is null...");
                }
                break;
            default:
                LogUtils.error("message callback fail---------");
        }
    }

    public void setAdParams(AdResponse response) {
        this.adResponse = response;
        handler.dispatchWhat(2000);
    }
}
