// A stand-in for App Inventor's annotation of this name: App Inventor isn't served here.
package com.google.appinventor.components.annotations;

public @interface DesignerComponent {
    com.google.appinventor.components.common.ComponentCategory category();
    String versionName();
    int version();
    String description();
    String iconName();
    int androidMinSdk();
    boolean nonVisible();
    String helpUrl();
}
