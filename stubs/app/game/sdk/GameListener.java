// Stand-in for the mini-game SDK's game listener type (callers only clear it).
package app.game.sdk;

public interface GameListener {
}
