/*
 * Stand-in for the ads SDK's listener; a() is the callback for a closed ad, which never comes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }
}
