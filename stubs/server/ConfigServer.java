package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's config server: the remote config with promo entries, the template list
 * and the template files, all answered from a data folder.
 * Run: java stubs/server/ConfigServer.java [--print-tables] [port] [dataDir]
 */
public class ConfigServer {

    static final String[] SETTINGS = {"banner", "interstitial", "native", "video", "open",
            "fb_interstitial", "fb_banner", "fb_native", "folder", "status", "force", "version", "change"};
    static final List<String> NUMBERS = Arrays.asList("status", "force", "version");

    public static void main(String[] args) throws Exception {
        boolean printTables = false;
        List<String> rest = new ArrayList<>();
        for (String arg : args) {
            if (arg.equals("--print-tables")) {
                printTables = true;
            } else {
                rest.add(arg);
            }
        }
        int port = rest.size() > 0 ? Integer.parseInt(rest.get(0)) : 8080;
        File dataDir = new File(rest.size() > 1 ? rest.get(1) : "stubs/server/data");
        if (printTables) {
            String base = "http://127.0.0.1:" + port + "/";
            System.out.println("firstTable = \"" + encrypt("NULL", base) + "\";");
            System.out.println("secondTable = \"" + encrypt("header", base + "config") + "\";");
            System.out.println("thirdTable = \"" + encrypt("header", base + "logo/") + "\";");
            return;
        }
        start(port, dataDir);
        System.out.println("Config server on http://127.0.0.1:" + port + "/ serving " + dataDir.getAbsolutePath());
    }

    /** Starts the server on 127.0.0.1; the caller stops it. */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, File dataDir) throws Exception {
        String path = exchange.getRequestURI().getPath();
        // The form (app=<package>) is read and not needed: every app gets the same answer.
        exchange.getRequestBody().readAllBytes();
        File templates = new File(dataDir, "templates");
        if (path.equals("/config")) {
            sendJson(exchange, config(dataDir));
        } else if (path.equals("/templateV5")) {
            sendJson(exchange, templates(templates));
        } else if (path.startsWith("/image/")) {
            sendFile(exchange, templates, path.substring(7));
        } else if (path.startsWith("/video/")) {
            sendFile(exchange, templates, path.substring(7));
        } else if (path.startsWith("/zip/")) {
            sendFile(exchange, templates, path.substring(5));
        } else if (path.startsWith("/logo/")) {
            sendFile(exchange, new File(dataDir, "promo"), path.substring(6));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // {"data":[settings, promo...]}: the settings element, then one element per promo line.
    static String config(File dataDir) throws IOException {
        Properties settings = load(new File(dataDir, "app.properties"));
        StringBuilder sb = new StringBuilder("{\"data\":[{");
        for (int i = 0; i < SETTINGS.length; i++) {
            String value = settings.getProperty(SETTINGS[i], "");
            sb.append(i == 0 ? "" : ",").append(quote(SETTINGS[i])).append(':');
            sb.append(NUMBERS.contains(SETTINGS[i]) ? value : quote(value));
        }
        sb.append('}');
        for (String line : Files.readAllLines(new File(dataDir, "promo.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 3) {
                continue;
            }
            sb.append(",{").append(quote(parts[0])).append(":1,\"logo\":").append(quote(parts[2]))
                    .append(",\"package\":").append(quote(parts[1])).append('}');
        }
        return sb.append("]}").toString();
    }

    // {"data":{"cat":[...],"templates":[...]}}: one template per <name>.properties, in name order.
    static String templates(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".properties"));
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        List<String> cats = new ArrayList<>();
        StringBuilder list = new StringBuilder();
        for (File file : files) {
            Properties p = load(file);
            String name = file.getName().substring(0, file.getName().length() - ".properties".length());
            String cat = p.getProperty("cat", "");
            if (!cats.contains(cat)) {
                cats.add(cat);
            }
            list.append(list.length() == 0 ? "{" : ",{")
                    .append("\"id\":").append(Integer.parseInt(p.getProperty("id").trim()))
                    .append(",\"title\":").append(quote(p.getProperty("title", name)))
                    .append(",\"video\":").append(quote(name + ".mp4"))
                    .append(",\"height\":").append(Integer.parseInt(p.getProperty("height").trim()))
                    .append(",\"width\":").append(Integer.parseInt(p.getProperty("width").trim()))
                    .append(",\"thumbnail\":").append(quote(name + ".png"))
                    .append(",\"zip\":").append(quote(name + ".zip"))
                    .append(",\"is_new\":").append(Boolean.parseBoolean(p.getProperty("is_new", "false").trim()))
                    .append(",\"cat\":").append(quote(cat))
                    .append(",\"is_lock\":").append(Boolean.parseBoolean(p.getProperty("is_lock", "false").trim()))
                    .append('}');
        }
        StringBuilder sb = new StringBuilder("{\"data\":{\"cat\":[");
        for (int i = 0; i < cats.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(quote(cats.get(i)));
        }
        return sb.append("],\"templates\":[").append(list).append("]}}").toString();
    }

    static Properties load(File file) throws IOException {
        Properties p = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            p.load(reader);
        }
        return p;
    }

    // A JSON string in plain ASCII; the app reads the answer as ISO-8859-1.
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    static void sendFile(HttpExchange exchange, File dir, String name) throws IOException {
        File file = new File(dir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
            in.transferTo(out);
        }
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // The format AesDecryptor reads: base64(salt)]base64(iv)]base64(cipher), key from PBKDF2.
    static String encrypt(String password, String text) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        byte[] iv = new byte[16];
        random.nextBytes(salt);
        random.nextBytes(iv);
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1000, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        Base64.Encoder b64 = Base64.getEncoder();
        return b64.encodeToString(salt) + "]" + b64.encodeToString(iv) + "]" + b64.encodeToString(encrypted);
    }
}
