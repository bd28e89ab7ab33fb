/*
 * Turns a stored Cup into the row model that the cups editor displays. It picks the label text and
 * the icon by whether the cup is personal, and formats the size in the user's chosen unit. The
 * Context supplies resources and strings, while the metrics use case converts the size and gives
 * the unit's name.
 */
package com.tortevio.waterbalance.settings.cups_editor.converters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.usecase.IDataConverter;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.viewmodel.CupItemViewModel;
import com.tortevio.waterbalance.utils.IMetricsUseCase;

import javax.inject.Inject;

@ActivityScope
public class CupsEditorConverter implements IDataConverter<Cup, CupItemViewModel> {

    @NonNull
    private final Context context;
    @NonNull
    private final IMetricsUseCase metricsUseCase;

    @Inject
    public CupsEditorConverter(@NonNull Context context, @NonNull IMetricsUseCase metricsUseCase) {
        this.context = context;
        this.metricsUseCase = metricsUseCase;
    }

    /**
     * String.format below uses the device's default locale, which this annotation acknowledges.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public CupItemViewModel convert(Cup cup) {
        Resources resources = context.getResources();
        Drawable cupImage = cup.isPersonal
                ? resources.getDrawable(R.drawable.ic_cup_custom_cupeditor)
                : resources.getDrawable(R.drawable.ic_cup_defauld_cupeditor);
        // cupSize is kept in ml, since the presenter stores it through getMlValue, so it is
        // converted back before formatting. The size text is the number, a space, and then the
        // unit's short name.
        return CupItemViewModel.builder()
                .data(cup)
                .cupText(context.getString(cup.isPersonal ? R.string.your_cup : R.string.default_cup))
                .cupImage(cupImage)
                .cupSizeText(String.format("%d %s", metricsUseCase.getConvertedValue(cup.cupSize), metricsUseCase.getMetricsShortName()))
                .build();
    }
}
