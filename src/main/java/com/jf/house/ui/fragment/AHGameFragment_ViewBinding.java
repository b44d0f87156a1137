/*
 * Butter Knife binder for AHGameFragment that writes the game view into the fragment and clears it
 * again on unbind.
 */
package com.jf.house.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cmcm.cmgame.GameView;
import com.jf.house.R;

public class AHGameFragment_ViewBinding implements Unbinder {
  public AHGameFragment target;

  @UiThread
  public AHGameFragment_ViewBinding(AHGameFragment target, View source) {
    this.target = target;

    // Optional lookup, so a layout without game_view leaves the field null instead of throwing.
    target.gameView = Utils.findOptionalViewAsType(source, R.id.game_view, "field 'gameView'", GameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AHGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.gameView = null;
  }
}
