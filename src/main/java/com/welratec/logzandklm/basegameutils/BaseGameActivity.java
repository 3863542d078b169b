package com.welratec.logzandklm.basegameutils;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds the games client and signs in by itself each time the activity starts; subclasses hear
 * the outcome through onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends FragmentActivity {
    private final GoogleApiClient mClient = new GoogleApiClient();

    public GoogleApiClient getApiClient() {
        return mClient;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so subclasses hear a sign-in outcome each time the activity comes
        // back, not only once.
        beginUserInitiatedSignIn();
    }

    /** Signs in, or when already signed in reports success at once. */
    public void beginUserInitiatedSignIn() {
        if (!mClient.isConnected()) {
            mClient.connect();
        }
        // Checked again after connect(), so failure is reported whenever the client is still not
        // connected at this point.
        if (mClient.isConnected()) {
            onSignInSucceeded();
        } else {
            onSignInFailed();
        }
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
