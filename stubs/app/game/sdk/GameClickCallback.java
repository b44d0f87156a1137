// Stand-in for the mini-game SDK's GameClickCallback: a game was tapped.
package app.game.sdk;

public interface GameClickCallback {
    void onGameClick(String gameName, String gameId);
}
