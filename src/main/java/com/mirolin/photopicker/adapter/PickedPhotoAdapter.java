/*
 * Shows the photos already picked, each with a remove button. Binding loads the photo's file
 * through Picasso at thumbW by thumbH, center-cropped and without a placeholder. It also attaches
 * a PickedPhotoClickListener that holds the PhotoItem itself. Tapping remove flips that item's
 * isPicked flag and reports it to photoSelectedListener; the list is held by reference and not
 * changed here.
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
import com.mirolin.photopicker.fragment.OnPhotoSelectedListener;
import com.mirolin.photopicker.model.PhotoItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PickedPhotoAdapter extends RecyclerView.Adapter<PickedPhotoAdapter.PickedPhotoViewHolder> {
    /**
     * Package-visible so PickedPhotoClickListener can read it on each tap.
     */
    OnPhotoSelectedListener photoSelectedListener;
    private Context context;
    private List<PhotoItem> photos;
    private LayoutInflater inflater;
    public PickedPhotoAdapter(Context context, List<PhotoItem> photos){
        this.context = context;
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return this.photos == null ? 0 : this.photos.size();
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener photoSelectedListener){
        this.photoSelectedListener = photoSelectedListener;
    }

    @Override
    public void onBindViewHolder(PickedPhotoViewHolder holder, int position) {
        final PhotoItem item = photos.get(position);
        // The listener holds the item object, not its position, so the toggle acts on the same
        // PhotoItem instance that other lists holding it also see.
        holder.btnRemove.setOnClickListener(new PickedPhotoClickListener(this,item));
        final File file = new File(item.path);
        Picasso.with(this.context).load(file)
                .centerCrop()
                .resize(LibConfig.getInstance().thumbW, LibConfig.getInstance().thumbH)
                .into(holder.imvPhoto);
    }

    @Override
    public PickedPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = this.inflater.inflate(R.layout.item_picked_photo, parent, false);
        return new PickedPhotoViewHolder(view);
    }

    public class PickedPhotoViewHolder extends RecyclerView.ViewHolder {
        public  ImageView imvPhoto;
        public  ImageView btnRemove;

        public PickedPhotoViewHolder(View itemView) {
            super(itemView);
            this.imvPhoto = (ImageView)itemView.findViewById(R.id.imvPhoto);
            this.btnRemove = (ImageView)itemView.findViewById(R.id.btnRemove);
        }
    }
}
