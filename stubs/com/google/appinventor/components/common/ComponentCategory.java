// A stand-in for App Inventor's ComponentCategory: App Inventor isn't served here.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
