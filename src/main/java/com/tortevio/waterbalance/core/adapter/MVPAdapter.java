package com.tortevio.waterbalance.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.core.view.BaseDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * An abstract adapter for base view adapter
 * @param <D> type of data for the views
 * @param <V> type of views
 */
public abstract class MVPAdapter<D, V extends BaseDataView> extends RecyclerView.Adapter<RecyclerViewHolder<V>> implements IDataAdapter<List<D>> {

    protected List<D> items = new ArrayList<>();

    /**
     * Clear data of the adapter
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Items that are equal by hashCode get the same id, so ids are only distinct when hashes
        // are.
        return items.get(position).hashCode();
    }

    /**
     * Get a data item at the position
     * @param position position of the item
     * @return the data instance
     */
    public @NonNull D getItem(int position) {
        return items.get(position);
    }

    @Override
    public void setData(List<D> list) {
        // Copies the elements into the adapter's own list; a null list leaves the adapter empty.
        this.items.clear();
        if(list!=null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Components are set up before wrapping, because the holder takes the view's root view
        // when it is built.
        V view = createView(viewType);
        // initialize components of views
        view.initViewComponents(parent.getContext(), parent);
        return new RecyclerViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder<V> holder, final int position) {
        // The binder is picked by the view type at this position.
        getViewBinder(getItemViewType(position)).bindData(holder.view, getItem(position), position);
    }

    /**
     * Create view at for the viewType
     * @param viewType type of view
     * @return created view instance
     */
    protected abstract V createView(final int viewType);

    protected abstract ViewBinder<V, D> getViewBinder(final int viewType);

    @Override
    public List<D> getData() {
        // Returns the live list, so changes made through it are not announced to RecyclerView.
        return items;
    }
}
