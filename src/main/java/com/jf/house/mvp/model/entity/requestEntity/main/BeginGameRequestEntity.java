/*
 * Holds a game start request: user id, token, game id and game name.
 */
package com.jf.house.mvp.model.entity.requestEntity.main;

public class BeginGameRequestEntity {
    public long uid;
    public String token;
    public String game_id;
    public String game_name;
}
