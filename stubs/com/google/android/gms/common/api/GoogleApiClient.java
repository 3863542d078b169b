// Stand-in for the Play Games client: connecting signs a local player in, and the scores and
// achievements sent through Games are kept here.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
    public final Map<String, Long> scores = new HashMap<String, Long>();
    public final Set<String> achievements = new HashSet<String>();
    private boolean connected;

    /**
     * Connected at once; the real client connects asynchronously.
     */
    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
