/*
 * Holds fixed values shared by the app, here the contact link.
 */
package com.tormeza.recorder.app;

public class AppConstants {
    /** The contact page opened from the contact dialog. */
    public static final String CONTACT_URI = "mailto:support@recorder.example";
}
