/*
 * Keeps its own list of rows in mList and inflates every row from one layout id. Each bind sets
 * three variables, flushes them with executePendingBindings and then hands the binding and item to
 * the decorator. refresh replaces all rows and redraws the list.
 */
package com.tank.librecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tank.librecyclerview.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one layout. Each row gets its item, the presenter and its position bound, then the
 * decorator runs. A null list is an empty one.
 */
public class SingleTypeBindingAdapter<T> extends RecyclerView.Adapter<SingleTypeBindingAdapter.BindingHolder> {
    private final LayoutInflater mInflater;
    private final List<T> mList = new ArrayList<>();
    private final int mLayoutId;
    private BaseDataBindingDecorator<T, ? extends ViewDataBinding> mItemDecorator;
    private BaseBindingItemPresenter<T> mItemPresenter;

    public SingleTypeBindingAdapter(Context context, List<T> list, int layoutId) {
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        // The elements are copied into mList, so later changes to the caller's list do not reach
        // the adapter until refresh is called.
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void setItemDecorator(BaseDataBindingDecorator<T, ? extends ViewDataBinding> itemDecorator) {
        mItemDecorator = itemDecorator;
    }

    public void setItemPresenter(BaseBindingItemPresenter<T> itemPresenter) {
        mItemPresenter = itemPresenter;
    }

    /**
     * Replaces the rows.
     */
    public void refresh(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // notifyDataSetChanged rebinds every visible row, without item animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder(DataBindingUtil.inflate(mInflater, mLayoutId, parent, false));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = mList.get(position);
        // A binding that does not declare a variable returns false from setVariable and ignores
        // it, so a layout may use any subset of item, presenter and position.
        holder.binding.setVariable(BR.item, item);
        holder.binding.setVariable(BR.presenter, mItemPresenter);
        // The position bound here is the one at bind time.
        holder.binding.setVariable(BR.position, position);
        // The pending bindings are flushed before the decorator runs, so the decorator's texts and
        // listeners are set after the layout's bindings and are not overwritten by them.
        holder.binding.executePendingBindings();
        // The decorator is optional. The raw cast lets it take a binding whose concrete type the
        // adapter cannot know. getItemViewType is not overridden, so viewType is always 0.
        if (mItemDecorator != null) {
            ((BaseDataBindingDecorator) mItemDecorator).decorator(holder.binding, position, getItemViewType(position), item);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
