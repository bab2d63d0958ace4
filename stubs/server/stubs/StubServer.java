/*
 * One handler serves every path. A ".jpg" path is always looked up as a photo, so it never gets
 * the house-ads list, and an unknown photo answers 404. The proxy exists so that clients sent
 * through it by CONNECT reach this server whatever host they name.
 */
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the stats host, the photo host and the house-ads host, test plumbing on this
 * machine: HTTPS on localhost:18443 answering from stubs/data.json (".../stats/player/KEY" a
 * player, ".../series/KEY" a series, ".../KEY.jpg" a photo, 404 for an unknown key, any other
 * path the house-ads list), and a proxy on localhost:18444 that tunnels each CONNECT to it.
 */
public class StubServer {

    private HttpsServer server;
    private ServerSocket proxy;

    public void start() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json"))));
        JSONObject players = data.getJSONObject("players");
        JSONObject series = data.getJSONObject("series");
        JSONObject photos = data.getJSONObject("photos");
        String houseAds = data.getJSONArray("houseAds").toString();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream("target/stub.p12"), "changeit".toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        // It serves host names it has no certificate for.
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
        server = HttpsServer.create(new InetSocketAddress("localhost", 18443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String key = path.substring(path.lastIndexOf('/') + 1);
            Object json = path.contains("/stats/player/") ? players.optJSONObject(key)
                    : path.contains("/series/") ? series.optJSONObject(key) : houseAds;
            byte[] body = json == null ? null : json.toString().getBytes();
            if (path.endsWith(".jpg")) {
                String file = photos.optString(key.replace(".jpg", ""));
                body = file.isEmpty() ? null : Files.readAllBytes(Paths.get("stubs", file));
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        proxy = new ServerSocket(18444, 50, InetAddress.getByName("localhost"));
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client)).start();
                }
            } catch (Exception closed) {
                // stopped
            }
        }).start();
    }

    /** Reads the CONNECT request up to its blank line, answers 200 and pipes both ways. */
    private static void tunnel(Socket client) {
        try (Socket c = client; Socket target = new Socket("localhost", 18443)) {
            InputStream in = c.getInputStream();
            int last = 0;
            int now;
            // Carriage returns are skipped, so both LF and CRLF line ends end the header at the
            // first blank line; a stream that ends first gets no answer.
            while ((now = in.read()) >= 0 && !(now == '\n' && last == '\n')) {
                last = now == '\r' ? last : now;
            }
            if (now < 0) {
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
            new Thread(() -> {
                try {
                    in.transferTo(target.getOutputStream());
                } catch (Exception closed) {
                    // either side closed
                }
            }).start();
            target.getInputStream().transferTo(c.getOutputStream());
        } catch (Exception closed) {
            // either side closed
        }
    }

    public void stop() throws Exception {
        server.stop(0);
        proxy.close();
    }
}
