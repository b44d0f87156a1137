/*
 * Holds a game end request: user id, token, game id and name, and play time.
 */
package com.jf.house.mvp.model.entity.requestEntity.main;

public class EndGameRequestEntity {
    public long uid;
    public String token;
    public String game_id;
    public String game_name;
    public long play_time;
}
