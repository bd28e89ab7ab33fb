/*
 * Displays one tutorial page made of an image, a header and a description, all given as resource
 * IDs. createInstance packs the IDs into the arguments bundle. onCreate reads them back into
 * fields, and onViewCreated applies them to the inflated layout. The fragment therefore has to be
 * built through createInstance; otherwise getArguments has nothing to read.
 */
package com.tortevio.waterbalance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

public class TutorialFragment extends Fragment {

	public static final String EXTRA_DRAWABLE = "extra_drawable";
	public static final String EXTRA_PAGE = "extra_page";
	public static final String EXTRA_HEADER = "extra_header";
	public static final String EXTRA_DESCRIPTION = "extra_description";

	@StringRes
	private int header;
	@StringRes
	private int description;
	@DrawableRes
	private int drawable;

	/**
	 * The IDs go in the arguments rather than the constructor because Android keeps a fragment's
	 * arguments and restores them when it recreates the fragment after a configuration change or
	 * process death.
	 */
	public static Fragment createInstance(@DrawableRes int drawable, @StringRes int header, @StringRes int description) {
		Fragment fragment = new TutorialFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_DRAWABLE, drawable);
		bundle.putInt(EXTRA_HEADER, header);
		bundle.putInt(EXTRA_DESCRIPTION, description);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bundle.getInt returns 0 for a missing key, so any ID that was never stored becomes 0.
		drawable = getArguments().getInt(EXTRA_DRAWABLE);
		header = getArguments().getInt(EXTRA_HEADER);
		description = getArguments().getInt(EXTRA_DESCRIPTION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the ViewPager adds the page view to its container itself.
		return inflater.inflate(R.layout.fragment_tutorial, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The fields were filled in onCreate, which runs before the view callbacks, so they
		// already hold the resource IDs here.
		super.onViewCreated(view, savedInstanceState);
		((ImageView) view.findViewById(R.id.tutorial_image)).setImageResource(drawable);
		((TextView) view.findViewById(R.id.tutorial_header_text)).setText(header);
		((TextView) view.findViewById(R.id.tutorial_description)).setText(description);
	}
}
