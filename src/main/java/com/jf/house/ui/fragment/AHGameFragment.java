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

import f.e.a.c_2;
import f.e.a.f_2;
import app.common.util.launcher.ActivityLauncher;

import app.ui.base.BaseFragment;

import util.log.Logger;

import java.util.List;

/**
 * Hosts the GameView, reports game start and end to MainPresenter, and shows the gold dialog.
 */
public class AHGameFragment extends BaseFragment implements f.e.a.b, f_2, f.e.a.d_2, c_2, MainPresenter.MainView {

    @BindView(R.id.game_view)
    public GameView gameView;

    public View rootView;
    public View headerView;

    public String gameUrl;
    public MainPresenter presenter;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused, so later createView calls return the same root and the same
        // game view.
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
        // Zero or negative amounts show no dialog.
        if (0 < num) {
            NewGoldDialogActivity.startWithRewardType(getContext(), num, 2);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        headerView = rootView.findViewById(R.id.title_bar_layout);

        presenter = new MainPresenter(getContext());
        presenter.setMainView(this);
        // Game setup is deferred by 500 ms on the main looper. handler is null only after
        // onDestroy.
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

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is not checked, so any message posted here runs initGame.
            initFromHandler();
        }

    };

    private void initFromHandler() {
        initGame();
    }

    public final void initGame() {
        // 判断Android的版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityLauncher.showMessage(getContext(), "不支持低版本，仅支持android 5.0或以上版本!");
        }
        // gameView comes from an optional binding, so this assumes the layout contains game_view.
        gameView.b(getActivity());

        // The casts pick the overloads, so this fragment is registered under both listener types.
        f.e.a.a.a((f.e.a.b) this);
        f.e.a.a.a((f_2) this);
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
    public void b(String gameId, String gameName) {
        // The start id is kept because the end callback passes it back to the presenter.
        gameUrl = gameId;
        presenter.beginGame(gameId, gameName);
    }

    /**
     * 游戏结束回调
     */
    @Override
    public void a(String gameId, int playTime) {
        Logger.tag("h5game").debug("ssssssssssss=" + gameId + "i=============" + playTime);
        // gameUrl is the id from the last start callback. It is still null if no start came first.
        presenter.endGame(gameUrl, gameId, playTime);
    }


    @Override
    public void a(String playGameId, int overPlayNum, int gamePlayTotal) {
    }

    @Override
    public void i(String reward) {
    }

    @Override
    public void showSpeedyRewardState(boolean isCoolDown) {

    }


    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing pending messages stops a delayed initGame from running after destroy.
            // Nulling the handler makes initViews skip posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Library teardown runs before super.onDestroy(). The call below passes null for that
        // listener.
        f.e.a.a.l();
        f.e.a.a.a((f.e.a.v.a) null);
        f.e.a.a.m();
        f.e.a.a.k();
        f.e.a.a.j();
        super.onDestroy();
    }


}
