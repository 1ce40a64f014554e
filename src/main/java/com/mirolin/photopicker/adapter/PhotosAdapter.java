/*
 * Shows a grid of photo thumbnails for single selection, with no picked-state icon. Each holder
 * loads its photo's file through Picasso into a square, center-cropped image. Taps reach the
 * adapter's itemClickListener through PhotoClickListener, which is created anew on each bind.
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
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>{
    /**
     * Package-visible so PhotoClickListener can read it on each tap.
     */
    OnItemClickListener itemClickListener;
    private Context context;
    private List<PhotoItem> photos;
    private LayoutInflater inflater;

    public PhotosAdapter(Context context, List<PhotoItem> photos){
        this.context = context;
        this.photos = photos;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return this.photos == null ? 0: photos.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        holder.setPhoto(photos.get(position));
        // A new listener per bind keeps the reported position in step with the holder's current
        // item.
        holder.itemView.setOnClickListener(new PhotoClickListener(this, position));
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_single_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder{
        public ImageView imgThumb;
        private PhotosAdapter adapter;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // Keeps the outer adapter so setPhoto can reach the adapter's private context.
            this.adapter = PhotosAdapter.this;
            imgThumb = (ImageView) itemView.findViewById(R.id.imgvThumbnail);
        }

        public void setPhoto(PhotoItem photo){
            final File imgFile = new File(photo.path);
            // thumbW is used for both width and height, so every thumbnail is square, e.g. 150 by
            // 150 when thumbW is 150.
            Picasso.with(adapter.context)
                    .load(imgFile)
                    .placeholder(R.drawable.ic_place_holder)
                    .resize(LibConfig.getInstance().thumbW, LibConfig.getInstance().thumbW)
                    .centerCrop()
                    .into(imgThumb);
        }
    }
}
