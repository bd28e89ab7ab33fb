package com.tortevio.waterbalance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as a launcher would. */
public final class TestApp {

	private TestApp() {
	}

	public static WaterApplication app() {
		return (WaterApplication) RuntimeEnvironment.getApplication();
	}

	/** Resolves the MAIN/LAUNCHER activity from the package manager and starts it to visible. */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		idle();
		return controller;
	}

	/** Starts the activity that the given intent names, to visible. */
	public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		return TestApp.<T>startController(intent).get();
	}

	public static <T extends Activity> ActivityController<T> startController(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller;
	}

	/**
	 * Clicks the anchor and picks an item of the androidx PopupMenu that it opens (which
	 * ShadowPopupMenu does not see) from the list in the newest window.
	 */
	public static void pick(Activity activity, int anchorId, int itemId) {
		activity.findViewById(anchorId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		ListView list = findList(windows.get(windows.size() - 1));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
				list.performItemClick(list.getChildAt(i), i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView list = findList(((ViewGroup) view).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	/** Idles the main looper until background work (loaders, the Branch queue) has delivered. */
	public static void idle() {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A colour's brightness, 0 to 255. */
	public static int luminance(int color) {
		return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
	}

	/** The texts of the visible text views under a view. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
