/*
 * Builds and shows styled AlertDialogs: a cup-size input dialog that validates the entry and hands
 * it to a CreateCupCallback, and a confirm dialog that runs a Runnable. Both follow the same
 * order: build, set the soft input mode, show, then recolor the buttons and the platform title
 * view, which are available only after showing. A text watcher on the cup field clears an entry of
 * exactly "0". Limits are checked in millilitres through MetricsUtil, while the messages show them
 * in the user's units.
 */
package com.tortevio.waterbalance.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tortevio.waterbalance.R;

/**
 * Class with utility methods for dialog creation.
 */
public class DialogUtils {

    public static void showCreateOrEditCupDialog(final Activity activity,
                                                 String title,
                                                 String positiveButtonText,
                                                 final CreateCupCallback positiveAction) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent because setView attaches the layout to the dialog.
        View layout = inflater.inflate(R.layout.dialog_add_cup, null);
        final EditText alertDialogEditText = (EditText) layout.findViewById(R.id.dialog_cup_size_text);
        addNewCupInputWatcher(alertDialogEditText);
        TextView dialogMlHint = (TextView) layout.findViewById(R.id.dialog_ml_hint);
        dialogMlHint.setText(MetricsUtil.getMetricsShortName(activity));

        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Text is converted to millilitres before the range check. In imperial
                        // units, "400" gives 12,000 ml, above 9,999, and the message shows the
                        // limit as 9,999 / 30 = 333; "1" gives 30 ml and passes. onSuccess
                        // receives the raw text parsed as an int, in the user's units, not
                        // millilitres.
                        if (TextUtils.isEmpty(alertDialogEditText.getText().toString())) {
                            Toaster.show(R.string.empty_cup_size);
                        } else if (MetricsUtil.getMlValue(activity, Float.valueOf(alertDialogEditText.getText().toString())) > 9999) {
                            Toaster.show(activity.getString(R.string.max_cup_size_reached, MetricsUtil.getConvertedValue(activity, 9999), MetricsUtil.getMetricsShortName(activity)));
                        } else if (MetricsUtil.getMlValue(activity, Float.valueOf(alertDialogEditText.getText().toString())) < 30) {
                            Toaster.show(activity.getString(R.string.min_cup_size_reached, MetricsUtil.getConvertedValue(activity, 30), MetricsUtil.getMetricsShortName(activity)));
                        } else {
                            positiveAction.onSuccess(Integer.parseInt(alertDialogEditText.getText().toString()));
                        }
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setView(layout)
                .create();

        // Requests the keyboard together with the dialog so the size field can be typed into at
        // once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();

        // getButton returns the buttons only after show(), so this styling must stay below that
        // call.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.gray));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.action_bar));

        // Looks up the framework's alertTitle id by name at runtime so the title TextView can be
        // recolored to match the buttons.
        int textTitleId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView textTitle = (TextView) alertDialog.findViewById(textTitleId);
        textTitle.setTextColor(activity.getResources().getColor(R.color.action_bar));
    }

    public static void showStyledDialog(final Activity activity, String title, String content, String positiveButtonText, final Runnable action) {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        action.run();
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();

        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();

        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.gray));
        // The same post-show styling as the cup dialog: gray for cancel and the action bar color
        // for the positive button and title.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.action_bar));

        int textTitleId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView textTitle = (TextView) alertDialog.findViewById(textTitleId);
        textTitle.setTextColor(activity.getResources().getColor(R.color.action_bar));
    }

    private static void addNewCupInputWatcher(final EditText alertDialogEditText) {
        alertDialogEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.matches needs the whole text to match, so only an entry of exactly "0" is
                // cleared, while "05" passes. Clearing fires onTextChanged again with empty text,
                // which does not match, so there is no loop.
                if (alertDialogEditText.getText().toString().matches("^0")) {
                    Toaster.show(R.string.zero_cup_not_allowed);
                    alertDialogEditText.setText("");
                    return;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
