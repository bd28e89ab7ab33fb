/*
 * Turns a DrinkedWaterCup into the DrinkedWaterViewModel that a history row shows. The label and
 * icon depend on whether the matched cup is personal, and the size text uses the user's
 * measurement unit. The Context supplies strings and drawables, and IMetricsUseCase supplies the
 * converted number and the unit name.
 */
package com.tortevio.waterbalance.settings.cups_history.converters;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.usecase.IDataConverter;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.viewmodel.DrinkedWaterViewModel;
import com.tortevio.waterbalance.utils.IMetricsUseCase;

import javax.inject.Inject;

@ActivityScope
public class CupsHistoryConverter implements IDataConverter<DrinkedWaterCup, DrinkedWaterViewModel> {
    @NonNull
    private final Context context;
    @NonNull
    private final IMetricsUseCase metricsUseCase;

    @Inject
    public CupsHistoryConverter(@NonNull Context context, @NonNull IMetricsUseCase metricsUseCase) {
        this.context = context;
        this.metricsUseCase = metricsUseCase;
    }

    @Override
    public DrinkedWaterViewModel convert(DrinkedWaterCup data) {
        // A null cup, meaning no stored cup matched this size, counts as not personal, so it gets
        // the default label and icon just as a non-personal cup does.
        final String name = context.getString(data.cup != null && data.cup.isPersonal ? R.string.your_cup : R.string.default_cup);
        final Drawable drawable = data.cup != null && data.cup.isPersonal ? context.getResources().getDrawable(R.drawable.ic_cup_custom_cupeditor) : context.getResources().getDrawable(R.drawable.ic_cup_defauld_cupeditor);
        // The size comes from the drink record itself, not from the cup. For example, if
        // getConvertedValue returns 250 and the short name is ml, the text reads "250 ml"; %d
        // needs an integral value.
        final String size = String.format("%d %s", metricsUseCase.getConvertedValue(data.cupSize), metricsUseCase.getMetricsShortName());
        return DrinkedWaterViewModel.builder()
                .data(data)
                .cupText(name)
                .cupImage(drawable)
                .cupSizeText(size)
                .build();
    }

}
