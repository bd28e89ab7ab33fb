/*
 * Abstract view model for one history row: the cup's display text, image and size text, plus the
 * underlying cup. builder() returns the generated builder, which throws from build() if any of the
 * four properties is left unset.
 */
package com.tortevio.waterbalance.settings.cups_history.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;

public abstract class DrinkedWaterViewModel {

    @NonNull
    public abstract String cupText();

    @NonNull
    public abstract Drawable cupImage();

    @NonNull
    public abstract String cupSizeText();

    @NonNull
    public abstract DrinkedWaterCup data();

    public static Builder builder() {
        return new AutoValue_DrinkedWaterViewModel.Builder();
    }

    public interface Builder {
        Builder cupText(@NonNull String value);
        Builder cupImage(@NonNull Drawable value);
        Builder cupSizeText(@NonNull String value);
        Builder data(@NonNull DrinkedWaterCup value);

        DrinkedWaterViewModel build();
    }
}
