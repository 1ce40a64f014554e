/*
 * Rate-this-app dialog with a custom layout and no title, offering Rate now, Later and Never. Its
 * package-private context and preferences fields are read by RateThisAppClickListener and
 * RateThisAppDismissListener, which do the actual work. Every button applies the app typeface from
 * AppConfigs.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.R;

public class RateThisAppDialog extends Dialog {

    /**
     * Shared with the listeners: remindLater is sent to this context only when it implements
     * RateMeListener.
     */
    Context context;
    SharedPreferences preferences;

    private TextView rateNowButton;
    private TextView laterButton;
    private TextView neverButton;
    private TextView messageView;

    /**
     * Created before the constructor body runs, which is fine because the listener reads context
     * and preferences only on click.
     */
    private View.OnClickListener clickListener = new RateThisAppClickListener(this);

    public RateThisAppDialog(Context context) {
        super(context);
        this.context = context;
        // Private preferences file holding the rate flag and the open counter.
        this.preferences = context.getSharedPreferences("APP_PREFERENCE", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_this_app);

        rateNowButton = (TextView) findViewById(R.id.btn_rate_now);
        laterButton = (TextView) findViewById(R.id.btn_later);
        neverButton = (TextView) findViewById(R.id.btn_never);
        messageView = (TextView) findViewById(R.id.message);

        ((TextView) findViewById(R.id.rate_title)).setTypeface(AppConfigs.getInstance().APP_TYPE_FACE);
        rateNowButton.setTypeface(AppConfigs.getInstance().APP_TYPE_FACE);
        laterButton.setTypeface(AppConfigs.getInstance().APP_TYPE_FACE);
        neverButton.setTypeface(AppConfigs.getInstance().APP_TYPE_FACE);
        messageView.setTypeface(AppConfigs.getInstance().APP_TYPE_FACE);

        rateNowButton.setOnClickListener(clickListener);
        laterButton.setOnClickListener(clickListener);
        neverButton.setOnClickListener(clickListener);
        // Registered last, so it fires for every later dismissal, including back presses and
        // button clicks.
        setOnDismissListener(new RateThisAppDismissListener(this));
    }
}
