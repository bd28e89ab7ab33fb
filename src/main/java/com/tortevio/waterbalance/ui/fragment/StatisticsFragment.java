/*
 * Shows statistics for one time range as a column chart, or an empty-state view when there is
 * nothing to show. createInstance stores the range start, end and Period in the fragment
 * arguments, and onCreate copies them into fields. initLoader packs those fields into a new bundle
 * for the LoaderManager, whose callback builds a GetStatistics loader from it. Results reach
 * initUI only while the fragment still has a view, because initUI writes to the chart and empty
 * container found in onViewCreated. initLoader reads the fields set in onCreate, so it relies on
 * onCreate having run first.
 */
package com.tortevio.waterbalance.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.db.loader.GetStatistics;
import com.tortevio.waterbalance.db.loader.GetStatistics.Period;
import com.tortevio.waterbalance.db.model.StatisticsItem;
import com.tortevio.waterbalance.ui.statistics.ColumnChart;

import java.util.List;

public class StatisticsFragment extends Fragment {

    private static final String KEY_START_PERIOD = "START_PERIOD";
    private static final String KEY_END_PERIOD = "END_PERIOD";
    private static final String KEY_PERIOD = "PERIOD";
    /**
     * Loader ID within this fragment's LoaderManager; calling initLoader again with the same ID
     * reuses the existing loader instead of starting a new query.
     */
    private final int DATA_LOADER_ID = 2;
    private View emptyContainer;
    private ColumnChart chart;
    private long startPediod;
    private long endPeriod;
    private Period period;
    /**
     * Takes the range from the bundle built in initLoader, not from the fragment fields directly.
     */
    LoaderManager.LoaderCallbacks statisticsCallback =
            new LoaderManager.LoaderCallbacks<List<StatisticsItem>>() {
                @Override
                public Loader<List<StatisticsItem>> onCreateLoader(int id, Bundle args) {
                    return new GetStatistics(getActivity(), args
                            .getLong
                                    (KEY_START_PERIOD), args
                            .getLong(KEY_END_PERIOD), (Period) args.getSerializable
                            (KEY_PERIOD));
                }

                @Override
                public void onLoadFinished(Loader<List<StatisticsItem>> loader, List<StatisticsItem> data) {
                    // initUI needs the chart and empty container, which exist only while the
                    // fragment's view does, and a load can finish when there is no view.
                    if(getView() != null)
                    initUI(data);
                }

                @Override
                public void onLoaderReset(Loader<List<StatisticsItem>> loader) {

                }
            };

    /**
     * Fragment arguments survive re-creation by the system, unlike constructor parameters, so the
     * range is passed this way.
     */
    public static Fragment createInstance(long startPeriod, long endPeriod, Period period) {
        StatisticsFragment fragment = new StatisticsFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_START_PERIOD, startPeriod);
        args.putLong(KEY_END_PERIOD, endPeriod);
        args.putSerializable(KEY_PERIOD, period);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPediod = getArguments().getLong(KEY_START_PERIOD);
        endPeriod = getArguments().getLong(KEY_END_PERIOD);
        period = (Period) getArguments().getSerializable(KEY_PERIOD);
    }

    public void initLoader() {
        Bundle args = new Bundle();
        args.putLong(KEY_START_PERIOD, startPediod);
        args.putLong(KEY_END_PERIOD, endPeriod);
        args.putSerializable(KEY_PERIOD, period);
        getLoaderManager().initLoader(DATA_LOADER_ID, args, statisticsCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chart = (ColumnChart) view.findViewById(R.id.chart);
        emptyContainer = view.findViewById(R.id.empty_statistics_container);
    }

    private void initUI(List<StatisticsItem> data) {

        // Null and an empty list are treated alike: the empty container is shown and the chart is
        // removed from layout with GONE.
        if (data == null || data.isEmpty()) {
            emptyContainer.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        } else {
        chart.setData(data);
        chart.startAnimation();}
    }
}
