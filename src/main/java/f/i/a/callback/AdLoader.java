/*
 * Contract for loading an ad, which ends in either a BannerViewProvider or an error code with a
 * message.
 */
package f.i.a.callback;

import f.i.a.model.AdRequest;

public interface AdLoader {
    void loadAd(AdRequest adRequest, AdLoadCallback callback);

    interface AdLoadCallback {
        void onSuccess(BannerViewProvider bannerViewProvider);

        void onError(int code, String msg);
    }
}
