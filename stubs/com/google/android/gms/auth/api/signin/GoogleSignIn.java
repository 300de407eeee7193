/*
 * Stand-in for Google Sign-In (play-services-auth is not served by the registry). Nobody can sign
 * in here: it always answers "not signed in".
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    /** The signed-in account, or null when not signed in: always null here. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
