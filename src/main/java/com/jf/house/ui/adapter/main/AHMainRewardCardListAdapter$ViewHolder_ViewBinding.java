/*
 * Binds the reward card row's four text views into its ViewHolder and nulls them again on unbind.
 * unbind clears the holder reference first, so calling it twice throws.
 */
package com.jf.house.ui.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHMainRewardCardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AHMainRewardCardListAdapter.ViewHolder holder;

  public AHMainRewardCardListAdapter$ViewHolder_ViewBinding(AHMainRewardCardListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if its id is absent from the row or the view found is not a TextView.
    holder.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    holder.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", TextView.class);
    holder.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tvCardDesc, "field 'tvCardDesc'", TextView.class);
    holder.tvUseBtn = Utils.findRequiredViewAsType(source, R.id.tvUseBtn, "field 'tvUseBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the holder's views are released.
    AHMainRewardCardListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvPrice = null;
    holder.tvCardName = null;
    holder.tvCardDesc = null;
    holder.tvUseBtn = null;
  }
}
