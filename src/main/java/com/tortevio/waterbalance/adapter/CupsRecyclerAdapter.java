/*
 * Binds a list of Cup entries to tappable labels. Each label shows the converted size followed by
 * the short name of the current unit, while cups with size 0 or below show an "add new cup" entry
 * instead. The context passed in must implement View.OnClickListener; every label forwards its
 * clicks there, with the raw cup size in the view tag. updateList refreshes the labels when the
 * unit setting changes.
 */
package com.tortevio.waterbalance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.utils.MetricsUtil;

import java.util.List;

public class CupsRecyclerAdapter extends RecyclerView.Adapter<CupsRecyclerAdapter.CupViewHolder> {

	private List<Cup> dataSet;
	private String metric;
	private View.OnClickListener clickListener;
	private Context context;

	public static class CupViewHolder extends RecyclerView.ViewHolder {

		TextView cupSize;

		public CupViewHolder(View itemView) {
			super(itemView);
			cupSize = (TextView) itemView.findViewById(R.id.cup_text);
		}
	}

	public CupsRecyclerAdapter(Context context, List<Cup> dataSet) {
		this.dataSet = dataSet;
		metric = MetricsUtil.getMetricsShortName(context);
		// The cast throws ClassCastException if the context does not implement
		// View.OnClickListener.
		clickListener = (View.OnClickListener) context;
		this.context = context;
	}

	@Override
	public CupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.cup_layout, parent, false);
		return new CupViewHolder(view);
	}

	@Override
	public void onBindViewHolder(CupViewHolder holder, int position) {
		Cup cup = dataSet.get(position);
		// The tag holds the stored, unconverted size, so the click handler can tell which cup was
		// tapped no matter which unit is displayed.
		holder.cupSize.setTag(cup.cupSize);

		// A non-positive size marks the add entry. Among real cups, personal ones get the custom
		// icon.
		if (cup.cupSize > 0) {
			holder.cupSize.setCompoundDrawablesWithIntrinsicBounds(0, cup.isPersonal ? R.drawable.ic_cup_custom : R.drawable.ic_cup, 0, 0);
			// The text is the value converted by MetricsUtil, a space, and then the unit short
			// name cached in metric.
			holder.cupSize.setText(MetricsUtil.getConvertedValue(context, cup.cupSize) + " " + metric);
		} else {
			holder.cupSize.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cup_add, 0, 0);
			holder.cupSize.setText(R.string.add_new_cup);
		}

		holder.cupSize.setOnClickListener(clickListener);
	}

	@Override
	public int getItemCount() {
		return dataSet.size();
	}

	/**
	 * Rebinds only when the unit short name has changed. Changes to dataSet's contents are not
	 * picked up here and need their own notify call.
	 */
	public void updateList() {
		String tmpMetric = MetricsUtil.getMetricsShortName(context);
		if (tmpMetric.equals(metric)) {
			return;
		}
		metric = tmpMetric;
		notifyDataSetChanged();
	}
}
