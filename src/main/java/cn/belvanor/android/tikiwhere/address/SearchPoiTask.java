/*
 * Background task that runs one input-tip search for the search activity under the serial given by
 * the caller; tasks sharing a serial run one after another.
 */
package cn.belvanor.android.tikiwhere.address;

import org.androidannotations.api.BackgroundExecutor;

class SearchPoiTask extends BackgroundExecutor.Task {
  final AddressPickerActivity_ activity;
  final String searchText;

  SearchPoiTask(AddressPickerActivity_ pickerActivity, String id, int priority, String serial,
      String searchText) {
    // Built with an empty id and zero priority.
    super(id, priority, serial);
    this.activity = pickerActivity;
    this.searchText = searchText;
  }

  @Override
  public void execute() {
    try {
      activity.superSearchTips(searchText);
    } catch (Throwable e) {
      // Forwards any throwable to the default uncaught exception handler instead of letting it
      // vanish on the worker thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
