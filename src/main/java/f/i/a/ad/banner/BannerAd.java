/*
 * Wraps one loaded ad response as a banner. The constructor builds a BannerView from the response.
 * Handing the view out through getBannerView reports an impression (event type 1) and then returns
 * it. Each click reports event type 2 and opens the ad's web address in ADWebViewActivity. When
 * viewCallback is non-null, it is told of each show and each click after the report is sent.
 */
package f.i.a.ad.banner;

import android.content.Context;
import android.view.View;

import com.jf.adlib.ui.ADWebViewActivity;

import f.i.a.callback.BannerViewProvider;
import f.i.a.model.AdResponse;
import f.i.a.network.AdManager;

public class BannerAd extends BannerAdLoader implements BannerViewProvider {

    public AdViewCallback viewCallback;

    public BannerView bannerView;

    public BannerAd(Context context, AdResponse adResponse) {
        super(context);
        this.adResponse = adResponse;
        initView();
    }

    public void initView() {
        bannerView = new BannerView(context);
        bannerView.setAdParams(adResponse);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.reportEvent(context, adResponse, 2);
                ADWebViewActivity.start(context, bannerView.getAdWebUrl());
                if (viewCallback != null) {
                    viewCallback.onViewClicked(bannerView);
                }
            }
        });
    }

    @Override
    public View getBannerView() {
        // Every call reports another impression, so asking for the view twice counts two
        // impressions.
        AdManager.reportEvent(context, adResponse, 1);
        if (viewCallback != null) {
            viewCallback.onViewShown(bannerView);
        }
        return bannerView;
    }

}
