/*
 * Fills the view fields of an AHMainBottomTaskViewHolder from its item view, and unbind sets them
 * back to null. The fields cover two task sections, each with a title and a RecyclerView, plus one
 * RelativeLayout around the first list. The constructor must run first, and unbind may run only
 * once.
 */
package com.jf.house.ui.holder.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHMainBottomTaskViewHolder_ViewBinding implements Unbinder {
  public AHMainBottomTaskViewHolder target;

  public AHMainBottomTaskViewHolder_ViewBinding(AHMainBottomTaskViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the item layout or the view has another type, so
    // the holder's layout must hold all five ids.
    target.mineTaskRecyclerNewTitle = Utils.findRequiredViewAsType(source, R.id.mine_task_recycler_new_title, "field 'mineTaskRecyclerNewTitle'", TextView.class);
    target.mineTaskRecyclerNew = Utils.findRequiredViewAsType(source, R.id.mine_task_recycler_new, "field 'mineTaskRecyclerNew'", RecyclerView.class);
    target.mineTaskRecyclerNewLay = Utils.findRequiredViewAsType(source, R.id.mine_task_recycler_new_lay, "field 'mineTaskRecyclerNewLay'", RelativeLayout.class);
    target.mineTaskRecyclerDayTitle = Utils.findRequiredViewAsType(source, R.id.mine_task_recycler_day_title, "field 'mineTaskRecyclerDayTitle'", TextView.class);
    target.mineTaskRecyclerDay = Utils.findRequiredViewAsType(source, R.id.mine_task_recycler_day, "field 'mineTaskRecyclerDay'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AHMainBottomTaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any further unbind call throws at the check above.
    this.target = null;

    target.mineTaskRecyclerNewTitle = null;
    target.mineTaskRecyclerNew = null;
    target.mineTaskRecyclerNewLay = null;
    target.mineTaskRecyclerDayTitle = null;
    target.mineTaskRecyclerDay = null;
  }
}
