/*
 * Stand-in for EpMedia's OnEditorListener (package VideoHandle): the result of one EpEditor job,
 * called on the thread that started it; progress is a fraction from 0 to 1.
 */
package VideoHandle;

public interface OnEditorListener {
  void onSuccess();

  void onFailure();

  void onProgress(float progress);
}
