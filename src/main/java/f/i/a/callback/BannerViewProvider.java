/*
 * Supplies a banner view, with a callback interface for its clicks and shows.
 */
package f.i.a.callback;

import android.view.View;

public interface BannerViewProvider {

    View getBannerView();


    interface AdViewCallback {

        void onViewClicked(View view);

        void onViewShown(View view);

    }
}
