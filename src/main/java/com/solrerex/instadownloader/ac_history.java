package com.solrerex.instadownloader;

/**
 * Only named as a field type by the other modules; its screen is not part of this app.
 */
public class ac_history {
}
