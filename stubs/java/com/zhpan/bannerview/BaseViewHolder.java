// Stand-in for the banner library's BaseViewHolder: one banner page, with cached view look-ups.
package com.zhpan.bannerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one page of a {@link BaseBannerAdapter}. T is the adapter's item type.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Finds a view of this page by id; each id is looked up in the page once and then cached.
     * Throws if the page layout has no such view.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view == null) {
                // When the id is missing, this stub throws, while the library's holder caches and
                // returns null.
                throw new IllegalArgumentException("No view with id 0x"
                        + Integer.toHexString(viewId) + " in the banner page layout");
            }
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** Shows the drawable resource resId in the ImageView viewId of this page. */
    public void setImageResource(@IdRes int viewId, int resId) {
        ImageView imageView = findViewById(viewId);
        imageView.setImageResource(resId);
    }
}
