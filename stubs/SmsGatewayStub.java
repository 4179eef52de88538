/*
 * Stand-in for the SMS gateway that /test/sendSmsMessage.htm calls (setting sms.gateway.url): it sends no
 * SMS, only prints the number and message it is given and answers "OK".
 * Run: java stubs/SmsGatewayStub.java [port, default 9090]
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class SmsGatewayStub {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 9090), 0);
		server.createContext("/pushsms.php", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			System.out.println("SMS " + URLDecoder.decode(query == null ? "" : query, StandardCharsets.UTF_8));
			byte[] answer = "OK".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}
}
