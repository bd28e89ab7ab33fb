/*
 * Drives the cups editor under Robolectric the way a user would. setUp opens the editor from the
 * main screen's settings menu. The tests add, edit and delete cups through the editor's dialogs,
 * and they check both the RecyclerView's rows and the cups stored in DbHelper. confirm types a
 * size, presses the positive button and idles, so list updates land before the assertions run.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorActivity;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CupsEditorTest {

	private ActivityController<CupsEditorActivity> editor;

	@Before
	public void setUp() throws Exception {
		// Turns the tutorial off so that launch stays on the main screen instead of starting the
		// tour.
		PreferenceUtils.setCanShowTutorial(TestApp.app(), false);
		Activity main = TestApp.launch().get();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		Activity settings = TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		settings.findViewById(R.id.prefs_cups_editor_layout).performClick();
		Intent intent = shadowOf(TestApp.app()).getNextStartedActivity();
		assertEquals(CupsEditorActivity.class.getName(), intent.getComponent().getClassName());
		// The editor is built from the exact intent the settings screen started, so whatever that
		// intent carries reaches the activity.
		editor = Robolectric.buildActivity(CupsEditorActivity.class, intent).setup();
		TestApp.idle();
	}

	@Test
	public void editorListsAddsEditsAndDeletesCupsAndRefusesDuplicate() {
		// The adapter starts with 9 items while the database holds 8 cups (counted in the other
		// test), so the item count stays one above the stored cups: 10 after the add, 9 after the
		// delete.
		assertEquals(9, list().getAdapter().getItemCount());
		List<String> texts = texts();
		assertTrue(texts.toString(), texts.contains("Standard cup") && texts.contains("150 ml"));

		// The list still follows changes after a pause and a resume.
		editor.pause().resume();
		confirm(add(), "250");
		assertTrue(sizes().contains(250));
		assertTrue(texts().containsAll(List.of("Your cup", "250 ml")));

		// A second add of 250 is refused with a toast, and the count stays at the 10 reached by
		// the first add.
		confirm(add(), "250");
		assertEquals(editor.get().getString(R.string.cup_already_added), ShadowToast.getTextOfLatestToast());
		assertEquals(10, list().getAdapter().getItemCount());

		// Rows are found by their shown text. The edit is proved by 250 leaving the database and
		// by 260 appearing both there and in the list.
		row("250 ml").findViewById(R.id.editor_edit).performClick();
		confirm(ShadowAlertDialog.getLatestAlertDialog(), "260");
		assertTrue(sizes().contains(260) && !sizes().contains(250));
		assertTrue(texts().contains("260 ml"));

		row("260 ml").findViewById(R.id.editor_delete).performClick();
		// A null size confirms the delete dialog without typing into it.
		confirm(ShadowAlertDialog.getLatestAlertDialog(), null);
		assertFalse(sizes().contains(260));
		assertEquals(9, list().getAdapter().getItemCount());
	}

	@Test
	public void addDialogRefusesEmptyZeroTooSmallAndTooBig() {
		// Each entry is confirmed in turn and refused with its own toast. None of them is stored,
		// so the 8 starting cups remain.
		String[] typed = {"", "20", "10000"};
		String[] refusals = {editor.get().getString(R.string.empty_cup_size), "A cup must hold at least 30 ml",
				"A cup can hold at most 9999 ml"};
		for (int i = 0; i < typed.length; i++) {
			confirm(add(), typed[i]);
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = add();
		EditText size = dialog.findViewById(R.id.dialog_cup_size_text);
		// Zero is refused while it is typed, before any confirm: the field is cleared and a toast
		// is shown.
		size.setText("0");
		assertEquals(editor.get().getString(R.string.zero_cup_not_allowed), ShadowToast.getTextOfLatestToast());
		assertEquals("", size.getText().toString());
		assertEquals(8, sizes().size());

		// After setMetrics(true) the dialog takes ounces. 334 is over the 333 oz limit, while 9 is
		// accepted and the database then holds 270, so sizes are stored in millilitres.
		PreferenceUtils.setMetrics(TestApp.app(), true);
		confirm(add(), "334");
		assertEquals("A cup can hold at most 333 oz", ShadowToast.getTextOfLatestToast());
		confirm(add(), "9");
		assertTrue(sizes().contains(270));
	}

	private AlertDialog add() {
		editor.get().findViewById(R.id.add_new_cup_fab).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void confirm(AlertDialog dialog, String size) {
		if (size != null) {
			((EditText) dialog.findViewById(R.id.dialog_cup_size_text)).setText(size);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
	}

	private RecyclerView list() {
		return editor.get().findViewById(R.id.recyclerView);
	}

	private List<String> texts() {
		return TestApp.texts(list());
	}

	/**
	 * Only rows currently laid out as children are searched. When no row shows the text, the test
	 * fails with all the list's texts in the message.
	 */
	private View row(String text) {
		for (int i = 0; i < list().getChildCount(); i++) {
			if (TestApp.texts(list().getChildAt(i)).contains(text)) {
				return list().getChildAt(i);
			}
		}
		throw new AssertionError(text + " not in " + texts());
	}

	/**
	 * Reads the cups straight from the database, independent of what the list shows.
	 */
	private static List<Integer> sizes() {
		List<Integer> sizes = new ArrayList<>();
		for (Cup cup : DbHelper.getInstance(TestApp.app()).getAllCups()) {
			sizes.add(cup.cupSize);
		}
		return sizes;
	}
}
