/*
 * Lists photo albums, showing each bucket's display name and a thumbnail of the bucket item's path
 * loaded through Picasso. The holder keeps its outer adapter so it can reach that adapter's
 * private context. Taps are routed through PhotoAlbumClickListener, which reads itemClickListener
 * when the tap happens, so a listener set after binding still receives them.
 */
package com.mirolin.photopicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolin.photopicker.LibConfig;
import com.mirolin.photopicker.R;
import com.mirolin.photopicker.model.BucketItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PhotoAlbumsAdapter extends RecyclerView.Adapter<PhotoAlbumsAdapter.PhotoAlbumHolder> {
    OnItemClickListener itemClickListener;
    private List<BucketItem> buckets;
    private Context context;
    private LayoutInflater inflater;

    public PhotoAlbumsAdapter(Context context, List<BucketItem> buckets){
        this.context = context;
        this.buckets = buckets;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // A null bucket list shows as an empty list.
        return buckets == null ? 0: buckets.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(PhotoAlbumHolder holder, int position) {
        holder.setBucketData(buckets.get(position));
        // The listener is rebuilt on each bind so the captured position follows holder recycling.
        holder.itemView.setOnClickListener(new PhotoAlbumClickListener(this, position));
    }

    @Override
    public PhotoAlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_albums, parent, false);
        return new PhotoAlbumHolder(view);
    }

    public class PhotoAlbumHolder extends RecyclerView.ViewHolder{
        public ImageView imgThumb;
        public TextView txtName;
        public TextView txtPhotoCount;
        private PhotoAlbumsAdapter adapter;

        public PhotoAlbumHolder(View itemView) {
            super(itemView);
            // Captures the enclosing adapter so setBucketData can use its context for Picasso.
            adapter = PhotoAlbumsAdapter.this;
            imgThumb = (ImageView) itemView.findViewById(R.id.imgvThumbnail);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtPhotoCount = (TextView) itemView.findViewById(R.id.txtPhotoCount);
        }

        public void setBucketData(BucketItem data){
            txtName.setText(data.bucket_display_name);
            final File file = new File(data.path);
            // thumbW is passed as both width and height, so the crop is square; with thumbW 200
            // the result is 200 by 200, whatever thumbH is.
            Picasso.with(adapter.context)
                    .load(file)
                    .placeholder(R.drawable.ic_place_holder)
                    .centerCrop()
                    .resize(LibConfig.getInstance().thumbW, LibConfig.getInstance().thumbW)
                    .into(imgThumb);
        }
    }
}
