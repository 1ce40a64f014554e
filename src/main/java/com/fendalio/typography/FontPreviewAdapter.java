/*
 * Feeds a RecyclerView with one cell per font, drawing each cell's label in that font. Typefaces
 * are loaded from assets only when a cell is bound, then cached on the font item, so later binds
 * and other readers of the same list reuse them. Each bound cell gets a click listener that
 * carries its position back through the optional item click listener. When sample text is set, it
 * replaces every font's name as the label.
 */
package com.fendalio.typography;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class FontPreviewAdapter extends RecyclerView.Adapter<FontPreviewAdapter.FontPreviewViewHolder> {

    private LayoutInflater inflater;
    private List<ItemFont> fonts;
    private Context context;

    FontItemClickListener onItemClickListener;

    public FontPreviewAdapter(Context context, List<ItemFont> fonts) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fonts = fonts;
    }

    @Override
    public int getItemCount() {
        // A null font list is shown as an empty grid instead of failing.
        return fonts == null ? 0 : fonts.size();
    }

    @Override
    public FontPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_font_layout, parent, false);
        return new FontPreviewViewHolder(itemView);
    }

    public void setOnItemClickListener(FontItemClickListener listener) {
        onItemClickListener = listener;
    }

    private String sampleText;

    /**
     * Only cells bound after this call show the new text; cells already on screen are not rebound
     * here.
     */
    public void setSampleText(String text){
        sampleText = text;
    }

    @Override
    public void onBindViewHolder(FontPreviewViewHolder holder, int position) {
        holder.setFont(fonts.get(position));
        // A new listener is made on each bind, so the position it reports matches the font
        // currently shown in the recycled cell.
        holder.itemView.setOnClickListener(new FontPreviewClickListener(this, position));
    }

    public class FontPreviewViewHolder extends RecyclerView.ViewHolder {
        private TextView fontPreview;

        public FontPreviewViewHolder(View itemView) {
            super(itemView);
            fontPreview = (TextView) itemView.findViewById(R.id.itemFontPreview);
        }

        public void setFont(ItemFont itemFont) {
            if (fontPreview != null) {
                if (itemFont.typeface == null) {
                    // Loaded once per font and stored on the shared item, so a tap handler reading
                    // item.typeface later finds it set.
                    itemFont.typeface = Typeface.createFromAsset(context.getAssets(), itemFont.path);
                }
                fontPreview.setTypeface(itemFont.typeface);
                // An empty or null sample text falls back to the font's own name.
                fontPreview.setText(TextUtils.isEmpty(sampleText) ? itemFont.name : sampleText);
            }
        }
    }

}
