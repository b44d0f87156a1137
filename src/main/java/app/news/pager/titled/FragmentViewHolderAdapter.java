/*
 * Feeds a RecyclerView from a prebuilt list of view holders instead of inflating rows. Each
 * position is its own view type, and creating a holder for a type returns the stored holder at
 * that index. Binding only passes the position to that stored holder.
 */
package app.news.pager.titled;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.commonlibs.base.AHBaseViewHolder;

import java.util.List;

public class FragmentViewHolderAdapter<T,S> extends RecyclerView.Adapter< AHBaseViewHolder<T> > {

    public List<AHBaseViewHolder<T>> holders;

    public FragmentViewHolderAdapter(List<AHBaseViewHolder<T>> holders) {
        this.holders = holders;
    }

    public  static void releaseHolders(RecyclerView recyclerView) {
        if ( recyclerView == null ){
            return;
        }
        // Walks the attached children from last to first and unregisters the event bus of each
        // AHBaseViewHolder; other holder types are skipped.
        for(int i = recyclerView.getChildCount()-1; i >= 0; i--) {
            View childView = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
            if ( holder != null && holder instanceof AHBaseViewHolder ){
                ((AHBaseViewHolder) holder).unregisterEventBus();
            }
        }
    }

    @Override
    public void onBindViewHolder(AHBaseViewHolder<T> holder, int position) {
        // holders.get(position) is the same object as holder, because onCreateViewHolder returned
        // it for viewType equal to position.
        holders.get(position).bindPosition(position);
    }

    @Override
    public int getItemCount() {
        return holders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 yields view type 3, so no two rows share a type and a recycled holder can
        // only return to its own position.
        return position;
    }

    @Override
    public AHBaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.get(viewType);
    }
}
