/*
 * RecyclerView adapter for a grid of stickers. Each row loads its StickerItem's image through
 * Picasso, fitted inside the image view. Taps go with the row position to the photopicker
 * package's OnItemClickListener, which can be set after construction.
 */
package com.galrovan.pictureframe.photoeditor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.model.StickerItem;
import com.mirolin.photopicker.adapter.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.StickerViewHolder> {
    /**
     * Package-private for StickerGridClickListener; while it is null, taps are ignored.
     */
    OnItemClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private List<StickerItem> stickers;

    public StickerGridAdapter(Context context, List<StickerItem> items) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.stickers = items;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return this.stickers == null ? 0 : this.stickers.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // fit() waits until the image view has been measured and scales to that size; centerInside
        // keeps the whole sticker visible without cropping.
        Picasso.with(context).load(this.stickers.get(position).image).fit().centerInside().into(holder.image);
        // A new listener on each bind ties the tap to the position the row is showing now.
        holder.itemView.setOnClickListener(new StickerGridClickListener(this, position));
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(itemView);
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        StickerViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.stickerimg);
        }
    }
}
