/*
 * Replaces the XPopup library's confirm listener (com.lxj.xpopup, not served here): told
 * when the user confirms a dialog.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
  void onConfirm();
}
