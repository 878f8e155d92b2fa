import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's two servers, which are not available here.
 * <ul>
 * <li>127.0.0.1:886 /lsm/api.action - BuildConfig.baseUrl (encrypted serviceCode protocol)</li>
 * <li>127.0.0.1:8085 /car_violate and /ocr/vehicle - BuildConfig.baseUrl_Third (plain JSON)</li>
 * </ul>
 * Start from /work/main:
 * {@code java -cp gson-2.10.1.jar stubs/server/StubServer.java [stubs/server/data.json]}
 * and give the app's JVM {@code -Djdk.net.hosts.file=stubs/hosts} so api.example and
 * partner.example resolve to this machine. Static data comes from data.json; everything else
 * (codes, tokens, new drivers, orders, wallet trades) lives in memory only.
 */
public class StubServer {

    /** (AES key, digest salt) pairs the app's sources use; a request must match one of them. */
    static final String[][] KEYS = {{"AES_KEY_16_BYTES", "DIGEST_SALT"}, {"AES_KEY_PLACEHOLDER", "DIGEST_SALT_PLACEHOLDER"}};
    /** Key of the encrypted response data (IResponseBodyConverter). */
    static final String RESPONSE_KEY = "AES_KEY_PLACEHOLDER";
    /** Pay password given to newly registered drivers, so that they can pay too. */
    static final String DEFAULT_PAY_PASSWORD = "123456";
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter NUMBER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    static class Station {
        String oilSiteCode, oilSiteName, address, Longitude, latitude, siteType, province, city, county;
        /** oilCode -> [standardPrice, xkPrice, wjyPrice]; "" = not offered. */
        Map<String, List<String>> prices;
    }

    static class Driver {
        String dirverId, phone, dirverName, identityCard, plateNumber, oilPlateNumber, vehicleName, headPortrait;
        String loginPassword, payPassword, createTime, IMEI = "", token, updateTime = "";
        BigDecimal cashMoney, lastMoney = new BigDecimal("0.00");
        List<Map<String, String>> orders = new ArrayList<>();
        List<Map<String, String>> trades = new ArrayList<>();
    }

    static class Data {
        List<Map<String, String>> oils, brands;
        Map<String, List<Map<String, String>>> dictionary;
        List<Station> stations;
        List<Driver> drivers;
        Map<String, List<Map<String, String>>> violations;
    }

