/*
 * Lists the picked images in a grid and adds one more cell for picking another image. getItemCount
 * decides whether that extra cell exists, onBindViewHolder chooses for each position between an
 * image and the add icon, and the listener receives either the image index or IMAGE_ITEM_ADD.
 */
package com.telribex.reginet.yizhangb.program.other.image.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.telribex.reginet.yizhangb.R;

import java.util.List;

/**
 * 已选图片九宫格: shows the picked images and, while fewer than maxImgCount are picked, one
 * trailing "add" cell. A tap reports the image position, or -1 for the add cell.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    /**
     * Reported instead of an index when the add cell is tapped.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private Context mContext;
    /**
     * The list given by the caller is kept as is, so the caller must call setImages or notify
     * after changing it.
     */
    private List<ImageItem> mImages;
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.mContext = context;
        this.mImages = images;
        this.maxImgCount = maxImgCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> images) {
        this.mImages = images;
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return mImages;
    }

    @Override
    public int getItemCount() {
        // Example: with maxImgCount 9, three images give 4 cells and nine images give 9 cells.
        return mImages.size() < maxImgCount ? mImages.size() + 1 : mImages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures the value as it was at bind time.
        final int clickPosition;
        if (position < mImages.size()) {
            // Loads from the item's path, cropped to fill the cell.
            Glide.with(mContext).load(mImages.get(position).path).centerCrop().into(holder.ivImg);
            clickPosition = position;
        } else {
            holder.ivImg.setImageResource(android.R.drawable.ic_input_add);
            clickPosition = IMAGE_ITEM_ADD;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at tap time, so it may be set after binding.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
