// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.integration.IRepositoryManager: gives the Retrofit services.
package com.jess.arms.integration;

import android.content.Context;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    Context getContext();
}
