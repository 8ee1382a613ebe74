package com.example.lefee.ireader.ui.dialog;

/**
 * The app's confirmation dialog; the splash page only declares a field of it.
 */
public class CommomDialog {
}
