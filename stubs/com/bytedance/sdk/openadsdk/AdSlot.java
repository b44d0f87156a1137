// Stand-in for the Pangle ad SDK's AdSlot: an ad request (code id, express size, reward, user and extra data).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * userId and mediaExtra are stored, but nothing reads them back, unlike the SDK's AdSlot,
     * which has getters for both.
     */
    String codeId, rewardName, userId, mediaExtra;
    int rewardAmount;
    float expressWidth, expressHeight;

    public String getCodeId() {
        return codeId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            slot.mediaExtra = extra;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
