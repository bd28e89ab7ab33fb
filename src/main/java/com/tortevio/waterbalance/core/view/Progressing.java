/*
 * Shows or hides a progress indicator, with an optional formatted message.
 */
package com.tortevio.waterbalance.core.view;

import androidx.annotation.StringRes;

public interface Progressing {

  void showProgress();

  void showProgress(@StringRes int id, Object... args);

  void hideProgress();
}