    /** An error answer: code and msg go to the client. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Data data;
    static final Map<String, String> smsCodes = new HashMap<>();
    static int numberSeq;

    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : "stubs/server/data.json";
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        }
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 886), 0);
        api.createContext("/lsm/api.action", StubServer::api);
        api.start();
        HttpServer third = HttpServer.create(new InetSocketAddress("127.0.0.1", 8085), 0);
        third.createContext("/car_violate", StubServer::carViolate);
        third.createContext("/ocr/vehicle", StubServer::ocrVehicle);
        third.start();
        System.out.println("Stub server: http://127.0.0.1:886/lsm/api.action, http://127.0.0.1:8085/car_violate, /ocr/vehicle ("
                + data.stations.size() + " stations, " + data.drivers.size() + " driver(s) from " + file + ")");
    }

    // ---------------------------------------------------------------- port 886: api.action

    static void api(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String serviceCode = q.getOrDefault("serviceCode", "");
        String code = "1000";
        String msg = "操作成功";
        Object result = null;
        try {
            Map<String, String> args = open(q.get("params"), q.get("digest"), q.get("timestamp"));
            if (args == null) {
                throw new Fail("1003", "签名错误");
            }
            result = serve(serviceCode, args); // one dispatcher thread per server: no locking needed
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (RuntimeException e) {
            code = "9999";
            msg = "服务器错误: " + e;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", result == null ? null : encrypt(GSON.toJson(result), RESPONSE_KEY));
        body.put("encrypt", result == null ? 1 : 0);
        System.out.println("[api] " + serviceCode + " -> " + code + ("1000".equals(code) ? "" : " " + msg));
        send(ex, GSON.toJson(body));
    }

    /** Decrypts and checks params against each key/salt pair; null when none fits. */
    static Map<String, String> open(String params, String digest, String timestamp) {
        if (params == null || digest == null) {
            return null;
        }
        for (String[] pair : KEYS) {
            try {
                String json = decrypt(params, pair[0]);
                JsonObject object = JsonParser.parseString(json).getAsJsonObject();
                String expected = base64(md5Hex(json + pair[1] + (timestamp == null ? "" : timestamp)));
                if (expected.equals(digest)) {
                    Map<String, String> args = new HashMap<>();
                    for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                        args.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                    }
                    return args;
                }
            } catch (Exception ignored) {
                // wrong key: try the next pair
            }
        }
        return null;
    }

    static Object serve(String serviceCode, Map<String, String> a) {
        switch (serviceCode) {
            case "LSM_SENDMESSAGES":
                return sendCode(a);
            case "LSM_REGISTER_OR_LOGIN":
                return codeLogin(a);
            case "LSM_LOGIN_ACCOUNT":
                return passwordLogin(a);
            case "LSM_REGISTER_UPDATE_PSW": {
                Driver d = auth(a);
                d.loginPassword = arg(a, "loginPassword").toLowerCase();
                return user(d, "0");
            }
            case "LSM_PAY_QUERYDRIVERWALLET":
                return wallet(auth(a), a);
            case "LSM_PAY_FINDDRIVERWALLETRECORD":
                return page(auth(a).trades, a.get("pageNumber"));
            case "LSM_OIL_FINDOILPRODUCTLIST":
                auth(a);
                return data.oils;
            case "LSM_OIL_FINDCARDTYPELIST":
                auth(a);
                return data.brands;
            case "LSM_OIL_FINDOILSITELIST":
                auth(a);
                return stations(a);
            case "LSM_OIL_FINDOILSITENAMELIST":
                auth(a);
                return stationOils(a.get("oilSiteCode"));
            case "LSM_OIL_SITEORDERPAY":
                return orderPay(auth(a), a);
            case "LSM_OLI_WJY_NUCARFINFO": {
                Driver d = auth(a);
                if (a.containsKey("opreation")) {
                    return orderPay(d, a);
                }
                return map("dirverId", d.dirverId, "cashMoney", d.cashMoney.toPlainString());
            }
            case "LSM_OIL_SITEORDERLIST": {
                Driver d = auth(a);
                String istate = arg(a, "istate");
                List<Map<String, String>> orders = new ArrayList<>();
                for (Map<String, String> o : d.orders) {
                    if (istate.isEmpty() || istate.equals(o.get("istate"))) {
                        orders.add(o);
                    }
                }
                return page(orders, a.get("pageNumber"));
            }
            case "LSM_FIND_DATA_DICTIONARY": {
                List<Map<String, String>> list = data.dictionary.get(arg(a, "type"));
                return list == null ? new ArrayList<>() : list;
            }
            default:
                throw new Fail("1009", "未知服务");
        }
    }

    static Object sendCode(Map<String, String> a) {
        String phone = arg(a, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("1006", "手机号码格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is printed to the console instead of being sent by SMS, so a tester reads it
        // from the server output.
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    static Object codeLogin(Map<String, String> a) {
        String phone = arg(a, "phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(a.get("random"))) {
            throw new Fail("1001", "验证码错误");
        }
        smsCodes.remove(phone);
        Driver d = byPhone(phone);
        String operation = "0";
        if (d == null) {
            d = new Driver();
            d.dirverId = String.format("D%04d", data.drivers.size() + 1);
            d.phone = phone;
            d.dirverName = d.identityCard = d.plateNumber = d.oilPlateNumber = d.vehicleName = d.headPortrait = "";
            d.payPassword = DEFAULT_PAY_PASSWORD;
            d.cashMoney = new BigDecimal("0.00");
            d.createTime = now();
            data.drivers.add(d);
            operation = "1";
        }
        d.IMEI = arg(a, "IMEI");
        d.token = newToken();
        return user(d, operation);
    }

    static Object passwordLogin(Map<String, String> a) {
        Driver d = byPhone(arg(a, "phone"));
        if (d == null || d.loginPassword == null || d.loginPassword.isEmpty()
                || !d.loginPassword.equalsIgnoreCase(arg(a, "loginPassword"))) {
            throw new Fail("1002", "账号或密码错误");
        }
        d.IMEI = arg(a, "IMEI");
        d.token = newToken();
        return user(d, "0");
    }

    /** An argument of the request, "" when absent. */
    static String arg(Map<String, String> a, String key) {
        String value = a.get(key);
        return value == null ? "" : value;
    }

    /** The driver named by dirverId whose current token was sent, else TOKEN-9999. */
    static Driver auth(Map<String, String> a) {
        for (Driver d : data.drivers) {
            if (d.dirverId.equals(a.get("dirverId")) && d.token != null && d.token.equals(a.get("token"))) {
                return d;
            }
        }
        throw new Fail("TOKEN-9999", "账号过期，请重新登录");
    }

    static Driver byPhone(String phone) {
        for (Driver d : data.drivers) {
            if (d.phone.equals(phone)) {
                return d;
            }
        }
        return null;
    }

    /** UserInfoBean fields. */
    static Map<String, String> user(Driver d, String operation) {
        return map("phone", d.phone, "IMEI", d.IMEI, "headPortrait", d.headPortrait, "plateNumber", d.plateNumber,
                "oilPlateNumber", d.oilPlateNumber, "vehicleName", d.vehicleName, "dirverName", d.dirverName,
                "dirverId", d.dirverId, "identityCard", d.identityCard, "createTime", d.createTime, "token", d.token,
                "operation", operation);
    }

    /** WalletInfoBean fields. */
    static Map<String, String> wallet(Driver d, Map<String, String> a) {
        return map("dirverId", d.dirverId, "cashMoney", d.cashMoney.toPlainString(), "lastMoney", d.lastMoney.toPlainString(),
                "freezingMoney", "0.00", "accountType", a.getOrDefault("accountType", "oil_driver"),
                "accountOpeningTime", d.createTime, "updateTime", d.updateTime.isEmpty() ? d.createTime : d.updateTime);
    }

    /** OilStationBean list: stations selling oilCode, filtered by brand and name, sorted, paged. */
    static Object stations(Map<String, String> a) {
        String oilCode = arg(a, "oilCode");
        String siteType = arg(a, "siteType");
        String name = arg(a, "oilSiteName");
        double lon = number(a.get("longitude"));
        double lat = number(a.get("latitude"));
        List<Map<String, String>> list = new ArrayList<>();
        for (Station s : data.stations) {
            String code = oilCode.isEmpty() ? s.prices.keySet().iterator().next() : oilCode;
            List<String> p = s.prices.get(code);
            if (p == null || (!siteType.isEmpty() && !siteType.equals(s.siteType)) || !s.oilSiteName.contains(name)) {
                continue;
            }
            Map<String, String> m = map("oilSiteCode", s.oilSiteCode, "oilSiteName", s.oilSiteName, "address", s.address,
                    "Longitude", s.Longitude, "latitude", s.latitude, "siteType", s.siteType, "province", s.province,
                    "city", s.city, "county", s.county);
            double km = distance(lon, lat, number(s.Longitude), number(s.latitude));
            m.put("distance", Double.isNaN(km) ? "" : String.format("%.2f", km));
            list.add(prices(m, p));
        }
        if ("price".equals(a.get("sort"))) {
            list.sort(Comparator.comparingDouble(m -> number(cardPrice(m))));
        } else {
            list.sort(Comparator.comparingDouble(m -> m.get("distance").isEmpty() ? 0 : number(m.get("distance"))));
        }
        return page(list, a.get("pageNumber"));
    }

    static String cardPrice(Map<String, String> m) {
        return !m.get("xkPrice").isEmpty() ? m.get("xkPrice") : !m.get("wjyPrice").isEmpty() ? m.get("wjyPrice") : m.get("standardPrice");
    }

    /** Adds the price fields from [standardPrice, xkPrice, wjyPrice]. */
    static Map<String, String> prices(Map<String, String> m, List<String> p) {
        m.put("standardPrice", p.get(0));
        m.put("xkPrice", p.get(1));
        m.put("wjyPrice", p.get(2));
        m.put("lvPrice", "");
        return m;
    }

    /** OilTypeAndPriceBean list of one station. */
    static Object stationOils(String oilSiteCode) {
        Station s = findStation(oilSiteCode);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> oil : data.oils) {
            List<String> p = s.prices.get(oil.get("oilCode"));
            if (p != null) {
                Map<String, String> m = new LinkedHashMap<>(oil);
                m.put("oilSiteCode", s.oilSiteCode);
                list.add(prices(m, p));
            }
        }
        return list;
    }

    static Station findStation(String oilSiteCode) {
        for (Station s : data.stations) {
            if (s.oilSiteCode.equals(oilSiteCode)) {
                return s;
            }
        }
        throw new Fail("1007", "油站不存在");
    }

    /** opreation "0" creates an unpaid order, "1" pays one; answers OilPayResultBean fields. */
    static Object orderPay(Driver d, Map<String, String> a) {
        String opreation = arg(a, "opreation");
        if ("0".equals(opreation)) {
            Station s = findStation(a.get("oilSiteCode"));
            String oilCode = arg(a, "oilCode");
            String oilName = "";
            for (Map<String, String> oil : data.oils) {
                if (oil.get("oilCode").equals(oilCode)) {
                    oilName = oil.get("oilName");
                }
            }
            String number = newNumber();
            Map<String, String> o = map("orderID", number, "orderNumber", number, "istate", "0",
                    "amount", arg(a, "vMoney"), "realamount", arg(a, "vDoMoney"),
                    "price", arg(a, "price"), "realprice", arg(a, "price"),
                    "vol", arg(a, "vol"), "bar", arg(a, "bar"), "oilCode", oilCode, "oilName", oilName,
                    "oilSiteName", s.oilSiteName, "address", s.address, "siteCode", s.oilSiteCode,
                    "carNo", arg(a, "carNo"), "driverID", d.dirverId, "imei", arg(a, "IMEI"),
                    "sourceType", arg(a, "sourceType"), "typeName", "4".equals(a.get("sourceType")) ? "星卡" : "万金油",
                    "location", arg(a, "location"), "credateDatetime", now(), "paydatetime", "");
            d.orders.add(0, o);
            return o;
        }
        if (!"1".equals(opreation)) {
            throw new Fail("1008", "操作类型错误");
        }
        Map<String, String> o = null;
        for (Map<String, String> order : d.orders) {
            if (order.get("orderID").equals(a.get("orderNumber"))) {
                o = order;
            }
        }
        if (o == null) {
            throw new Fail("1007", "订单不存在");
        }
        if ("1".equals(o.get("istate"))) {
            throw new Fail("1008", "订单已支付");
        }
        if (!d.payPassword.equals(a.get("operationPassword"))) {
            throw new Fail("1004", "支付密码错误");
        }
        BigDecimal amount = new BigDecimal(o.get("realamount")).setScale(2, RoundingMode.HALF_UP);
        if (d.cashMoney.compareTo(amount) < 0) {
            throw new Fail("1005", "余额不足");
        }
        d.lastMoney = d.cashMoney;
        d.cashMoney = d.cashMoney.subtract(amount);
        d.updateTime = now();
        o.put("istate", "1");
        o.put("paydatetime", d.updateTime);
        // WalletTradeBean fields; billType "2" = consumption
        d.trades.add(0, map("billNumber", "B" + newNumber(), "tradeMoney", "-" + amount.toPlainString(),
                "billExplain", "加油消费", "billTime", d.updateTime, "lastMoney", d.lastMoney.toPlainString(),
                "currentMoney", d.cashMoney.toPlainString(), "billType", "2", "dirverId", d.dirverId,
                "remark", o.get("oilSiteName")));
        return o;
    }

    static <T> List<T> page(List<T> list, String pageNumber) {
        double p = number(pageNumber);
        int from = ((Double.isNaN(p) ? 1 : (int) p) - 1) * PAGE_SIZE;
        if (from < 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    // ---------------------------------------------------------------- port 8085: third party

    /** JSON {carNumber, carType, carCode, carEngine} -> the data file's violations of that plate. */
    static void carViolate(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement plate = JsonParser.parseString(body).getAsJsonObject().get("carNumber");
        List<Map<String, String>> info = data.violations.get(plate == null ? "" : plate.getAsString());
        if (info == null) {
            info = Collections.emptyList();
        }
        BigDecimal fines = BigDecimal.ZERO;
        int points = 0;
        for (Map<String, String> v : info) {
            fines = fines.add(new BigDecimal(v.get("fines")));
            points += Integer.parseInt(v.get("penaltyPoint"));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("times", String.valueOf(info.size()));
        result.put("fineTotal", fines.toPlainString());
        result.put("integralTotal", String.valueOf(points));
        result.put("info", info);
        System.out.println("[third] /car_violate " + plate + " -> 1000 (" + info.size() + " records)");
        send(ex, answer("1000", "查询成功", result));
    }

    /**
     * Plate recognition stand-in: no OCR engine is rebuilt here. The uploaded "file" part is read
     * as UTF-8 text with lines "plateNo: ...", "vehicleCode: ...", "engineNo: ...", "brand: ...".
     */
    static void ocrVehicle(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String text = null;
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            String boundary = type.substring(b + 9).replace("\"", "");
            for (String part : raw.split(Pattern.quote("--" + boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"file\"")) {
                    String content = part.substring(headerEnd + 4);
                    if (content.endsWith("\r\n")) {
                        content = content.substring(0, content.length() - 2);
                    }
                    text = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
            }
        }
        if (text == null) {
            System.out.println("[third] /ocr/vehicle -> 1001 no file part");
            send(ex, answer("1001", "未上传文件", null));
            return;
        }
        Map<String, String> found = new HashMap<>();
        for (String line : text.split("\\r?\\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                found.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        Map<String, Object> words = new LinkedHashMap<>();
        boolean any = false;
        for (String key : Arrays.asList("brand", "plateNo", "vehicleCode", "engineNo")) {
            any |= found.containsKey(key);
            words.put(key, Collections.singletonMap("words", found.getOrDefault(key, "")));
        }
        if (!any) {
            words.put("brand", null); // the app reads a null brand as "nothing recognised"
        }
        System.out.println("[third] /ocr/vehicle -> 0 " + (any ? found : "nothing recognised"));
        send(ex, answer("0", "识别成功", Collections.singletonMap("words_result", words)));
    }

    // ---------------------------------------------------------------- helpers

    /** An ordered map of key/value pairs. */
    static Map<String, String> map(String... keysAndValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static String answer(String code, String msg, Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", result);
        return GSON.toJson(body);
    }

    static void send(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** AES/ECB/PKCS5Padding; key = UTF-8 bytes of the key string cut or zero-padded to 16. */
    static Cipher cipher(int mode, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return c;
    }

    static String encrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String base64, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static String md5Hex(String text) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String base64(String ascii) {
        return Base64.getEncoder().encodeToString(ascii.getBytes(StandardCharsets.US_ASCII));
    }

    /** Haversine distance in km; NaN when a coordinate is missing. */
    static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** The number in text, NaN when missing or not a number. */
    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String newNumber() {
        numberSeq = (numberSeq + 1) % 1000;
        return LocalDateTime.now().format(NUMBER_TIME) + String.format("%03d", numberSeq);
    }

    static String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }
}
