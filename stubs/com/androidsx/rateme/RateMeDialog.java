// Stand-in for the rate-me dialog library.
package com.androidsx.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {

    private String appPackageName;
    private String appName;
    private int headerBackgroundColor;
    private int bodyBackgroundColor;
    private int bodyTextColor;
    private String feedbackEmail;
    private int defaultStars;
    private int iconResId;
    private boolean showShareButton;
    private int rateButtonBackgroundColor;
    private int rateButtonPressedBackgroundColor;
    private OnRatingListener onRatingListener;

    private RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(bodyBackgroundColor);

        LinearLayout header = new LinearLayout(context);
        header.setBackgroundColor(headerBackgroundColor);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        header.addView(icon);
        TextView title = new TextView(context);
        title.setText(appName);
        title.setTextColor(Color.WHITE);
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        header.addView(button(context, "\u2715", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
            }
        }));
        body.addView(header);

        TextView question = new TextView(context);
        question.setText("Do you like " + appName + "?");
        question.setTextColor(bodyTextColor);
        body.addView(question);
        ratingBar = new RatingBar(context);
        ratingBar.setStepSize(1);
        ratingBar.setRating(defaultStars);
        body.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button rate = button(context, "Rate", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate(context);
            }
        });
        StateListDrawable rateBackground = new StateListDrawable();
        rateBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rateButtonPressedBackgroundColor));
        rateBackground.addState(new int[]{}, new ColorDrawable(rateButtonBackgroundColor));
        rate.setBackground(rateBackground);
        rate.setTextColor(Color.WHITE);
        body.addView(rate);
        if (showShareButton) {
            body.addView(button(context, "Share", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeUri()));
                }
            }));
        }

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(body);
        return dialog;
    }

    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    private String storeUri() {
        return "market://details?id=" + appPackageName;
    }

    private void rate(Context context) {
        if (ratingBar.getRating() >= 4) {
            RateMeDialogTimer.getPreferences(context).edit().putFloat("rating", ratingBar.getRating()).commit();
            dismiss();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri())));
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("Tell us by e-mail how to make " + appName + " better?")
                .setPositiveButton("Send feedback", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dismiss();
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail)));
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        answer(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                    }
                })
                .show();
    }

    /** Stores the answer, dismisses the dialog and reports the answer to the listener. */
    private void answer(OnRatingListener.RatingAction action) {
        RateMeDialogTimer.getPreferences(getActivity()).edit()
                .putString("answer", action.name()).putFloat("rating", ratingBar.getRating()).commit();
        dismiss();
        if (onRatingListener != null) {
            onRatingListener.onRating(action, ratingBar.getRating());
        }
    }

    public static class Builder {
        private final RateMeDialog dialog = new RateMeDialog();

        public Builder(String appPackageName, String appName) {
            dialog.appPackageName = appPackageName;
            dialog.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            dialog.headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            dialog.bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            dialog.bodyTextColor = color;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            dialog.feedbackEmail = email;
            return this;
        }

        public Builder setDefaultNumberOfStars(int stars) {
            dialog.defaultStars = stars;
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            dialog.iconResId = iconResId;
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            dialog.showShareButton = show;
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            dialog.rateButtonBackgroundColor = color;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            dialog.rateButtonPressedBackgroundColor = color;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            dialog.onRatingListener = listener;
            return this;
        }

        public RateMeDialog build() {
            return dialog;
        }
    }
}
