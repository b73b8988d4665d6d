// Stand-in for the feedback server, which can't be had: takes the form POSTed to
// /searchforcontacts/feedback.php on 127.0.0.1, keeps and prints its "message" and answers.
// Alone: java stubs/feedback/FeedbackServer.java PORT
package feedback;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackServer {
	public final List<String> messages = new CopyOnWriteArrayList<String>();
	public final HttpServer server;

	public FeedbackServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/searchforcontacts/feedback.php", exchange -> {
			int status = 405;
			if ("POST".equals(exchange.getRequestMethod())) {
				String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
				String charset = type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "UTF-8";
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
				for (String pair : body.split("&")) {
					if (pair.startsWith("message=")) {
						String message = URLDecoder.decode(pair.substring(8), charset);
						messages.add(message);
						System.out.println("feedback: " + message);
						status = 200;
					}
				}
				if (status != 200) status = 400;
			}
			byte[] answer = (status == 200 ? "OK" : "Error").getBytes(StandardCharsets.US_ASCII);
			exchange.sendResponseHeaders(status, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
	}

	public static void main(String[] args) throws IOException {
		FeedbackServer feedback = new FeedbackServer(Integer.parseInt(args[0]));
		System.out.println("feedback server on 127.0.0.1:" + feedback.server.getAddress().getPort());
	}
}
