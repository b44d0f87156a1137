// Stand-in for the mini-game SDK's entry point (CmGameSdk): holds the app's callbacks, which GameView fires.
package app.game.sdk;

import android.app.Application;

public class GameSdk {
    private static GameClickCallback clickCallback;
    private static GamePlayTimeCallback playTimeCallback;

    public static void init(Application application, GameAppInfo info, IImageLoader imageLoader, boolean debug) {
    }

    public static void setGameClickCallback(GameClickCallback callback) {
        clickCallback = callback;
    }

    public static void removeGameClickCallback() {
        clickCallback = null;
    }

    public static void setGamePlayTimeCallback(GamePlayTimeCallback callback) {
        playTimeCallback = callback;
    }

    public static void removeGamePlayTimeCallback() {
        playTimeCallback = null;
    }

    public static void setGameListener(GameListener listener) {
    }

    public static void removeGameAdCallback() {
    }

    public static void removeGameAccountCallback() {
    }

    /** Called by GameView when a game is opened. */
    public static void notifyGameClick(String gameName, String gameId) {
        if (clickCallback != null) {
            clickCallback.onGameClick(gameName, gameId);
        }
    }

    /** Called by GameView when a game is closed. */
    public static void notifyGamePlayTime(String gameId, int seconds) {
        if (playTimeCallback != null) {
            playTimeCallback.onGamePlayTime(gameId, seconds);
        }
    }
}
