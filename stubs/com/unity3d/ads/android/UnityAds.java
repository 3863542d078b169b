// Stand-in for Unity's video ads: each init has one video ready, which show() plays to the end.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
    private static Activity activity;
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.activity = activity;
        UnityAds.listener = listener;
        ready = true;
        listener.onFetchCompleted();
    }

    public static void changeActivity(Activity activity) {
        UnityAds.activity = activity;
    }

    public static boolean canShow() {
        return ready;
    }

    /**
     * Runs every callback at once, never skipped; Unity plays the video.
     */
    public static void show() {
        ready = false;
        listener.onShow();
        listener.onVideoStarted();
        listener.onVideoCompleted("video", false);
        listener.onHide();
    }
}
