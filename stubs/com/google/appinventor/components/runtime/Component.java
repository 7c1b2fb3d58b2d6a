// A stand-in for App Inventor's Component: App Inventor isn't served here.
package com.google.appinventor.components.runtime;

public interface Component {
    /** The screen that this component lives on, which receives its events. */
    Form $form();
}
