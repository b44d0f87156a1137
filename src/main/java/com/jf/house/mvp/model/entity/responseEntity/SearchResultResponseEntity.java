/*
 * Splits search output into a Result holding matching GameInfoEntity rows and a separate hot list.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;

import java.util.List;

public class SearchResultResponseEntity {
    public Result result;
    public List<HotGameEntity> hot;

    public static class Result {
        public List<GameInfoEntity> rows;
    }
}
