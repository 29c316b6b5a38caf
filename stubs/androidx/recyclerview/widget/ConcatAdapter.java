// Stand-in for androidx.recyclerview.widget.ConcatAdapter (RecyclerView 1.2), which the RecyclerView 1.1 on the build's
// classpath lacks: shows the items of several adapters one after another in one RecyclerView.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Child adapters get no onViewRecycled, attach or detach callbacks here, and there is no
 * removeAdapter, all of which ConcatAdapter has.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ConcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RecyclerView.Adapter> adapters = new ArrayList<>();
    /** Global view type n stands for the pair (typeOwners[n], typeLocals[n]). */
    private final List<RecyclerView.Adapter> typeOwners = new ArrayList<>();
    private final List<Integer> typeLocals = new ArrayList<>();

    public ConcatAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder>... adapters) {
        this(Arrays.asList(adapters));
    }

    public ConcatAdapter(List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> adapters) {
        for (RecyclerView.Adapter adapter : adapters) {
            addAdapter(adapter);
        }
    }

    public boolean addAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        if (adapters.contains(adapter)) {
            return false;
        }
        adapters.add(adapter);
        adapter.registerAdapterDataObserver(new ChildObserver(adapter));
        // Adding redraws the whole list here, whereas ConcatAdapter reports the new adapter's
        // items as one inserted range.
        notifyDataSetChanged();
        return true;
    }

    public List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> getAdapters() {
        return new ArrayList(adapters);
    }

    private int offsetOf(RecyclerView.Adapter adapter) {
        int offset = 0;
        for (RecyclerView.Adapter a : adapters) {
            if (a == adapter) {
                return offset;
            }
            offset += a.getItemCount();
        }
        return offset;
    }

    /** The adapter holding the global position; its local position is left in localOut[0]. */
    private RecyclerView.Adapter adapterAt(int position, int[] localOut) {
        int local = position;
        for (RecyclerView.Adapter a : adapters) {
            int count = a.getItemCount();
            if (local < count) {
                localOut[0] = local;
                return a;
            }
            local -= count;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + getItemCount());
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (RecyclerView.Adapter a : adapters) {
            total += a.getItemCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        RecyclerView.Adapter adapter = adapterAt(position, local);
        int localType = adapter.getItemViewType(local[0]);
        for (int i = 0; i < typeOwners.size(); i++) {
            if (typeOwners.get(i) == adapter && typeLocals.get(i) == localType) {
                return i;
            }
        }
        typeOwners.add(adapter);
        typeLocals.add(localType);
        return typeOwners.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return typeOwners.get(viewType).onCreateViewHolder(parent, typeLocals.get(viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] local = new int[1];
        RecyclerView.Adapter adapter = adapterAt(position, local);
        adapter.onBindViewHolder(holder, local[0]);
    }

    /** Passes a child adapter's changes on, moved by the number of items before it. */
    private final class ChildObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter adapter;

        ChildObserver(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(offsetOf(adapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(offsetOf(adapter) + positionStart, itemCount);
        }

        /**
         * A single-item move also redraws the whole list here, while ConcatAdapter passes it on as
         * one moved item at the shifted positions.
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves of more than one item are not expressible as one move; the list redraws.
            notifyDataSetChanged();
        }
    }
}
