// A stand-in for App Inventor's annotation of this name: App Inventor isn't served here.
package com.google.appinventor.components.annotations;

public @interface SimpleProperty {
    String description();
}
