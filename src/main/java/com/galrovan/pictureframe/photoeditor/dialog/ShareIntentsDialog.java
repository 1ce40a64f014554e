/*
 * Dialog that lists the apps able to receive a shared image, in a grid filled by
 * ShareIntentsListAdapter. It is built through its Builder, which sets the title, whether the
 * title is shown, and the image path. The title font is loaded from assets in onCreate and passed
 * to the adapter for the item labels.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.R;

public class ShareIntentsDialog extends Dialog {

    private Context context;

    private GridView shareIntentsGrid;
    private String title;
    private TextView titleView;
    private boolean showTitle;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_intents_dialog_layout);

        shareIntentsGrid = (GridView) findViewById(R.id.list_share_intents);
        titleView = (TextView) findViewById(R.id.share_dialog_title);

        // The font is loaded from assets each time the dialog is created and is used for the title
        // and every item label.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), AppConfigs.getInstance().FONT_TYPE_FACE);
        titleView.setTypeface(typeface);

        // The adapter queries the installed share targets as it is built, so imagePath must be set
        // by then.
        ShareIntentsListAdapter adapter = new ShareIntentsListAdapter(context, this, imagePath);
        adapter.setTypeface(typeface);
        shareIntentsGrid.setAdapter(adapter);
        titleView.setText(title);
        // When hidden, the title view is removed from the layout instead of left as an empty gap.
        if (showTitle == false) {
            titleView.setVisibility(View.GONE);
        }
    }

    public static class Builder {

        private Context context;
        private String title;
        private boolean showTitle;
        private String imagePath;

        /**
         * Defaults: no title, title shown, no image path.
         */
        public Builder(Context context) {
            this.context = context;
            this.title = null;
            this.showTitle = true;
            this.imagePath = null;
        }

        public Builder setDialogTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setEnableShowDialogTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public ShareIntentsDialog build() {
            return new ShareIntentsDialog(this);
        }
    }

    /**
     * The constructor is private, so instances are created only through Builder.build().
     */
    private ShareIntentsDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        // Builder.title defaults to null, so this only skips an assignment that would also leave
        // title null; setText(null) then shows empty text.
        if (builder.title != null) {
            this.title = builder.title;
        }
        this.showTitle = builder.showTitle;
        this.imagePath = builder.imagePath;
    }
}
