/*
 * Stands in for the app's own server: the index.php that api/StoreClient, StartAppClient,
 * BuyThemeClient and FeedbackClient call with an "action", and the host of the theme banners and
 * theme zips. It answers on the loopback address only, from the data files in its folder
 * (stubs/server: catalogue.json, vip_store.json, start_app.json and one folder per theme under
 * themes/) and from the request. The app is pointed at it by its server_url setting
 * (AppPreferences.setServerUrl).
 *
 * Started by a test with AppServer.start(dataFolder, 0) (a free port), or on its own with
 * main([port [folder]]).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AppServer {
    private static final Pattern THEME_ID = Pattern.compile("\\d\\d_\\d{4}");
    private static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9_][A-Za-z0-9_.-]*");
    private static final Pattern SIGNATURE = Pattern.compile("[0-9a-f]{32}");

    private final HttpServer http;
    private final File folder;
    /** The themes each android_id has bought, as buytheme2 reported them. */
    private final Map<String, Set<String>> purchases = new ConcurrentHashMap<>();

    private AppServer(File folder, int port) throws IOException {
        this.folder = folder;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/index.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerAction(exchange);
            }
        });
        http.createContext("/themes/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerTheme(exchange);
            }
        });
        http.start();
    }

    /** Starts a server over the data folder on 127.0.0.1; port 0 takes a free one. */
    public static AppServer start(File folder, int port) throws IOException {
        return new AppServer(folder, port);
    }

    /** The base URL of index.php, e.g. "http://127.0.0.1:8080/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/server");
        System.out.println("Serving " + folder + " at " + start(folder, port).getBaseUrl());
    }

    private void answerAction(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String action = String.valueOf(params.get("action"));
        switch (action) {
            case "getthemes":
                if ("theme".equals(params.get("index")) && "android".equals(params.get("platform"))) {
                    send(exchange, 200, catalogue(base, params.get("android_id")));
                    return;
                }
                break;
            case "vip_store_data":
                if ("user".equals(params.get("index"))) {
                    send(exchange, 200, readData("vip_store.json", base));
                    return;
                }
                break;
            case "startApp":
                if (isSet(params.get("package_name")) && isSet(params.get("version_code"))) {
                    send(exchange, 200, readData("start_app.json", base));
                    return;
                }
                break;
            case "buytheme2":
                buyTheme(exchange, params, base);
                return;
            case "feedback":
                if (isSet(params.get("content"))) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("status", "success");
                    answer.addProperty("content", params.get("content"));
                    send(exchange, 200, answer.toString());
                    return;
                }
                break;
            default:
                send(exchange, 404, error("unknown action " + action));
                return;
        }
        send(exchange, 400, error("missing parameters for " + action));
    }

    /**
     * The catalogue, with the themes this android_id has bought marked purchased and given their
     * download link. Free themes are purchased in the data file itself.
     */
    private String catalogue(String base, String androidId) throws IOException {
        JsonObject catalogue = new JsonParser().parse(readData("catalogue.json", base)).getAsJsonObject();
        Set<String> bought = androidId == null ? null : purchases.get(androidId);
        for (JsonElement element : catalogue.getAsJsonArray("themes")) {
            JsonObject theme = element.getAsJsonObject();
            String id = theme.get("theme_id").getAsString();
            if (bought != null && bought.contains(id)) {
                theme.addProperty("purchased", true);
                theme.addProperty("url_download", zipLink(base, id, androidId));
            }
        }
        return catalogue.toString();
    }

    /**
     * A purchase report, as StoreActivity.reportPurchase sends it: answered with the theme's link
     * only when it names a theme of the catalogue, the product bought is that theme, the purchase
     * went through, and the order, token, client time and signature (an MD5 hex digest) are there
     * in their form. The signature's secret is the app's own, so only its form is checked.
     */
    private void buyTheme(HttpExchange exchange, Map<String, String> params, String base) throws IOException {
        String themeId = params.get("theme_id");
        String androidId = params.get("android_id");
        boolean wellFormed = "POST".equals(exchange.getRequestMethod())
                && "theme".equals(params.get("index")) && androidId != null
                && themeId != null && themeId.equals(params.get("productId")) && findTheme(base, themeId) != null
                && "PurchasedSuccessfully".equals(params.get("purchaseState"))
                && isSet(params.get("orderId")) && isSet(params.get("purchaseToken"))
                && params.get("client_time") != null && params.get("client_time").matches("\\d+")
                && params.get("sig") != null && SIGNATURE.matcher(params.get("sig")).matches();
        if (!wellFormed) {
            send(exchange, 403, error("purchase not accepted"));
            return;
        }
        Set<String> bought = purchases.get(androidId);
        if (bought == null) {
            bought = ConcurrentHashMap.newKeySet();
            purchases.put(androidId, bought);
        }
        bought.add(themeId);
        JsonObject answer = new JsonObject();
        answer.addProperty("link_download", zipLink(base, themeId, androidId));
        send(exchange, 200, answer.toString());
    }

    private static String zipLink(String base, String themeId, String androidId) throws IOException {
        return base + "themes/" + themeId + ".zip?android_id=" + java.net.URLEncoder.encode(androidId, "UTF-8");
    }

    private JsonObject findTheme(String base, String themeId) throws IOException {
        JsonArray themes = new JsonParser().parse(readData("catalogue.json", base)).getAsJsonObject().getAsJsonArray("themes");
        for (JsonElement element : themes) {
            if (element.getAsJsonObject().get("theme_id").getAsString().equals(themeId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * GET /themes/ID.zip: the theme's folder zipped (detail_theme.json and its art), for a free
     * theme or one the android_id in the link has bought. GET /themes/ID/FILE: one file of it
     * (the banners).
     */
    private void answerTheme(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/themes/".length()).split("/");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if (path.length == 1 && path[0].endsWith(".zip")) {
            String themeId = path[0].substring(0, path[0].length() - 4);
            File themeFolder = new File(folder, "themes/" + themeId);
            JsonObject theme = THEME_ID.matcher(themeId).matches() ? findTheme(base, themeId) : null;
            if (theme == null || !themeFolder.isDirectory()) {
                send(exchange, 404, error("no theme " + themeId));
                return;
            }
            Set<String> bought = params.get("android_id") == null ? null : purchases.get(params.get("android_id"));
            if (!theme.get("purchased").getAsBoolean() && (bought == null || !bought.contains(themeId))) {
                send(exchange, 403, error("theme " + themeId + " not bought"));
                return;
            }
            send(exchange, 200, "application/zip", zip(themeFolder));
        } else if (path.length == 2 && THEME_ID.matcher(path[0]).matches() && FILE_NAME.matcher(path[1]).matches()
                && new File(folder, "themes/" + path[0] + "/" + path[1]).isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(folder, "themes/" + path[0] + "/" + path[1]).toPath()));
        } else {
            send(exchange, 404, error("not found"));
        }
    }

    private static byte[] zip(File themeFolder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        File[] files = themeFolder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            zip.putNextEntry(new ZipEntry(file.getName()));
            zip.write(Files.readAllBytes(file.toPath()));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    /** A data file, with "{base}" standing for the server's own base URL. */
    private String readData(String name, String base) throws IOException {
        return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base);
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                params.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static boolean isSet(String value) {
        return value != null && !value.isEmpty();
    }

    private static String error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return new Gson().toJson(answer);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
