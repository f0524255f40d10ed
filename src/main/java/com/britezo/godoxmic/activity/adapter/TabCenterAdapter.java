/*
 * Runs a horizontal strip of five mode names with an empty spacer at each end, drawing the centred
 * tab in large white text and the others in small grey text. bindRecyclerViewScrollListener
 * attaches a LinearSnapHelper and builds the tab click listener. Tapping a tab smooth-scrolls it
 * to the snap point. When scrolling comes to rest, the snapped child's layout position becomes
 * center_index and is passed to scrollMid. Adapter positions 1 to 5 hold the tabs, so tabs bound
 * before bindRecyclerViewScrollListener is called get a null click listener and do not respond to
 * taps.
 */
package com.britezo.godoxmic.activity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.util.DensityUtil;

public class TabCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One spacer before the first tab and one after the last.
     */
    private final int EMPTY_VIEW_COUNT = 2;
    /**
     * Marks spacer rows; tab rows get the default type from super.getItemViewType, which is 0.
     */
    private final int EMPTY_VIEW_CODE = -1;
    /**
     * Spacer width is half the parent width minus half this value, so the first and last tabs can
     * reach the centre. For example, with a 1080 px parent and a value of 360, each spacer is 540
     * - 180 = 360 px.
     */
    private int placeholder_width;

    private String[] tabs;
    private Context mContext;

    /**
     * Starts at 1 because layout position 1 is the first tab, model_single, just after the leading
     * spacer.
     */
    private int center_index = 1;
    private int last_index = 1;

    public TabCenterAdapter(Context context) {
        this.mContext = context;
        placeholder_width = DensityUtil.dip2px(context, 120);
        Log.i("carl", "placeholder_width:" + placeholder_width);

        tabs = new String[]{
                mContext.getString(R.string.model_single),
                mContext.getString(R.string.model_breathe),
                mContext.getString(R.string.model_gradenti),
                mContext.getString(R.string.model_color_cyle),
                mContext.getString(R.string.model_sound_effect)
        };
    }

    public void setOnTabCenteredListener(OnTabCenteredListener onTabCenteredListener) {
        this.onTabCenteredListener = onTabCenteredListener;
    }

    /**
     * Returns early when the value is unchanged to skip a full rebind; otherwise
     * notifyDataSetChanged rebinds every row so the old centre loses its highlight and the new one
     * gains it.
     */
    public void setCenter_index(int center_index) {
        if (center_index == this.center_index) {
            return;
        }
        this.last_index = this.center_index;
        this.center_index = center_index;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == EMPTY_VIEW_CODE) {
            View empty = new View(mContext);
            // Uses the parent's measured width at the moment the holder is created, so the parent
            // must already be measured for the spacer to get its intended width.
            int w = parent.getMeasuredWidth() / 2 - placeholder_width / 2;
            empty.setLayoutParams(new RecyclerView.LayoutParams(w, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new PlaceHolderViewHolder(empty);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dev_model, parent, false);
            holder = new TabViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            TextView itemView = (TextView) holder.itemView;
            // Shared by all tab rows; it stays null until bindRecyclerViewScrollListener has run.
            itemView.setOnClickListener(onCenterTabPositionCallBack);
            // Subtracting 1 skips the leading spacer, so position 1 shows tabs[0] and position 5
            // shows tabs[4].
            itemView.setText(tabs[position - 1]);
            Log.i("carl", "width:" + itemView.getWidth());

            // Only the row whose position equals center_index gets white 18 sp text; all other
            // tabs get grey 12 sp text.
            if (position == center_index) {
                itemView.setTextColor(0xffffffff);
                itemView.setTextSize(18);
            } else {
                itemView.setTextColor(0xff888888);
                itemView.setTextSize(12);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Five tabs plus two spacers gives seven positions, 0 to 6.
        return tabs.length + EMPTY_VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and position 6, the last one, are the spacers.
        if (position == 0 || position == getItemCount() - 1) {
            return EMPTY_VIEW_CODE;
        }
        return super.getItemViewType(position);
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        public TabViewHolder(View itemView) {
            super(itemView);
        }
    }

    class PlaceHolderViewHolder extends RecyclerView.ViewHolder {
        public PlaceHolderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private RecyclerView mRecyclerView;

    /**
     * onclick中点击位置居中
     */
    private View.OnClickListener onCenterTabPositionCallBack;

    /**
     * Must be called once after the RecyclerView has its adapter and layout manager, because it
     * creates the click listener that onBindViewHolder attaches.
     */
    public void bindRecyclerViewScrollListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        final LinearSnapHelper mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(mRecyclerView);
        onCenterTabPositionCallBack = new View.OnClickListener() {
            public void onClick(View view) {
                // For a LinearSnapHelper the distance is the x and y offset that moves the tapped
                // view to the centre. Scrolling by it ends in the idle state, which triggers the
                // update below.
                int[] distance = mLinearSnapHelper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), view);
                mRecyclerView.smoothScrollBy(distance[0], distance[1]);
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acting only when idle means center_index and the callback change once per
                // settled scroll, not on every frame.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    //获取位置
                    int position = recyclerView.getChildLayoutPosition(mLinearSnapHelper.findSnapView(recyclerView.getLayoutManager()));
                    // The position is in adapter numbering, so the tab at tabs[i] is reported as i
                    // + 1.
                    setCenter_index(position);
                    if (onTabCenteredListener != null) {
                        onTabCenteredListener.scrollMid(position, true);
                    }
                }
            }
        });
    }


    private OnTabCenteredListener onTabCenteredListener;

    public interface OnTabCenteredListener {
        /**
         * The position counts the leading spacer, so it equals the tab index plus one. This
         * adapter always passes true for send.
         */
        void scrollMid(int position, boolean send);
    }


}
