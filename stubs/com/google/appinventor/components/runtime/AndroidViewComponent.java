// A stand-in for App Inventor's AndroidViewComponent: App Inventor isn't served here.
package com.google.appinventor.components.runtime;

import android.view.View;

public abstract class AndroidViewComponent {
    public abstract View getView();
}
