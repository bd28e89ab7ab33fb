/*
 * Screen view for the cups editor, built on a list view whose adapter and layout manager come from
 * injection. It also wires the floating add button, so a tap asks the actions listener to add a
 * new cup.
 */
package com.tortevio.waterbalance.settings.cups_editor.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.view.BaseLoadListDataView;
import com.tortevio.waterbalance.settings.cups_editor.presenters.ICupsEditorActionsListener;

import javax.inject.Inject;

@ActivityScope
public class CupsEditorView
        extends BaseLoadListDataView<ICupsEditorActionsListener> {

    @Inject
    public CupsEditorView(@NonNull RecyclerView.Adapter adapter, @NonNull RecyclerView.LayoutManager layoutManager) {
        super(R.layout.activity_cups_editor, adapter, layoutManager);
    }

    @Override
    public void initViewComponents(View rootView) {
        super.initViewComponents(rootView);

        View fab = rootView.findViewById(R.id.add_new_cup_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up on each tap, so it only has to be set before the user
                // taps.
                getActionsListener().addNewCup();
            }
        });
    }
}
