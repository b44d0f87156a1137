/*
 * Hosts a mini-game view and turns the player's game sessions into reward requests. initData
 * creates a MainPresenter bound to this activity, then initGameView inflates the GameView and
 * registers this activity for game clicks and play-time reports. A click stores the game name and
 * calls beginGame. A later play-time report calls endGame with that stored name and warns when the
 * session was shorter than two minutes. When the presenter reports gold through showGold, a reward
 * dialog opens for positive amounts. onDestroy removes the SDK callbacks.
 */
package com.jf.house.ui.activity.main;

import android.os.Build;
import android.os.Bundle;

import butterknife.BindView;

import com.cmcm.cmgame.GameView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignRewardCardResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;

import app.ui.base.BaseActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import app.game.sdk.GameAccountCallback;
import app.game.sdk.GameAdCallback;
import app.game.sdk.GameClickCallback;
import app.game.sdk.GamePlayTimeCallback;
import app.game.sdk.GameSdk;

import java.util.List;

/**
 * Serves both as the game SDK's callback sink and as the presenter's view. Most callbacks of both
 * interfaces have empty bodies.
 */
public class AHGameActivity extends BaseActivity implements GameClickCallback, GamePlayTimeCallback, GameAdCallback,
        GameAccountCallback, MainPresenter.MainView {

    @BindView(R.id.game_view)
    public GameView gameView;
    public MainPresenter mainPresenter;
    /**
     * Set by onGameClick and read later by onGamePlayTime. It stays null if a play-time report
     * arrives before any click.
     */
    public String gameName;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ac_game;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the screen title text before the presenter and game view are set up.
        titleView.setText("玩小游戏赚钱");
        mainPresenter = new MainPresenter(this);
        mainPresenter.setMainView(this);
        initGameView();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void showRewardCards(List<RewardCardEntity> cardEntities) {

    }

    @Override
    public void showSignIn(SignInResponseEntity entity) {

    }

    @Override
    public void showSignReward(SignRewardCardResponseEntity entity) {

    }

    @Override
    public void showSignTask(SignDetailEntity entity) {

    }

    @Override
    public void showSignDetail(SignDetailEntity entity) {

    }

    @Override
    public void showSpeedyRewardState(boolean speedyTaking) {

    }

    /**
     * Only amounts above zero open the dialog. For example, gold 50 starts NewGoldDialogActivity
     * with reward type 2, while 0 or a negative value shows nothing.
     */
    @Override
    public void showGold(long gold) {
        if (0 < gold) {
            NewGoldDialogActivity.startWithRewardType(this, gold, 2);
        }
    }

    @Override
    public void onGameClick(String gameName, String gameId) {
        // The name is saved here because the play-time callback only receives the game id, while
        // endGame needs both.
        this.gameName = gameName;
        mainPresenter.beginGame(gameName, gameId);
    }

    @Override
    public void onGameAd(String gameId, int adType, int adAction) {

    }

    @Override
    public void onGameAccount(String account) {

    }

    /**
     * Every session is reported to the presenter, including short ones. The toast is an extra
     * warning and does not stop the report.
     */
    @Override
    public void onGamePlayTime(String gameId, int seconds) {
        mainPresenter.endGame(gameName, gameId, seconds);
        // 2 * 60 = 120, matching the two-minute limit in the message.
        if (seconds < 2 * 60) {
            ArmsUtils.makeText(this, "试玩时间不足2分钟，无法获得奖励，请多玩一下吧~");
        }
    }

    /**
     * Unregisters the SDK hooks after the superclass teardown, so the SDK keeps no reference to
     * this activity once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GameSdk.removeGameClickCallback();
        GameSdk.setGameListener(null);
        GameSdk.removeGamePlayTimeCallback();
        GameSdk.removeGameAdCallback();
        GameSdk.removeGameAccountCallback();
    }

    /**
     * The version check only shows a toast. Inflation and callback registration still run below it
     * on every Android version, including those below 5.0 (LOLLIPOP).
     */
    public final void initGameView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ArmsUtils.makeText(this, "不支持低版本，仅支持android 5.0或以上版本!");
        }
        // The view is inflated before the callbacks are registered. Clicks and play-time reports
        // are delivered only after setGameClickCallback and setGamePlayTimeCallback have run.
        gameView.inflate(this);
        GameSdk.setGameClickCallback(this);
        GameSdk.setGamePlayTimeCallback(this);
    }
}
