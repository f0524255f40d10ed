// Stand-in for the banner library's BaseBannerAdapter: a RecyclerView adapter of banner pages.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the pages of a {@link BannerViewPager}. A subclass names the page layout in
 * {@link #getLayoutId(int)} (its root must be match_parent in both directions, as ViewPager2
 * requires) and fills a page in {@link #bindData}. The banner gives the data in
 * {@link BannerViewPager#create(List)}.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final List<T> data = new ArrayList<>();
    private BannerViewPager.OnPageClickListener pageClickListener;

    /** The layout inflated for a page of the given view type. */
    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    /** Shows item data, at position out of pageSize pages, in the page held by holder. */
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false);
        BaseViewHolder<T> holder = new BaseViewHolder<>(page);
        page.setOnClickListener(view -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && pageClickListener != null) {
                pageClickListener.onPageClick(view, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindData(holder, data.get(position), position, data.size());
    }

    @Override
    public int getItemCount() {
        // This stub never loops, so the count is just the data size. When looping is on with more
        // than one item, the library's adapter reports a much larger count and maps positions back
        // to the data.
        return data.size();
    }

    void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        pageClickListener = listener;
    }
}
