// A stand-in for App Inventor's Form, the screen: App Inventor isn't served here.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public class Form extends Activity implements ComponentContainer {
    @Override
    public Form $form() {
        return this;
    }

    @Override
    public Activity $context() {
        return this;
    }

    /**
     * The screen's blocks: a screen overrides this to handle its components' events, and returns
     * whether a handler took the event.
     */
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        return false;
    }
}
