// Stand-in for the mini-game SDK's GameAccountCallback: the game account changed.
package app.game.sdk;

public interface GameAccountCallback {
    void onGameAccount(String account);
}
