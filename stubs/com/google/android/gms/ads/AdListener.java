/*
 * Stand-in for the ads SDK's listener; onAdClosed() is the callback for a closed ad, which never comes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
