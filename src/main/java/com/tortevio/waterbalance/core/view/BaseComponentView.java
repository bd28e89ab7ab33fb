/*
 * Adds one modal progress dialog and string-resource shortcuts to the base view. All of them use
 * the context of the inflated root view.
 */
package com.tortevio.waterbalance.core.view;

import android.app.ProgressDialog;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.tortevio.waterbalance.R;

public class BaseComponentView<L> extends BaseView<L> implements IComponentView {

  private ProgressDialog progress;

  public BaseComponentView() {
  }

  public BaseComponentView(@LayoutRes int layoutId) {
    super(layoutId);
  }

  @Override public void showProgress() {
    showProgress(R.string.progress_general);
  }

  @Override public void showProgress(@StringRes int id, Object... args) {
    // Only one dialog exists at a time, so a call made while it is showing is ignored and the
    // first message stays. hideProgress resets the field, so the next call builds a new dialog.
    if (progress == null) {
      // getViewContext needs a root view set by initViewComponents, so this must not run before
      // inflation.
      progress = new ProgressDialog(getViewContext());
      progress.setMessage(getViewContext().getString(id, args));
      // The dialog is not cancelable, so it stays until hideProgress dismisses it.
      progress.setCancelable(false);
      progress.show();
    }
  }

  @Override public void hideProgress() {
    if (progress != null) {
      progress.dismiss();
      progress = null;
    }
  }

  protected final String getString(@StringRes int resId) {
    return getViewContext().getString(resId);
  }

  protected final String getString(@StringRes int resId, Object... formatArgs) {
    return getViewContext().getString(resId, formatArgs);
  }
}
