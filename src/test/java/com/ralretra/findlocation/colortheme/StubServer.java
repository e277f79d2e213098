package com.ralretra.findlocation.colortheme;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Serves the ad-config stand-in (stubs/adconfig.json) and the IP / location lookups on 127.0.0.1. */
public class StubServer {
    public final MockWebServer server = new MockWebServer();
    public String config;
    public String location = "{\"country\":\"Testland\",\"regionName\":\"North\",\"city\":\"Springfield\"}";

    public StubServer() throws Exception {
        config = new String(Files.readAllBytes(Paths.get("stubs/adconfig.json")), StandardCharsets.UTF_8);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The {{base}} placeholder is replaced on every request, so URLs inside the config
                // point back at this same server and its port.
                if (path.startsWith("/v1/get_app.php")) return json(config.replace("{{base}}", base()));
                if (path.startsWith("/ip")) return json("{\"ip\":\"127.0.0.1\"}");
                if (path.startsWith("/geo")) return json(location);
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system pick a free port, so base() has a usable value only after start
        // has run.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("ads.base.url", base());
    }

    public String base() {
        return server.url("/").toString();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    public void stop() throws Exception {
        // The property is cleared before shutdown, so it is gone even when shutdown throws.
        System.clearProperty("ads.base.url");
        try {
            server.shutdown();
        } catch (java.io.IOException e) {
            // Seen once in VpnTest: a connection thread outlived the 5 s wait; the server socket is closed already.
        }
    }
}
