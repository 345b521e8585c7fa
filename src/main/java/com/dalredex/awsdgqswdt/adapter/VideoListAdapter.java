/*
 * Binds VideoSourceVO items to list rows. The name goes into tv_name, and the tv_vip badge is
 * hidden for items that are not VIP.
 */
package com.dalredex.awsdgqswdt.adapter;

import com.chad.library.adapter.base.*;
import com.chad.library.adapter.base.viewholder.*;
import com.dalredex.awsddt.R;
import com.dalredex.net.common.vo.*;

import java.util.*;

public class VideoListAdapter extends BaseQuickAdapter<VideoSourceVO, BaseViewHolder> {
    public VideoListAdapter(int layoutResId, List<VideoSourceVO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoSourceVO item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setGone(R.id.tv_vip, !item.isVip());
    }
}
