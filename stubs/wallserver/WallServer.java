package wallserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the wall's server, on the JDK's HTTP server. From its data folder it answers the
 * client info (/json/client.jsp), the offers of one type (/json/advertise_list.jsp?type=N, file
 * listN.json) and the icon and download files under /files/; "{base}" in the answers becomes its
 * own address. Alone: mvn -q compile exec:java -Dexec.mainClass=wallserver.WallServer
 */
public class WallServer {
	private final HttpServer server;
	private final File data;

	public WallServer(int port, File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(data, "files/" + new File(path).getName());
		if (path.equals("/json/client.jsp")) {
			file = new File(data, "client.json");
		} else if (path.equals("/json/advertise_list.jsp")) {
			Matcher type = Pattern.compile("(^|&)type=(\\d+)").matcher(exchange.getRequestURI().getQuery() + "");
			file = new File(data, "list" + (type.find() ? type.group(2) : "") + ".json");
		}
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		if (body != null && file.getName().endsWith(".json")) {
			String base = "http://127.0.0.1:" + getPort();
			body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		new WallServer(port, new File("stubs/wallserver/data"));
		System.out.println("wall server on 127.0.0.1:" + port);
	}
}
