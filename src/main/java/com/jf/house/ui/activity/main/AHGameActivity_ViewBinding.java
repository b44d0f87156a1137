/*
 * Binds the single GameView to AHGameActivity and clears it on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.jf.house.ui.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cmcm.cmgame.GameView;
import com.jf.house.R;

public class AHGameActivity_ViewBinding implements Unbinder {
  public AHGameActivity target;

  public AHGameActivity_ViewBinding(AHGameActivity target, View source) {
    this.target = target;

    // Throws if game_view is missing or is not a GameView.
    target.gameView = Utils.findRequiredViewAsType(source, R.id.game_view, "field 'gameView'", GameView.class);
  }

  @Override
  public void unbind() {
    AHGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameView = null;
  }
}
