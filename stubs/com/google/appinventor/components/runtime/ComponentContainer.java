// A stand-in for App Inventor's ComponentContainer: App Inventor isn't served here.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
    Form $form();

    Activity $context();
}
