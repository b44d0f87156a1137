/*
 * Base holding the ad response and the load callback that ad loaders share.
 */
package f.i.a.ad;

import f.i.a.callback.AdLoader;
import f.i.a.model.AdResponse;

public abstract class AdBase {


    public AdResponse adResponse;

    public AdLoader.AdLoadCallback listener;


    public AdBase() {

    }


}
