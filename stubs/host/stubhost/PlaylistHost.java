// Replacement for the playlist hosts (https://media.example and https://playlist.example), which
// can't be had here: a small HTTP server on 127.0.0.1 serving the files under stubs/playlist/, and
// a JVM-wide URL handler that sends https URLs of those two hosts to it, path unchanged. The run and
// the tests call start(); the app's URLs stay as written.
package stubhost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class PlaylistHost {

    private static final String PORT = "stubhost.port";

    /**
     * Starts the server and installs the handler, once per JVM: each Robolectric sandbox has its
     * own copy of this class, so the port is kept in a system property.
     */
    public static synchronized void start() throws IOException {
        if (System.getProperty(PORT) != null) {
            return;
        }
        Path root = Paths.get("stubs/playlist").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        String port = String.valueOf(server.getAddress().getPort());
        System.setProperty(PORT, port);
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // Once installed, this handler serves every https URL in the JVM. Any host but
                    // the two playlist hosts throws IOException here, where a real network would
                    // try to connect. Other protocols fall back to the default handlers because
                    // the factory returns null for them.
                    if (!url.getHost().equals("media.example") && !url.getHost().equals("playlist.example")) {
                        throw new IOException("no network here but the stub playlist hosts: " + url);
                    }
                    return new URL("http://127.0.0.1:" + port + url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Set by an earlier copy of this class in the same JVM.
        }
    }
}
