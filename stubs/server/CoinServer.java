/*
 * Stand-in for the app's own backend and the market-data services it calls: the backend
 * (POST /android/api/appcode/app/{login,referCode,balance,offerList,allPayment,withdraw,
 * userVisitOffer,appMaster} with JSON bodies, and the contact page GET /android/home/contact?id=X),
 * the coin ticker (GET /v1/ticker/<coin id>/), the exchange rates (GET /v2/exchange-rates?currency=X)
 * and the price history (GET /history/<N>day/<symbol>).
 *
 * It does the work from its data files (data/: app.properties, coins.tsv, prices_<SYMBOL>.csv,
 * usd_rates.properties, offers.tsv, payments.tsv, users.tsv) and keeps users, codes, balances,
 * task visits and withdrawals in memory. The stored prices are moved in time so that the latest
 * row is the current hour. Replies have the keys and value types the app's callbacks read.
 *
 * Run: java stubs/server/CoinServer.java [port=8085] [dataDir=stubs/server/data]  (binds 127.0.0.1)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoinServer {

    static final String BACKEND = "/android/api/appcode/app/";
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)");

    record Reply(int code, String type, String body) {}

    private final HttpServer server;
    private final Properties app = new Properties();
    private final Map<String, Double> usdRates = new TreeMap<>();             // units per 1 USD
    private final List<Map<String, String>> coins, offers, payments, users;
    private final Map<String, List<double[]>> prices = new HashMap<>();         // symbol -> {ms, usd, volume}
    private final Map<String, Integer> visits = new HashMap<>();                // user|offer|date -> count
    private final List<Map<String, String>> withdrawals = new ArrayList<>();
    private final Random random = new Random(7);

    public CoinServer(int port, Path dataDir) throws IOException {
        try (Reader r = Files.newBufferedReader(dataDir.resolve("app.properties"))) { app.load(r); }
        Properties rates = new Properties();
        try (Reader r = Files.newBufferedReader(dataDir.resolve("usd_rates.properties"))) { rates.load(r); }
        rates.forEach((k, v) -> usdRates.put((String) k, Double.valueOf((String) v)));
        coins = table(dataDir.resolve("coins.tsv"), "\t");
        offers = table(dataDir.resolve("offers.tsv"), "\t");
        payments = table(dataDir.resolve("payments.tsv"), "\t");
        users = table(dataDir.resolve("users.tsv"), "\t");
        long hourNow = System.currentTimeMillis() / HOUR * HOUR;
        for (Map<String, String> coin : coins) {
            List<double[]> rows = new ArrayList<>();
            for (Map<String, String> row : table(dataDir.resolve("prices_" + coin.get("symbol") + ".csv"), ",")) {
                rows.add(new double[]{Double.parseDouble(row.get("timestamp_ms")),
                        Double.parseDouble(row.get("price_usd")), Double.parseDouble(row.get("volume_usd_24h"))});
            }
            rows.sort((a, b) -> Double.compare(a[0], b[0]));
            // The stored rows are moved in time so that the newest one falls on the hour the
            // server started. Unlike live market data, prices, percent changes and last_updated
            // then stay fixed until a restart.
            double shift = hourNow - rows.get(rows.size() - 1)[0];
            for (double[] row : rows) row[0] += shift;
            prices.put(coin.get("symbol"), rows);
        }
        // The server binds to the loopback address, so only clients on the same machine can reach
        // it, unlike the public services it answers for.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() { server.start(); }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        CoinServer s = new CoinServer(args.length > 0 ? Integer.parseInt(args[0]) : 8085, dir);
        s.start();
        System.out.println("CoinServer on http://127.0.0.1:" + s.port() + "/ with data " + dir);
    }

    // ------------------------------------------------------------------ dispatch

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        Reply reply;
        try {
            if (path.startsWith(BACKEND)) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                reply = "POST".equals(method) ? backend(path.substring(BACKEND.length()), fields(body))
                        : new Reply(405, "text/plain", "POST only");
            } else if (path.equals("/android/home/contact")) {
                reply = contact(query.getOrDefault("id", ""));
            } else if (path.startsWith("/v1/ticker/")) {
                reply = ticker(path.substring(11).replace("/", ""));
            } else if (path.equals("/v2/exchange-rates")) {
                reply = rates(query.getOrDefault("currency", "USD").toUpperCase());
            } else if (path.startsWith("/history/")) {
                String[] part = path.substring(9).split("/");
                reply = part.length == 2 ? history(part[0], part[1].toUpperCase()) : notFound();
            } else {
                reply = notFound();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", "Server error: " + e);
        }
        System.out.println(method + " " + ex.getRequestURI() + " -> " + reply.code());
        byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type() + "; charset=utf-8");
        ex.sendResponseHeaders(reply.code(), bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ------------------------------------------------------------------ backend

    private Reply backend(String op, Map<String, String> in) {
        if (!Arrays.asList("login", "referCode", "balance", "offerList", "allPayment", "withdraw",
                "userVisitOffer", "appMaster").contains(op)) return notFound();
        if (!app.getProperty("app_code").equalsIgnoreCase(in.getOrDefault("app_code", ""))) {
            return json(200, result(false, "Invalid app code", null));
        }
        if (op.equals("login")) return json(200, login(in));
        if (op.equals("appMaster")) {
            return json(200, result(true, "App master detail", map("app_master_id", app.getProperty("app_master_id"),
                    "refer_coin", app.getProperty("refer_coin"), "version", app.getProperty("version"),
                    "add_counter", app.getProperty("add_counter"))));
        }
        Map<String, String> user = find(users, "user_id", in.getOrDefault("user_id", ""));
        if (user == null) return json(200, result(false, "User not found", null));
        switch (op) {
            case "referCode": return json(200, referCode(user, in.getOrDefault("refer_code", "").trim()));
            case "balance": return json(200, result(true, "Your balance", map("balance", user.get("balance"))));
            case "offerList": {
                List<Object> list = new ArrayList<>();
                for (Map<String, String> o : offers) {
                    list.add(map("offer_id", o.get("offer_id"), "title", o.get("title"), "type", o.get("type"),
                            "point", o.get("point"), "status", String.valueOf(open(user, o)), "description", o.get("description")));
                }
                return json(200, result(true, "Offer list", list));
            }
            case "allPayment": {
                List<Object> list = new ArrayList<>();
                for (Map<String, String> p : payments) {
                    list.add(map("payment_id", p.get("payment_id"), "type", p.get("type"), "coin", p.get("coin"),
                            "amount", p.get("amount"), "min_coin", p.get("min_coin"), "message", p.get("message"),
                            "status", p.get("status")));
                }
                return json(200, result(true, "Payment list", list));
            }
            case "withdraw": return json(200, withdraw(user, in));
            default: return json(200, visitOffer(user, in.getOrDefault("offer_id", "")));
        }
    }

    /** One account per device: a new device registers, the same device and e-mail log in. */
    private Map<String, Object> login(Map<String, String> in) {
        String email = in.getOrDefault("email", ""), device = in.getOrDefault("device_id", "");
        Map<String, String> user = find(users, "device_id", device);
        if (user != null && !user.get("email").equalsIgnoreCase(email)) {
            return result(false, "This device is already registered with another email", map("email", user.get("email")));
        }
        String message = "Login successfully", now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (user == null) {
            user = new LinkedHashMap<>();
            String prefix = (in.getOrDefault("name", "").replaceAll("[^A-Za-z]", "") + "USER").substring(0, 4).toUpperCase();
            String code;
            do { code = prefix + (1000 + random.nextInt(9000)); } while (find(users, "membership_code", code) != null);
            int id = 0;
            for (Map<String, String> u : users) id = Math.max(id, Integer.parseInt(u.get("user_id")));
            user.putAll(map("user_id", String.valueOf(id + 1), "membership_code", code, "email", email, "status", "true",
                    "device_id", device, "balance", "0", "referred_by", "", "created_at", now));
            users.add(user);
            message = "Register successfully";
        }
        for (String key : new String[]{"name", "mobile", "avatar", "google_id"}) user.put(key, in.getOrDefault(key, ""));
        user.put("updated_at", now);
        return result(true, message, map("user_id", user.get("user_id"), "app_master_id", app.getProperty("app_master_id"),
                "membership_code", user.get("membership_code"), "name", user.get("name"), "email", user.get("email"),
                "mobile", user.get("mobile"), "avatar", user.get("avatar"), "status", user.get("status"),
                "google_id", user.get("google_id"), "device_id", user.get("device_id"),
                "created_at", user.get("created_at"), "updated_at", user.get("updated_at")));
    }

    /** A code of another user, once per user; the code's owner earns the app master's refer_coin. */
    private Map<String, Object> referCode(Map<String, String> user, String code) {
        if (code.isEmpty()) return result(false, "Please enter a refer code", null);
        if (!user.get("referred_by").isEmpty()) return result(false, "You have already used a refer code", null);
        if (code.equalsIgnoreCase(user.get("membership_code"))) return result(false, "You can not use your own refer code", null);
        Map<String, String> owner = find(users, "membership_code", code);
        if (owner == null) return result(false, "Invalid refer code", null);
        user.put("referred_by", owner.get("user_id"));
        credit(owner, Integer.parseInt(app.getProperty("refer_coin")));
        return result(true, "Refer code applied successfully", null);
    }

    private Map<String, Object> withdraw(Map<String, String> user, Map<String, String> in) {
        Map<String, String> pay = find(payments, "payment_id", in.getOrDefault("payment_id", ""));
        if (pay == null) return result(false, "Invalid payment option", null);
        if (!pay.get("status").equalsIgnoreCase("true")) return result(false, pay.get("type") + " is closed now: " + pay.get("message"), null);
        String account = in.getOrDefault("withdraw_id", "").trim();
        if (account.isEmpty()) return result(false, "Please enter your " + pay.get("type") + " id", null);
        int point, min = Integer.parseInt(pay.get("min_coin")), balance = Integer.parseInt(user.get("balance"));
        try { point = Integer.parseInt(in.getOrDefault("point", "").trim()); } catch (NumberFormatException e) { point = -1; }
        if (point <= 0) return result(false, "Please enter the number of coins", null);
        if (point < min) return result(false, "Minimum " + min + " coins are needed for " + pay.get("type"), null);
        if (point > balance) return result(false, "You have only " + balance + " coins", null);
        credit(user, -point);
        String amount = dec(point * Double.parseDouble(pay.get("amount")) / Double.parseDouble(pay.get("coin")), 2);
        withdrawals.add(map("user_id", user.get("user_id"), "payment_id", pay.get("payment_id"), "withdraw_id", account,
                "point", String.valueOf(point), "amount", amount));
        return result(true, "Withdraw request of " + point + " coins (" + amount + " " + pay.get("currency") + " by "
                + pay.get("type") + " to " + account + ") sent successfully. It is paid within 7 working days.",
                map("balance", user.get("balance")));
    }

    /** Credits the offer's own points, at most daily_limit times a day per user. */
    private Map<String, Object> visitOffer(Map<String, String> user, String offerId) {
        Map<String, String> offer = find(offers, "offer_id", offerId);
        if (offer == null) return result(false, "Invalid offer", null);
        if (!offer.get("status").equalsIgnoreCase("true")) return result(false, "This task is not available now", null);
        if (!open(user, offer)) return result(false, "You have done this task enough for today, try again tomorrow", null);
        visits.merge(user.get("user_id") + "|" + offerId + "|" + LocalDate.now(), 1, Integer::sum);
        credit(user, Integer.parseInt(offer.get("point")));
        return result(true, "Task completed successfully", map("balance", user.get("balance")));
    }

    private boolean open(Map<String, String> user, Map<String, String> offer) {
        int done = visits.getOrDefault(user.get("user_id") + "|" + offer.get("offer_id") + "|" + LocalDate.now(), 0);
        return offer.get("status").equalsIgnoreCase("true") && done < Integer.parseInt(offer.get("daily_limit"));
    }

    private void credit(Map<String, String> user, int coins) {
        user.put("balance", String.valueOf(Integer.parseInt(user.get("balance")) + coins));
    }

    private Reply contact(String id) {
        if (!id.equalsIgnoreCase(app.getProperty("app_code"))) return new Reply(404, "text/html", "<html><body>Unknown app</body></html>");
        String name = html(app.getProperty("app_name")), mail = html(app.getProperty("contact_email"));
        return new Reply(200, "text/html", "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Contact " + name + "</title></head><body><h2>Contact us</h2><p>Questions about " + name
                + ", your coins or a withdrawal? Write to <a href=\"mailto:" + mail + "\">" + mail + "</a>.</p><p>"
                + html(app.getProperty("contact_hours")) + "</p></body></html>");
    }

    // ------------------------------------------------------------------ market data

    private Reply ticker(String id) {
        Map<String, String> coin = find(coins, "id", id);
        if (coin == null) return json(404, map("error", "id not found"));
        List<double[]> rows = prices.get(coin.get("symbol"));
        double[] last = rows.get(rows.size() - 1);
        double usd = last[1], supply = Double.parseDouble(coin.get("available_supply"));
        return json(200, List.of(map("id", coin.get("id"), "name", coin.get("name"), "symbol", coin.get("symbol"),
                "rank", coin.get("rank"), "price_usd", dec(usd, 2), "price_btc", dec(usd / latest("BTC"), 8),
                "24h_volume_usd", dec(last[2], 1), "market_cap_usd", dec(usd * supply, 1),
                "available_supply", dec(supply, 1), "total_supply", dec(Double.parseDouble(coin.get("total_supply")), 1),
                "percent_change_1h", change(rows, HOUR), "percent_change_24h", change(rows, DAY),
                "percent_change_7d", change(rows, 7 * DAY), "last_updated", String.valueOf((long) last[0] / 1000))));
    }

    /** Change in percent from the stored price at (latest - ago) to the latest price. */
    private String change(List<double[]> rows, long ago) {
        double[] last = rows.get(rows.size() - 1);
        double before = rows.get(0)[1];
        for (double[] row : rows) if (row[0] <= last[0] - ago) before = row[1];
        return dec((last[1] - before) / before * 100, 2);
    }

    private double latest(String symbol) {
        List<double[]> rows = prices.get(symbol);
        return rows.get(rows.size() - 1)[1];
    }

    /** rate[X -> Y] = usd[Y] / usd[X], from the one USD table plus the coins at their latest price. */
    private Reply rates(String currency) {
        Map<String, Double> usd = new TreeMap<>(usdRates);
        for (String symbol : prices.keySet()) usd.put(symbol, 1 / latest(symbol));
        if (!usd.containsKey(currency)) {
            return json(400, map("errors", List.of(map("id", "invalid_request", "message", "Invalid currency"))));
        }
        Map<String, Object> rates = new LinkedHashMap<>();
        usd.forEach((code, value) -> rates.put(code, new BigDecimal(value / usd.get(currency))
                .round(new MathContext(10)).stripTrailingZeros().toPlainString()));
        return json(200, map("data", map("currency", currency, "rates", rates)));
    }

    /** Stored points of the last N days, thinned to at most ~200, as [ms, value] pairs. */
    private Reply history(String range, String symbol) {
        Matcher m = Pattern.compile("(\\d{1,4})day").matcher(range);
        if (!m.matches() || !prices.containsKey(symbol) || Integer.parseInt(m.group(1)) == 0) return notFound();
        long span = Integer.parseInt(m.group(1)) * DAY;
        List<double[]> rows = prices.get(symbol);
        double end = rows.get(rows.size() - 1)[0], kept = -1e18;
        double supply = Double.parseDouble(find(coins, "symbol", symbol).get("available_supply"));
        List<Object> price = new ArrayList<>(), cap = new ArrayList<>(), volume = new ArrayList<>();
        for (double[] row : rows) {
            if (row[0] < end - span || (row[0] - kept < span / 200.0 && row[0] != end)) continue;
            kept = row[0];
            price.add(List.of((long) row[0], row[1]));
            cap.add(List.of((long) row[0], Math.round(row[1] * supply)));
            volume.add(List.of((long) row[0], Math.round(row[2])));
        }
        return json(200, map("market_cap", cap, "price", price, "volume", volume));
    }

    // ------------------------------------------------------------------ helpers

    private static List<Map<String, String>> table(Path file, String sep) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] head = lines.get(0).split(sep);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] cells = line.split(sep, -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) row.put(head[i], i < cells.length ? cells[i] : "");
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> row : rows) if (row.get(key).equalsIgnoreCase(value)) return row;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    private static Map<String, Object> result(boolean flag, String message, Object data) {
        Map<String, Object> m = map("flag", flag, "message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    private static String dec(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static Reply notFound() { return json(404, map("error", "Not found")); }

    private static Reply json(int code, Object value) { return new Reply(code, "application/json", toJson(value)); }

    private static String toJson(Object v) {
        if (v == null) return "null";
        if (v instanceof Boolean || v instanceof Long || v instanceof Integer) return v.toString();
        if (v instanceof Double) return BigDecimal.valueOf((Double) v).toPlainString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(toJson(String.valueOf(e.getKey()))).append(':').append(toJson(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (v instanceof List) {
            sb.append('[');
            for (Object o : (List<?>) v) sb.append(sb.length() > 1 ? "," : "").append(toJson(o));
            return sb.append(']').toString();
        }
        sb.append('"');
        for (char c : v.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** The flat JSON object of a request body (string, number, boolean values; nulls dropped). */
    private static Map<String, String> fields(String body) {
        Map<String, String> m = new HashMap<>();
        Matcher p = PAIR.matcher(body);
        while (p.find()) {
            if (p.group(3) != null) m.put(unescape(p.group(1)), unescape(p.group(3)));
            else if (!p.group(2).equals("null")) m.put(unescape(p.group(1)), p.group(2));
        }
        return m;
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) { sb.append(c); continue; }
            char e = s.charAt(++i);
            switch (e) {
                case 'n': sb.append('\n'); break;
                case 't': sb.append('\t'); break;
                case 'r': sb.append('\r'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'u': sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                default: sb.append(e);
            }
        }
        return sb.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
