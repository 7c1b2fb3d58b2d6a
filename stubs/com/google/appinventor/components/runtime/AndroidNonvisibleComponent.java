// A stand-in for App Inventor's AndroidNonvisibleComponent: App Inventor isn't served here.
package com.google.appinventor.components.runtime;

public abstract class AndroidNonvisibleComponent {
    protected final Form form;

    protected AndroidNonvisibleComponent(Form form) {
        this.form = form;
    }

    public Form $form() {
        return form;
    }
}
