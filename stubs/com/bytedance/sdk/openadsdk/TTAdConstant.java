// Stand-in for the Pangle ad SDK's TTAdConstant (interaction types).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_LANDING_PAGE = 3;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
