// Stand-in for the SDK's backend (its server is not in this project): a small HTTP server on a loopback port that
// takes the events posted to /events, keeps each body and prints it.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer implements Closeable {

	private final HttpServer server;
	private final List<String> received = new CopyOnWriteArrayList<String>();

	public BackendServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/events", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			received.add(body);
			System.out.println("backend received: " + body);
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
	}

	public URL getEventsUrl() throws IOException {
		return new URL("http", server.getAddress().getHostString(), server.getAddress().getPort(), "/events");
	}

	public List<String> getReceived() {
		return received;
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
