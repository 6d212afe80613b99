/*
 * Stand-in for the company's servers, which can't be reached here: a small HTTP server on
 * 127.0.0.1 serving the three paths the app calls, from server.properties and contacts.txt
 * beside this folder.
 *   POST .../CredentialValidator/isValidCredential  form fields domain, loginId, password, each
 *        AES-encoded as the app's EncryptManager encodes them: "true" for the settings' account
 *   GET  .../AndroidAppVersion/App37777              the settings' latestVersion
 *   GET  .../ContactService.asmx/getContactList?keyword=K
 *        the contacts whose name or numbers contain K, as a JSON array in a web service's
 *        XML string element
 * Started by the tests and by the README's start command; the app reaches it through the
 * pega37777.server property that OkHttpUtil reads.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CompanyServer {
    private static final Path FOLDER = Paths.get("stubs", "server");

    /** The settings file's values; a test may change one while the server runs. */
    public final Properties settings = new Properties();
    private final HttpServer server;

    public CompanyServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(FOLDER.resolve("server.properties"))) {
            settings.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The scheme, host and port to give the app as pega37777.server. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (path.endsWith("/CredentialValidator/isValidCredential") && exchange.getRequestMethod().equals("POST")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = String.valueOf(isValidCredential(parseForm(form)));
        } else if (path.endsWith("/AndroidAppVersion/App37777")) {
            answer = settings.getProperty("latestVersion");
        } else if (path.endsWith("/ContactService.asmx/getContactList")) {
            String keyword = parseForm(exchange.getRequestURI().getRawQuery()).get("keyword");
            answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">"
                    + findContacts(keyword == null ? "" : keyword) + "</string>";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form != null) {
            for (String pair : form.split("&")) {
                String[] keyValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length == 2 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private boolean isValidCredential(Map<String, String> form) {
        for (String field : new String[]{"domain", "loginId", "password"}) {
            if (!settings.getProperty(field).equals(decrypt(form.get(field)))) {
                return false;
            }
        }
        return true;
    }

    private String decrypt(String encoded) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(settings.getProperty("aesKey").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(settings.getProperty("aesIv").getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Each line of contacts.txt is: display name, tab, Tel numbers, tab, Mvpn numbers (";" between numbers). */
    private static String findContacts(String keyword) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String line : Files.readAllLines(FOLDER.resolve("contacts.txt"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length != 3 || !line.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                continue;
            }
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"DisplayName\":").append(quote(fields[0]))
                    .append(",\"Tel\":").append(quote(fields[1]))
                    .append(",\"Mvpn\":").append(quote(fields[2])).append("}");
        }
        return json.append("]").toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
