/*
 * Stand-in for the ads SDK's request: nothing is ever sent.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
