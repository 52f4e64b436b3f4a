/*
 * Shows a grid of user avatars, one per Comment in the list, by loading each comment's user
 * picture URL into the cell's single ImageView. The base adapter inflates the cell,
 * createViewHolder finds the image view once per inflated cell, and bindView starts the image load
 * through ApiRequest using the adapter's context.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseListAdapter;
import com.prinetix.juhunpin.model.Comment;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

public class HeaderImageAdapter extends BaseListAdapter {

    public HeaderImageAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    protected View createItemView(View convertView, ViewGroup parent,
                                  LayoutInflater inflater) {
        return inflater.inflate(R.layout.header_image_grid_item, null);
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position, View convertView) {


        // The list must hold Comment objects; any other element type makes this cast throw
        // ClassCastException.
        Comment request = (Comment) mList.get(position);
        HeaderImageViewHolder imageViewHolder = (HeaderImageViewHolder) holder;
        ApiRequest.loadImage(mContext, request.getUserPicture(), imageViewHolder.headImage);

    }

    static class HeaderImageViewHolder implements BaseViewHolder {
        ImageView headImage;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int position) {
        HeaderImageViewHolder holder = new HeaderImageViewHolder();
        holder.headImage = (ImageView) view.findViewById(R.id.iv_user_head);
        return holder;
    }

}
