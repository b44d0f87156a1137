// Stand-in for the mini-game SDK's GameAdCallback: an ad event inside a game.
package app.game.sdk;

public interface GameAdCallback {
    void onGameAd(String gameId, int adType, int adAction);
}
