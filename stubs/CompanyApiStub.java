/*
 * Stand-in for the company's web API, a server that can't be had here. It answers
 * GET <any base path>/app-setting/{agent} with the settings record of that agent, read from
 * {agent}.json in the records folder it is given (200, application/json), and 404 for an agent
 * it has no record of. It listens on the loopback address only.
 *
 * Run: java stubs/CompanyApiStub.java PORT RECORDS_FOLDER
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompanyApiStub {

    private static final Pattern SETTING = Pattern.compile(".*/app-setting/([^/]+)");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path records = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, records));
        server.start();
        System.out.println("Company API stub on http://127.0.0.1:" + port + "/ with records from " + records);
    }

    private static void answer(HttpExchange exchange, Path records) throws IOException {
        Matcher matcher = SETTING.matcher(exchange.getRequestURI().getPath());
        Path record = matcher.matches() ? records.resolve(matcher.group(1) + ".json") : null;
        byte[] body;
        int code;
        if ("GET".equals(exchange.getRequestMethod()) && record != null && Files.isRegularFile(record)) {
            body = Files.readAllBytes(record);
            code = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = "{\"message\":\"Not Found\"}".getBytes(StandardCharsets.UTF_8);
            code = 404;
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + code);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
