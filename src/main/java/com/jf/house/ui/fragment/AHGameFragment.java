/*
 * Hosts the game tab, loading the game view after a short delay and reporting game starts and ends
 * to MainPresenter. createView inflates the layout once and keeps it in rootView. initViews
 * creates the presenter and posts a delayed message, and the handler then calls initGame, which
 * inflates gameView and registers the click and play-time callbacks with GameSdk's static slots. A
 * start callback records the game name and calls beginGame. The end callback sends that name with
 * the id and play time to endGame. showGold is the only MainView method with a body, and onDestroy
 * cancels pending messages and clears the SDK callbacks.
 */
package com.jf.house.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cmcm.cmgame.GameView;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignRewardCardResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;

import app.game.sdk.GameAccountCallback;
import app.game.sdk.GamePlayTimeCallback;
import app.game.sdk.GameSdk;
import app.game.sdk.GameClickCallback;
import app.game.sdk.GameAdCallback;
import com.jess.arms.utils.ArmsUtils;

import app.ui.base.BaseFragment;

import timber.log.Timber;

import java.util.List;

public class AHGameFragment extends BaseFragment implements GameClickCallback, GamePlayTimeCallback, GameAdCallback, GameAccountCallback, MainPresenter.MainView {

    @BindView(R.id.game_view)
    public GameView gameView;

    public View rootView;
    public View headerView;

    public String lastGameName;
    public MainPresenter presenter;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused, so a second createView call returns the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_a_h_game, null);
        }
        return rootView;
    }

    /**
     * 展示游戏获得的金币数量
     *
     * @param num 获得的数量
     */
    @Override
    public void showGold(long num) {
        // Amounts of zero or less open nothing; for example, num 50 starts the dialog activity
        // with 50 and reward type 2.
        if (0 < num) {
            NewGoldDialogActivity.startWithRewardType(getContext(), num, 2);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Relies on createView having set rootView before this runs.
        headerView = rootView.findViewById(R.id.title_bar_layout);

        presenter = new MainPresenter(getContext());
        presenter.setMainView(this);
        // handler is null only after onDestroy, so this check stops posting for a destroyed
        // fragment. The 500 ms delay defers the game setup until after initViews returns.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 500);
        }

    }

    @Override
    public void showRewardCards(List<RewardCardEntity> rewardCardEntities) {

    }

    @Override
    public void showSignDetail(SignDetailEntity entity) {

    }

    @Override
    public void showSignIn(SignInResponseEntity entity) {

    }

    @Override
    public void showSignTask(SignDetailEntity entity) {

    }

    @Override
    public void showSignReward(SignRewardCardResponseEntity entity) {

    }

    /**
     * Runs on the main looper, so initGame always touches views on the UI thread; it ignores the
     * message code, so any message starts the setup.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            initFromHandler();
        }

    };

    private void initFromHandler() {
        initGame();
    }

    public final void initGame() {
        // 判断Android的版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ArmsUtils.makeText(getContext(), "不支持低版本，仅支持android 5.0或以上版本!");
        }
        // gameView is bound as an optional view, so this call needs a layout that contains
        // game_view.
        gameView.inflate(getActivity());

        // Only two of the four callbacks are registered here; the ad and account callbacks this
        // class implements are not.
        GameSdk.setGameClickCallback((GameClickCallback) this);
        GameSdk.setGamePlayTimeCallback((GamePlayTimeCallback) this);
    }


    /**
     * AHGameActivity clears the SDK's static callbacks when it closes, so the tab registers its two again whenever it
     * is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            GameSdk.setGameClickCallback((GameClickCallback) this);
            GameSdk.setGamePlayTimeCallback((GamePlayTimeCallback) this);
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed() {

    }

    /**
     * 游戏开始回调
     */
    @Override
    public void onGameClick(String gameName, String gameId) {
        // The game name is kept because the end callback passes it back to the presenter.
        lastGameName = gameName;
        // presenter is created in initViews, so a click callback must not arrive before that.
        presenter.beginGame(gameName, gameId);
    }

    /**
     * 游戏结束回调
     */
    @Override
    public void onGamePlayTime(String gameId, int playTime) {
        Timber.tag("h5game").d("ssssssssssss=" + gameId + "i=============" + playTime);
        // lastGameName is the game name from the last start callback. It is still null if no start came first.
        presenter.endGame(lastGameName, gameId, playTime);
    }


    @Override
    public void onGameAd(String playGameId, int overPlayNum, int gamePlayTotal) {
    }

    @Override
    public void onGameAccount(String reward) {
    }

    @Override
    public void showSpeedyRewardState(boolean isSuccess) {

    }


    @Override
    public void onDestroy() {
        // Removing pending messages keeps initGame from running on a destroyed fragment, and
        // nulling the handler makes the initViews guard skip later posts.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Clears every SDK callback slot and the game listener, including ones this fragment never
        // sets, so the SDK holds no reference to it after destruction.
        GameSdk.removeGameClickCallback();
        GameSdk.setGameListener(null);
        GameSdk.removeGamePlayTimeCallback();
        GameSdk.removeGameAdCallback();
        GameSdk.removeGameAccountCallback();
        super.onDestroy();
    }


}
