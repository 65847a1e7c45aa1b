/*
 * Sends batches of tracking events as one JSON POST to a fixed events URL, and holds the device id
 * and the short-flush flag for callers to read. postEvents wraps the events with appId, role and
 * test, writes the body as UTF-8 and treats any status outside 2xx as an IOException. The
 * connection is closed whether the post succeeds or fails.
 */
package com.cybeto.sdk.common;

import com.cybeto.sdk.common.event.TrackingEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Talks to the backend at the address that it is made with.
 */
public class BackendClient {
    private final URL eventsUrl;
    private final String deviceId;
    private final boolean shortFlushInterval;
    /**
     * One Gson instance serves every post, turning the event list into a JSON array from
     * TrackingEvent's fields.
     */
    private final Gson gson = new Gson();

    public BackendClient(URL eventsUrl, String deviceId, boolean shortFlushInterval) {
        this.eventsUrl = eventsUrl;
        this.deviceId = deviceId;
        this.shortFlushInterval = shortFlushInterval;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean useShortFlushInterval() {
        return shortFlushInterval;
    }

    public void postEvents(List<TrackingEvent> events, String appId, String role, boolean test) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("appId", appId);
        body.addProperty("role", role);
        body.addProperty("test", test);
        // The body looks like {"appId":"crossfire","role":"...","test":false,"events":[...]}, with
        // one array element per event in list order.
        body.add("events", gson.toJsonTree(events));

        HttpURLConnection connection = (HttpURLConnection) eventsUrl.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the stream finishes the body; getResponseCode then completes the request and
            // waits for the answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Dividing by 100 keeps the first digit, so 200 and 204 pass while 302, 404 and 500
            // throw. A non-HTTP answer gives -1, and -1 / 100 is 0, so it throws too.
            if (code / 100 != 2) {
                throw new IOException("Backend answered " + code);
            }
        } finally {
            // disconnect runs in finally, so a thrown status or write error still releases the
            // connection.
            connection.disconnect();
        }
    }
}
