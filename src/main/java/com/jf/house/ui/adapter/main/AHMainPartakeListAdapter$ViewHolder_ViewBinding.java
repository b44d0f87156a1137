/*
 * Binds each view field of the partake list's ViewHolder to its view in an inflated row, and
 * releases those references on unbind. The constructor fills all nine fields at once. unbind
 * clears the holder reference before nulling the same nine fields, so a second call throws instead
 * of clearing twice.
 */
package com.jf.house.ui.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHMainPartakeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is the only mark that the bindings
   * were cleared.
   */
  public AHMainPartakeListAdapter.ViewHolder holder;

  public AHMainPartakeListAdapter$ViewHolder_ViewBinding(AHMainPartakeListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error. A new field needs a line
    // here and a matching line in unbind.
    holder.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.ivGameIcon, "field 'ivGameIcon'", ImageView.class);
    holder.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    holder.tvShowMoney = Utils.findRequiredViewAsType(source, R.id.tvShowMoney, "field 'tvShowMoney'", TextView.class);
    holder.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tvGetMoney, "field 'tvGetMoney'", TextView.class);
    holder.tvAward1 = Utils.findRequiredViewAsType(source, R.id.tvAward1, "field 'tvAward1'", TextView.class);
    holder.tvAward1Desc = Utils.findRequiredViewAsType(source, R.id.tvAward1Desc, "field 'tvAward1Desc'", TextView.class);
    holder.tvAward2 = Utils.findRequiredViewAsType(source, R.id.tvAward2, "field 'tvAward2'", TextView.class);
    holder.tvAward2Desc = Utils.findRequiredViewAsType(source, R.id.tvAward2Desc, "field 'tvAward2Desc'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared before the holder's views are nulled.
    AHMainPartakeListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivGameIcon = null;
    holder.tvGameName = null;
    holder.tvTime = null;
    holder.tvShowMoney = null;
    holder.tvGetMoney = null;
    holder.tvAward1 = null;
    holder.tvAward1Desc = null;
    holder.tvAward2 = null;
    holder.tvAward2Desc = null;
  }
}
