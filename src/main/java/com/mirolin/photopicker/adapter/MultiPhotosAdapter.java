/*
 * Shows a grid of photos for multi-selection. Each cell shows a picked or unpicked icon taken from
 * the item's isPicked flag, plus a thumbnail of the item's file path loaded by Picasso at the
 * configured thumbW by thumbH and center-cropped. The list is held by reference, so the owner
 * changes it in place and then calls notifyDataSetChanged. Taps go through
 * MultiPhotoClickListener, which reads itemClickListener at the moment of the tap.
 */
package com.mirolin.photopicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirolin.photopicker.LibConfig;
import com.mirolin.photopicker.R;
import com.mirolin.photopicker.model.PhotoItem;
import com.mirolin.photopicker.widget.SquareImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MultiPhotosAdapter extends RecyclerView.Adapter<MultiPhotosAdapter.ImageViewHolder> {
    /**
     * Package-visible so the click listener classes can read it on each tap; replacing it later
     * also affects cells that are already bound.
     */
    OnItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private List<PhotoItem> photos;
    private Context context;

    public MultiPhotosAdapter(Context context, List<PhotoItem> photos){
        this.context = context;
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid instead of throwing.
        return this.photos == null ? 0: photos.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // A fresh listener is made on every bind, so a recycled holder reports its current
        // position rather than an older one.
        holder.itemView.setOnClickListener(new MultiPhotoClickListener(this, position));
        final String path = photos.get(position).path;
        // The icon is set on every bind because a recycled holder still shows the icon of the item
        // it held before.
        holder.btnUnpick.setImageResource(photos.get(position).isPicked ? R.drawable.ic_photo_picked : R.drawable.ic_photo_none_pick);
        final File file = new File(path);
        Picasso.with(this.context).load(file)
                .placeholder(R.drawable.ic_place_holder)
                .resize(LibConfig.getInstance().thumbW, LibConfig.getInstance().thumbH)
                .centerCrop()
                .into(holder.imgThumb);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_multi_photo, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView btnUnpick;
        public SquareImageView imgThumb;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.btnUnpick = (ImageView)itemView.findViewById(R.id.btnUnPick);
            this.imgThumb = (SquareImageView) itemView.findViewById(R.id.item_folder_image_iv);
        }
    }
}
