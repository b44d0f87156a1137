// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder.Holder), not served by Maven Central.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** One banner page: builds its view once, then shows the item at a position in it. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
