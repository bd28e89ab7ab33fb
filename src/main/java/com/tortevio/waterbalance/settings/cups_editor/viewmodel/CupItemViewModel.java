/*
 * Display data for one row of the cups editor: label text, image, size text and the Cup itself.
 * builder() returns the value implementation's builder, whose build throws if any property is
 * unset.
 */
package com.tortevio.waterbalance.settings.cups_editor.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.db.model.Cup;

public abstract class CupItemViewModel {


    @NonNull
    public abstract String cupText();

    @NonNull
    public abstract Drawable cupImage();

    @NonNull
    public abstract String cupSizeText();

    @NonNull
    public abstract Cup data();


    public static Builder builder() {
        return new AutoValue_CupItemViewModel.Builder();
    }

    public interface Builder {

        Builder cupText(@NonNull String value);

        Builder cupImage(@NonNull Drawable value);

        Builder cupSizeText(@NonNull String value);

        Builder data(@NonNull Cup value);

        CupItemViewModel build();

    }
}
