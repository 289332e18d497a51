package speedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the speed-test server, which is not reachable here: on 127.0.0.1 it serves GET /download
 * (size bytes, at most rate bytes a second, 0 for no limit) and takes POST /upload, counting the bytes
 * that really moved. The app finds it through the system properties speed.download.url and
 * speed.upload.url (see pointApp). Run alone: java speedserver.SpeedTestServer [port [size [rate]]].
 */
public final class SpeedTestServer implements AutoCloseable {
    public final AtomicLong downloaded = new AtomicLong();
    public final AtomicLong uploaded = new AtomicLong();
    /** Downloads that ended before their last byte (the client stopped). */
    public final AtomicLong abortedDownloads = new AtomicLong();
    /** How long the last download took here, from its headers to its last byte, in ms. */
    public volatile long downloadMillis;
    private final HttpServer server;
    private final long size;
    private final long rate;

    public SpeedTestServer(int port, long size, long rate) throws IOException {
        this.size = size;
        this.rate = rate;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/download", this::download);
        server.createContext("/upload", this::upload);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** Points the app's speed test at this server. */
    public void pointApp() {
        System.setProperty("speed.download.url", url("/download"));
        System.setProperty("speed.upload.url", url("/upload"));
    }

    private void download(HttpExchange exchange) throws IOException {
        byte[] chunk = new byte[16 * 1024];
        long sent = 0;
        long start = System.nanoTime();
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.sendResponseHeaders(200, size);
            while (sent < size) {
                int n = (int) Math.min(chunk.length, size - sent);
                out.write(chunk, 0, n);
                sent += n;
                downloaded.addAndGet(n);
                if (rate > 0) {
                    long due = start + sent * 1_000_000_000L / rate;
                    long wait = due - System.nanoTime();
                    if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                }
            }
            downloadMillis = (System.nanoTime() - start) / 1_000_000;
        } catch (IOException | InterruptedException e) {
            abortedDownloads.incrementAndGet();
        } finally {
            exchange.close();
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        try (InputStream in = exchange.getRequestBody()) {
            int n;
            while ((n = in.read(buffer)) > 0) uploaded.addAndGet(n);
            exchange.sendResponseHeaders(200, -1);
        } catch (IOException e) {
            // the client ends the upload when its time is up
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SpeedTestServer s = new SpeedTestServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Long.parseLong(args[1]) : 64L << 20, args.length > 2 ? Long.parseLong(args[2]) : 0);
        System.out.println(s.url("/download") + " " + s.url("/upload"));
    }
}
