// Stand-in for the mini-game SDK's app info (CmGameAppInfo) and its ad slot ids (TTInfo): accepted, not used.
package app.game.sdk;

public class GameAppInfo {
    public void setAppId(String appId) {
    }

    public void setAppHost(String appHost) {
    }

    public void setQuitGameConfirmFlag(boolean confirm) {
    }

    public void setTtInfo(TTInfo ttInfo) {
    }

    public static class TTInfo {
        public void setRewardVideoId(String id) {
        }

        public void setFullVideoId(String id) {
        }

        public void setBannerId(String id) {
        }

        public void setInterId(String id) {
        }

        public void setInterEndId(String id) {
        }
    }
}
