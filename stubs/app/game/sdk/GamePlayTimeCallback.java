// Stand-in for the mini-game SDK's GamePlayTimeCallback: a game closed after the given seconds of play.
package app.game.sdk;

public interface GamePlayTimeCallback {
    void onGamePlayTime(String gameId, int seconds);
}
