// Stand-in for the mini-game SDK's GameView: lists the SDK's games as rows; tapping one "opens" it in the view
// (click callback), and its close button or the back key "closes" it, reporting the seconds played.
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.sdk.GameSdk;

public class GameView extends FrameLayout {
    private static final String[][] GAMES = {{"2048", "2048"}, {"snake", "贪吃蛇"}, {"tetris", "俄罗斯方块"}};
    private final LinearLayout list;
    private LinearLayout gameScreen;
    private String gameId;
    private long startedAt;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        setFocusableInTouchMode(true);
    }

    public void inflate(Activity activity) {
        list.removeAllViews();
        for (String[] game : GAMES) {
            list.addView(text(game[1], v -> open(game[0], game[1])));
        }
    }

    private TextView text(String text, OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(48, 36, 48, 36);
        view.setOnClickListener(click);
        return view;
    }

    private void open(String id, String name) {
        if (gameId != null) {
            return;
        }
        gameId = id;
        startedAt = SystemClock.elapsedRealtime();
        GameSdk.notifyGameClick(name, id);
        gameScreen = new LinearLayout(getContext());
        gameScreen.setOrientation(LinearLayout.VERTICAL);
        gameScreen.setGravity(Gravity.CENTER);
        gameScreen.setBackgroundColor(Color.BLACK);
        gameScreen.setClickable(true);
        TextView title = text(name, null);
        title.setTextColor(Color.WHITE);
        gameScreen.addView(title);
        TextView close = text("关闭", v -> close());
        close.setTextColor(Color.WHITE);
        gameScreen.addView(close);
        addView(gameScreen, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        requestFocus();
    }

    private void close() {
        String id = gameId;
        if (id == null) {
            return;
        }
        gameId = null;
        removeView(gameScreen);
        GameSdk.notifyGamePlayTime(id, (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (gameId != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                close();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
