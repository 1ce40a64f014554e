/*
 * RecyclerView adapter that shows frame thumbnails in a grid. Each row loads its frame's asset
 * path through Picasso at a square size taken from AppConfigs. Taps are reported, with the row
 * position, to an ItemClickListener that can be set after construction.
 */
package com.galrovan.pictureframe.photoeditor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.beans.FrameObject;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridFrameAdapter extends RecyclerView.Adapter<GridFrameAdapter.FrameViewHolder> {

    /**
     * Package-private so GridFrameClickListener can read it at tap time; while it is null, taps
     * are ignored.
     */
    ItemClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private List<FrameObject> frames;

    public GridFrameAdapter(Context context, List<FrameObject> data) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.frames = data;
    }

    @Override
    public int getItemCount() {
        // Null data gives an empty grid.
        return this.frames == null ? 0 : this.frames.size();
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        FrameObject frame = frames.get(position);
        // A new listener is made on each bind, so a recycled row reports its current position and
        // not the one it had before.
        holder.itemView.setOnClickListener(new GridFrameClickListener(this, position));
        // Resizing to FRAME_THUMB_SIZE on both sides with centerInside scales the frame to fit
        // inside that square without cropping.
        Picasso.with(context).load(frame.getAssetPath()).centerInside().resize(AppConfigs.getInstance().FRAME_THUMB_SIZE,
                AppConfigs.getInstance().FRAME_THUMB_SIZE).into(holder.imageview);
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.select_frame_grid_item, parent, false);
        return new FrameViewHolder(itemView);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageview;

        public FrameViewHolder(View itemView) {
            super(itemView);
            this.imageview = (ImageView) itemView.findViewById(R.id.frame_thumb);
        }
    }
}
