/*
 * DialogFragment without a title bar that shows credit text read from a text file in the app's
 * assets. The text is loaded each time the view is created, with lines joined by newlines. If
 * reading fails, the stack trace is printed and whatever was read so far is shown.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CreditDialog extends DialogFragment {

    private TextView creditView;
    private String creditText;

    /**
     * Fills creditText from the asset named by AppConfigs.CREDIT_FILE; on failure the text is
     * partial or empty.
     */
    private void loadCredits() {
        StringBuilder builder = new StringBuilder();
        try {
            InputStream inputStream = getActivity().getAssets().open(AppConfigs.getInstance().CREDIT_FILE);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // The newline is added before every line except the first, so the text has no trailing
            // newline, e.g. lines "a" and "b" give "a\nb".
            boolean firstLine = true;
            while ((line = reader.readLine()) != null) {
                if (firstLine == true) {
                    firstLine = false;
                } else {
                    builder.append("\n");
                }
                builder.append(line);
            }
            // If readLine throws, this close is skipped and the catch below runs instead.
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        creditText = builder.toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The no-title feature is requested here, before the fragment installs its content view,
        // as the window requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_credit, container, false);
        creditView = (TextView) root.findViewById(R.id.credit);
        // getActivity() must be non-null here, so the credits are loaded only once the fragment is
        // attached and creating its view.
        loadCredits();
        creditView.setText(creditText);
        return root;
    }
}
