/*
 * Shows the cup dialogs and messages for one screen and sends user input to the ICupChangeListener
 * from BaseView. The create/edit dialog inflates an input layout labelled with the unit's short
 * name. It reports each keystroke to onCupSizeTextChanged and the final text to
 * onCupSizeConfirmed. The delete dialog asks for confirmation and reports onCupChanged with size
 * 0. Title, body and button texts are fixed at construction, so each instance shows one set of
 * wording. The remaining methods turn validation outcomes into Toast messages.
 */
package com.tortevio.waterbalance.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.view.BaseView;
import com.tortevio.waterbalance.db.model.Cup;

import javax.inject.Inject;

@ActivityScope
public class ChangeCupView extends BaseView<ICupChangeListener> implements IChangeCupView {

    /**
     * Input field of the most recently shown create/edit dialog; null until the first one is
     * shown, which resetDialogTextField checks.
     */
    private EditText alertDialogEditText;

    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final String titleText;
    @NonNull
    private final String positiveButton;
    /**
     * Used only as the delete dialog's message.
     */
    @Nullable
    private final String bodyText;


    @Inject
    public ChangeCupView(@NonNull LayoutInflater layoutInflater, @NonNull String titleText, @Nullable String bodyText, @NonNull String positiveButton) {
        this.layoutInflater = layoutInflater;
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.bodyText = bodyText;
    }

    @Override
    public void showCreateOrEditCupDialog(@Nullable final Cup cup) {
        View dialogView = layoutInflater.inflate(R.layout.dialog_add_cup, null);
        alertDialogEditText = dialogView.findViewById(R.id.dialog_cup_size_text);
        // Each dialog inflates a fresh EditText, so each gets its own watcher.
        addNewCupInputWatcher(alertDialogEditText);
        TextView dialogTextView = dialogView.findViewById(R.id.dialog_ml_hint);
        dialogTextView.setText(MetricsUtil.getMetricsShortName(getViewContext()));
        AlertDialog dialog = new AlertDialog.Builder(getViewContext())
                .setTitle(titleText)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This reads the field, not a local, so if a newer dialog was shown
                        // meanwhile, its text is the one sent.
                        getActionsListener().onCupSizeConfirmed(cup, alertDialogEditText.getText().toString());
                    }
                })
                .setNegativeButton(getViewContext().getString(R.string.cancel), null)
                .setView(dialogView)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Opens the soft keyboard with the dialog so the size can be typed at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // AlertDialog creates its buttons only when shown, so getButton before show would return
        // null.
        dialog.show();
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getViewContext().getResources().getColor(R.color.gray));
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(getViewContext().getResources().getColor(R.color.action_bar));
        // The platform title view has no public R id, so it is looked up by resource name.
        int alertTitleId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView alertTitle = dialog.findViewById(alertTitleId);
        alertTitle.setTextColor(getViewContext().getResources().getColor(R.color.action_bar));
    }

    @Override
    public void showDeleteCupDialog(@NonNull final Cup cup) {
        AlertDialog dialog = new AlertDialog.Builder(getViewContext())
                .setTitle(titleText)
                .setMessage(bodyText)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming a delete is reported as a change of this cup to size 0.
                        getActionsListener().onCupChanged(cup, 0);
                    }
                })
                .setNegativeButton(getViewContext().getString(R.string.cancel), null)
                .create();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        dialog.show();

        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getViewContext().getResources().getColor(R.color.gray));
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(getViewContext().getResources().getColor(R.color.action_bar));
        int alertTitleId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView alertTitle = dialog.findViewById(alertTitleId);
        alertTitle.setTextColor(getViewContext().getResources().getColor(R.color.action_bar));
    }

    @Override
    public void showCupAlreadyAddedMessage() {
        Toaster.show(R.string.cup_already_added, Toast.LENGTH_LONG);
    }

    private void addNewCupInputWatcher(final EditText alertDialogEditText) {
        alertDialogEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including the empty text set by resetDialogTextField, so
                // the listener also sees "".
                getActionsListener().onCupSizeTextChanged(alertDialogEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void resetDialogTextField() {
        if (alertDialogEditText != null) {
            // Clearing the text runs the watcher, which reports "" to the listener.
            alertDialogEditText.setText("");
        }
    }

    @Override
    public void showZeroCupErrorMessage() {
        Toaster.show(R.string.zero_cup_not_allowed);
    }

    @Override
    public void showEmptyCupMessage() {
        Toaster.show(R.string.empty_cup_size);
    }

    @Override
    public void showMaxCupSizeReachedMessage(int maxCupSize, @NonNull String metricsShortName) {
        // Fills the format with the limit and unit, e.g. 1000 and the unit's short name.
        Toaster.show(getViewContext().getString(R.string.max_cup_size_reached, maxCupSize, metricsShortName));
    }

    @Override
    public void showMinCupSizeErrorMessage(int minCupSize, @NonNull String metricsShortName) {
        Toaster.show(getViewContext().getString(R.string.min_cup_size_reached, minCupSize, metricsShortName));
    }

}
