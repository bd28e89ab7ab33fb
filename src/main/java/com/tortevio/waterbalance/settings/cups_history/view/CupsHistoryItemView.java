/*
 * Binds one row of the cups history list. It finds the type, size and image widgets and a delete
 * button in the inflated row, then fills them from a DrinkedWaterViewModel. The cup from the
 * latest displayData call is kept so that the delete click can report that cup to the actions
 * listener.
 */
package com.tortevio.waterbalance.settings.cups_history.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.presenters.ICupsHistoryActionsListener;
import com.tortevio.waterbalance.settings.cups_history.viewmodel.DrinkedWaterViewModel;

public class CupsHistoryItemView extends BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener> {

    private DrinkedWaterCup data;

    private TextView cupType, cupSize;
    private ImageView cupImage;

    public CupsHistoryItemView() {
        super(R.layout.list_cup_history_item);
    }

    @Override
    public void initViewComponents(View v) {
        super.initViewComponents(v);
        cupType  = v.findViewById(R.id.editor_cup_type);
        cupSize  = v.findViewById(R.id.editor_cup_size);
        cupImage = v.findViewById(R.id.editor_cup_image);

        // The lambda reads the data field when the click happens, not when it is set up, so a
        // reused row deletes whichever cup it shows at that moment.
        v.findViewById(R.id.editor_delete)
                .setOnClickListener((listener) -> getActionsListener().deleteDrinkedWater(data));
    }

    @Override
    public void displayData(DrinkedWaterViewModel model) {
        // The field is stored before the widgets are filled so that the delete handler and the
        // visible row refer to the same cup.
        data = model.data();
        cupType.setText(model.cupText());
        cupImage.setImageDrawable(model.cupImage());
        cupSize.setText(model.cupSizeText());
    }
}
