/*
 * Binds each BannerBean to one banner page by setting a single image view from the bean's resource
 * id. Every page uses the same layout.
 */
package com.britezo.godoxmic.activity.adapter;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.bean.BannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Pages of the home-screen banner: one product picture per page.
 */
public class BannerAdapter extends BaseBannerAdapter<BannerBean> {

    @Override
    protected int getLayoutId(int viewType) {
        // Every viewType gets the same layout, and that layout must contain banner_image.
        return R.layout.item_banner_view;
    }

    @Override
    protected void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, int position, int pageSize) {
        // imageUri holds a drawable resource id, not a URI.
        holder.setImageResource(R.id.banner_image, data.getImageUri());
    }
}
