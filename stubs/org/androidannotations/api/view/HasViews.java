// Stands in for AndroidAnnotations 3.2's HasViews, whose View findViewById(int) no Activity or View of
// API 35 implements (there it is generic, and final in View); shadows the jar's interface.
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);
}
