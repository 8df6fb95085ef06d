/*
 * Sends RxHttp GET requests to a one-shot loopback HTTP server and checks which request heads
 * carry a sign header. headersOf accepts a single connection on a background thread, records the
 * lowercased header lines, answers with a fixed 200 response, and joins that thread before it
 * returns the head.
 */
package rxhttp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.param.RxHttp;

/**
 * Every RxHttp request goes through the hook the app sets at start: cloud hosts get the signed
 * headers, speakers addressed by IPv4 do not.
 */
@RunWith(RobolectricTestRunner.class)
public class RxHttpAssemblyTest {

    @Test
    public void signedHeadersGoToCloudHostsOnly() throws Exception {
        // Port 0 makes the system choose a free port. Both requests use this one server socket,
        // and each headersOf call accepts exactly one connection.
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            String path = ":" + server.getLocalPort() + "/httpapi.asp?command=getStatusEx";
            // Both URLs reach the same server and path. Only the host form differs: a hostname
            // here, an IPv4 literal next.
            assertTrue(headersOf(server, "http://localhost" + path).contains("\nsign:"));
            assertFalse(headersOf(server, "http://127.0.0.1" + path).contains("\nsign:"));
        }
    }

    /** Sends a GET through RxHttp and returns the request head the server received. */
    private static String headersOf(ServerSocket server, String url) throws Exception {
        StringBuilder head = new StringBuilder();
        Thread serve = new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                // Reading stops at the blank line that ends the request head, or at end of stream.
                // Lowercasing makes "\nsign:" match whatever case the header name was sent in.
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    head.append(line.toLowerCase()).append('\n');
                }
                OutputStream out = socket.getOutputStream();
                // Content-Length 2 matches the two-byte body "ok", and Connection close ends the
                // exchange so the client does not wait for more.
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        });
        serve.start();
        // blockingFirst waits until the response arrives. join then waits for the server thread,
        // and its end makes the StringBuilder that thread wrote visible to this one.
        RxHttp.get(url).asString().blockingFirst();
        serve.join();
        // The leading newline puts a newline before every recorded line, the first one included,
        // so a search for "\nsign:" matches only at the start of a line.
        return "\n" + head;
    }
}
