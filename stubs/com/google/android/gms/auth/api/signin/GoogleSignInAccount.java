/*
 * Stand-in for Google Sign-In's account type (play-services-auth is not served by the registry).
 * The sign-in stand-in never hands one out.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private GoogleSignInAccount() {
    }
}
