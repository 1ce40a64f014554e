/*
 * Adapter that lists every activity able to handle an ACTION_SEND of an image and shows each one's
 * icon and label in the share dialog's grid. The list of targets is queried once, when the adapter
 * is constructed. Each row gets a ShareTargetClickListener that carries the target's ActivityInfo
 * and ComponentName, along with the adapter, which holds the dialog and image path.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovan.pictureframe.photoeditor.R;

import java.io.File;
import java.util.List;

public class ShareIntentsListAdapter extends BaseAdapter {

    Context context;
    private List<ResolveInfo> resolveInfos;
    private PackageManager packageManager;
    ShareIntentsDialog dialog;
    String imagePath;

    private Typeface typeface;

    /**
     * imagePath must be non-null, because new File(null) throws a NullPointerException.
     */
    public ShareIntentsListAdapter(Context context, ShareIntentsDialog dialog, String imagePath) {
        typeface = null;
        this.context = context;
        this.imagePath = imagePath;
        this.dialog = dialog;
        packageManager = context.getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        // Flag 0 means no extra match filtering is applied; the result is fixed for the life of
        // the adapter.
        resolveInfos = packageManager.queryIntentActivities(shareIntent, 0);
    }

    @Override
    public int getCount() {
        // Reports no rows if the query returned null.
        if (resolveInfos == null) {
            return 0;
        }
        return resolveInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return resolveInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled: a new row is inflated only when the grid has none to reuse, and its
        // holder is stored in the tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.share_intent_item, parent, false);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.share_intent_item_icon);
            holder.label = (TextView) convertView
                    .findViewById(R.id.share_intent_item_text);
            // The typeface is applied only to newly inflated rows, so it must be set before the
            // grid first asks for views, as ShareIntentsDialog does.
            if (typeface != null) {
                holder.label.setTypeface(typeface);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResolveInfo info = resolveInfos.get(position);
        Drawable icon = info.loadIcon(packageManager);
        holder.icon.setImageDrawable(icon);
        holder.label.setText(info.loadLabel(packageManager));
        ActivityInfo activityInfo = info.activityInfo;
        ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
        // The click listener is replaced on each bind, so a recycled row always targets the app
        // now shown in it.
        convertView.setOnClickListener(new ShareTargetClickListener(this, activityInfo, componentName));
        return convertView;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    private class ViewHolder {

        public ImageView icon;
        public TextView label;

    }
}
