/*
 * Renders one cup row in the editor list and passes its delete and edit taps to the actions
 * listener. initViewComponents must run first, because it binds the three views and the two click
 * handlers. displayData then fills the views and records the row's Cup, which the handlers read
 * when tapped.
 */
package com.tortevio.waterbalance.settings.cups_editor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.presenters.ICupsEditorActionsListener;
import com.tortevio.waterbalance.settings.cups_editor.viewmodel.CupItemViewModel;

public class CupsEditorItemView
        extends BaseDataView<CupItemViewModel, ICupsEditorActionsListener> {

    /**
     * Holds the Cup from the latest displayData call. It is null until the first bind and is
     * replaced on each rebind, so a tap acts on the cup currently shown.
     */
    private Cup data;

    private TextView cupType;
    private TextView cupSize;
    private ImageView cupImage;

    public CupsEditorItemView() {
        super(R.layout.list_cup_editor_item);
    }

    @Override
    public void initViewComponents(View rootView) {
        super.initViewComponents(rootView);

        cupType = rootView.findViewById(R.id.editor_cup_type);
        cupSize = rootView.findViewById(R.id.editor_cup_size);
        cupImage = rootView.findViewById(R.id.editor_cup_image);

        View delete = rootView.findViewById(R.id.editor_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is fetched at tap time, not captured at init, so it may be attached
                // after the views are bound.
                getActionsListener().deleteCup(data);
            }
        });
        View edit = rootView.findViewById(R.id.editor_edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActionsListener().updateCupSize(data);
            }
        });
    }

    @Override
    public void displayData(CupItemViewModel data) {
        // Stored before the views are filled; the click handlers read this field, not the view
        // model.
        this.data = data.data();
        cupType.setText(data.cupText());
        cupImage.setImageDrawable(data.cupImage());
        cupSize.setText(data.cupSizeText());
    }

}
