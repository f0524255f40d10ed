/*
 * Runs a horizontal strip of seven colour swatches with an empty spacer at each end, scrolled so
 * that one swatch snaps to the centre. bindRecyclerViewScrollListener attaches a LinearSnapHelper
 * and builds the swatch click listener. Tapping a swatch smooth-scrolls it to the snap point. When
 * scrolling settles, the snapped child's layout position is stored as center_index and passed to
 * scrollColorMid. setMicMode changes which image the last swatch shows. Swatches bound before
 * bindRecyclerViewScrollListener is called get a null click listener.
 */
package com.britezo.godoxmic.activity.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.util.DensityUtil;

public class TabImageCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int EMPTY_VIEW_COUNT = 2;
    private final int EMPTY_VIEW_CODE = -1;
    /**
     * Spacer width is half the parent width minus half this value. For example, with a 1080 px
     * parent and a value of 360, each spacer is 360 px, which lets the first and last swatches
     * reach the centre.
     */
    private int placeholder_width;

    private Context mContext;
    private int currentMode;
    private Matrix mScaleMatrix = new Matrix();

    /**
     * Starts at 1, the first swatch, because position 0 is the leading spacer.
     */
    private int center_index = 1;
    private int last_index = 1;

    /**
     * Adapter positions 1 to 7 map to indices 0 to 6 of this array.
     */
    private final Integer[] tabs = {
            R.mipmap.red, R.mipmap.purple, R.mipmap.blue, R.mipmap.cyan, R.mipmap.green,R.mipmap.yellow, R.mipmap.white
    };

    private final Integer[] tabs_color = {
            R.color.mic_color_red, R.color.mic_color_megenta,R.color.mic_color_blue, R.color.mic_color_cyan_blue, R.color.mic_color_green,
            R.color.mic_color_yellow, R.color.mic_color_white
    };


    public TabImageCenterAdapter(Context context) {
        this.mContext = context;
        placeholder_width = DensityUtil.dip2px(context, 120);
    }

    /**
     * Every row is rebound so the seventh swatch switches at once between its normal image and the
     * orange one used in mode 0xA2.
     */
    public void setMicMode(int mode){
        currentMode = mode;
        notifyDataSetChanged();
    }

    public void setOnTabCenteredListener(OnTabCenteredListener onTabCenteredListener) {
        this.onTabCenteredListener = onTabCenteredListener;
    }

    /**
     * Returns early when the value is unchanged to avoid a needless full rebind.
     */
    public void setCenter_index(int center_index) {
        if (center_index == this.center_index) {
            return;
        }
        this.center_index = center_index;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == EMPTY_VIEW_CODE) {
            View empty = new View(mContext);
            // Reads the parent's measured width when the holder is created, so the parent must
            // already be measured for the spacer to size correctly.
            int w = parent.getMeasuredWidth() / 2 - placeholder_width / 2;
            empty.setLayoutParams(new RecyclerView.LayoutParams(w, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new PlaceHolderViewHolder(empty);
        } else {
            // Each swatch row is inflated from item_dev_color, and its iv_color child is looked up
            // once in TabViewHolder.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dev_color, parent, false);
            holder = new TabViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            ImageView iv_color = ((TabViewHolder) holder).iv_color;
            // Shared by all swatch rows; it stays null until bindRecyclerViewScrollListener has
            // run.
            holder.itemView.setOnClickListener(onCenterTabPositionCallBack);
            // In mode 0xA2, position 7 is the last colour slot (tabs[6]), and it shows the orange
            // image instead. All other modes and positions use tabs[position - 1].
            if(currentMode == 0xA2){
                if(position == 7)
                    iv_color.setBackgroundResource(R.mipmap.orange);
                else
                    iv_color.setBackgroundResource(tabs[position -1]);

            }else
                iv_color.setBackgroundResource(tabs[position -1]);
        }
    }


    @Override
    public int getItemCount() {
        // Seven swatches plus two spacers gives nine positions, 0 to 8.
        return tabs.length + EMPTY_VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and position 8 are the spacers; positions 1 to 7 are swatches.
        if (position == 0 || position == getItemCount() - 1) {
            return EMPTY_VIEW_CODE;
        }
        return super.getItemViewType(position);
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_color;
        public TabViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding only changes the background resource.
            iv_color = itemView.findViewById(R.id.iv_color);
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
     * creates the click listener that onBindViewHolder attaches to swatches.
     */
    public void bindRecyclerViewScrollListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        final LinearSnapHelper mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(mRecyclerView);
        onCenterTabPositionCallBack = new View.OnClickListener() {
            public void onClick(View view) {
                // For a LinearSnapHelper this is the x and y offset that centres the tapped
                // swatch; the scroll then ends in the idle state handled below.
                int[] distance = mLinearSnapHelper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), view);
                mRecyclerView.smoothScrollBy(distance[0], distance[1]);
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acting only in the idle state means the centre update and callback happen once
                // per settled scroll, not during motion.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    //获取位置
                    int position = recyclerView.getChildLayoutPosition(mLinearSnapHelper.findSnapView(recyclerView.getLayoutManager()));
                    // The position is in adapter numbering, so the swatch from tabs[i] arrives
                    // here as i + 1.
                    setCenter_index(position);
                    if (onTabCenteredListener != null) {
                        // The callback receives the same position, with true for send.
                        onTabCenteredListener.scrollColorMid(position, true);
                    }
                }
            }
        });
    }


    private OnTabCenteredListener onTabCenteredListener;

    public interface OnTabCenteredListener {
        /**
         * The position counts the leading spacer, so it is the swatch index plus one. This adapter
         * always passes true for send.
         */
        void scrollColorMid(int position, boolean send);
    }


}
