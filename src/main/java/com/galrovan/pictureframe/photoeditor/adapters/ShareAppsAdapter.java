/*
 * RecyclerView adapter that lists apps given as ResolveInfo entries, one row each. Each row shows
 * the app's icon and label, loaded through the given PackageManager, in the typeface from
 * AppConfigs. Taps go with the row position to an ItemClickListener, so the caller can look up the
 * chosen entry in its own list.
 */
package com.galrovan.pictureframe.photoeditor.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.R;

import java.util.List;

public class ShareAppsAdapter extends RecyclerView.Adapter<ShareAppsAdapter.ShareAppViewHolder> {

    /**
     * Package-private for ShareAppsClickListener; it stays null until setOnItemClickListener is
     * called, and taps are ignored until then.
     */
    ItemClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private List<ResolveInfo> resolveInfos;
    private PackageManager packageManager;

    public ShareAppsAdapter(Context context, PackageManager packageManager, List<ResolveInfo> data) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resolveInfos = data;
        this.packageManager = packageManager;
    }

    @Override
    public int getItemCount() {
        // Null data gives no rows.
        return this.resolveInfos == null ? 0 : this.resolveInfos.size();
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final ShareAppViewHolder holder, final int position) {

        ResolveInfo info = this.resolveInfos.get(position);
        // The icon and label are looked up again from the PackageManager on every bind and are not
        // cached here.
        Drawable icon = info.loadIcon(packageManager);
        holder.image.setImageDrawable(icon);
        holder.text.setText(info.loadLabel(packageManager));
        // A new listener on each bind keeps the reported position correct for recycled rows.
        holder.itemView.setOnClickListener(new ShareAppsClickListener(this, position));
    }

    @Override
    public ShareAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.share_app_item, parent, false);
        return new ShareAppViewHolder(view);
    }

    public class ShareAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView text;

        public ShareAppViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.share_intent_item_icon);
            this.text = (TextView) itemView.findViewById(R.id.share_intent_item_text);
            // The typeface is set once when the holder is created, so later binds keep it without
            // setting it again.
            text.setTypeface(AppConfigs.getInstance().APP_TYPE_FACE);
        }
    }
}
