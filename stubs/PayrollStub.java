/*
 * Stand-in for the payroll server behind ApiClient's BASE_URL (not to be had here) and for its SMS gateway,
 * which prints the text it would send. Serves ApiInterface's paths on loopback, computing every answer from
 * a few seeded employees. Start: java stubs/PayrollStub.java 8080
 */
package stubs;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.RecordComponent;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.*;

public class PayrollStub {

    static final String OFFICE = "امور اداری";

    record Item(String title, int amount, int remain) {}
    record Pay(int id, String title, int month, int year, String payDate, List<Item> items) {}
    record Summary(String title, int month, int year, String payDate, int totalPay, int deductions, int netSum) {}
    record Slip(String firstName, String lastName, String nationalCode, String department, String bankAccount,
                String payDate, List<Item> items) {}
    record Message(String sender, String recipient, String time, String message, boolean read) {}
    record Employee(String firstName, String lastName, String nationalCode, String department,
                    String bankAccount, String mobile, List<Pay> pays, List<Message> messages) {
        String fullName() {
            return firstName + " " + lastName;
        }
    }

    record Reply(int status, Object body) {}

    private final Map<String, Employee> employees = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public PayrollStub(int port) throws IOException {
        Employee rezaei = employee("rezaei", "pass1234", "علی", "رضایی", "0012345678", "اداره مالی",
                "0101234567001", "09121234567");
        rezaei.pays().add(new Pay(1, "حقوق مهر", 7, 1405, "1405/07/30", List.of(
                new Item("حقوق پایه", 45000000, -1), new Item("اضافه کار", 6500000, -1),
                new Item("بیمه", -3150000, -1), new Item("مالیات", -2400000, -1),
                new Item("قسط وام", -2000000, 18000000))));
        rezaei.pays().add(new Pay(2, "حقوق آبان", 8, 1405, "1405/08/30", List.of(
                new Item("حقوق پایه", 45000000, -1), new Item("اضافه کار", 4000000, -1),
                new Item("بیمه", -3150000, -1), new Item("قسط وام", -2000000, 16000000))));
        rezaei.messages().add(new Message(rezaei.fullName(), OFFICE, "2026-11-18T08:05:12.104211",
                "لطفا فیش مهر را بررسی کنید", true));
        rezaei.messages().add(new Message(OFFICE, rezaei.fullName(), "2026-11-21T13:31:24.709832",
                "فیش حقوقی آبان بارگذاری شد", false));
        Employee ahmadi = employee("ahmadi", "pass5678", "سارا", "احمدی", "0087654321", "اداره فناوری",
                "0107654321002", "09351234567");
        ahmadi.pays().add(new Pay(3, "حقوق آبان", 8, 1405, "1405/08/30", List.of(
                new Item("حقوق پایه", 52000000, -1), new Item("بیمه", -3640000, -1))));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobile/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        PayrollStub stub = new PayrollStub(Integer.parseInt(args[0]));
        System.out.println("Payroll stub at http://127.0.0.1:" + stub.port() + "/mobile/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Employee employee(String username, String password, String... details) {
        Employee e = new Employee(details[0], details[1], details[2], details[3], details[4], details[5],
                new ArrayList<>(), new ArrayList<>());
        employees.put(username, e);
        passwords.put(username, password);
        return e;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/mobile/".length());
        boolean post = ex.getRequestMethod().equals("POST");
        Map<String, String> params = params(post
                ? new String(ex.getRequestBody().readAllBytes(), UTF_8)
                : ex.getRequestURI().getRawQuery());
        Reply reply;
        if (path.equals("reset_password") && !post) {
            reply = requestCode(params.get("username"), params.get("mobile"));
        } else if (path.equals("reset_password/") && post) {
            reply = resetPassword(params.get("username"), params.get("code"), params.get("password"));
        } else {
            Employee me = signedIn(ex.getRequestHeaders().getFirst("Authorization"));
            reply = me == null ? detail(401, "wrong username or password") : answer(me, path, post, params);
        }
        byte[] body = json(reply.body()).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Employee signedIn(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String pair = new String(Base64.getDecoder().decode(authorization.substring(6)), ISO_8859_1);
        int colon = pair.indexOf(':');
        String username = pair.substring(0, Math.max(colon, 0));
        return colon > 0 && pair.substring(colon + 1).equals(passwords.get(username)) ? employees.get(username) : null;
    }

    private Reply answer(Employee me, String path, boolean post, Map<String, String> params) {
        if (path.equals("messages/") && post) {
            me.messages().add(new Message(me.fullName(), OFFICE, LocalDateTime.now().toString(),
                    params.getOrDefault("message", ""), true));
            return detail(201, "sent");
        }
        if (path.equals("messages/")) {
            List<Message> listed = List.copyOf(me.messages());
            me.messages().replaceAll(m -> new Message(m.sender(), m.recipient(), m.time(), m.message(), true));
            return new Reply(200, listed);
        }
        if (post) {
            return detail(405, "method not allowed");
        }
        if (path.equals("periods/")) {
            return new Reply(200, Map.of("pays", me.pays()));
        }
        if (path.equals("periods/summary/")) {
            return new Reply(200, me.pays().stream().map(PayrollStub::summary).toList());
        }
        for (Pay pay : me.pays()) {
            if (path.equals("periods/" + pay.id())) {
                return new Reply(200, new Slip(me.firstName(), me.lastName(), me.nationalCode(), me.department(),
                        me.bankAccount(), pay.payDate(), pay.items()));
            }
        }
        return detail(404, "not found");
    }

    private static Summary summary(Pay pay) {
        int totalPay = pay.items().stream().mapToInt(Item::amount).filter(a -> a > 0).sum();
        int deductions = -pay.items().stream().mapToInt(Item::amount).filter(a -> a < 0).sum();
        return new Summary(pay.title(), pay.month(), pay.year(), pay.payDate(), totalPay, deductions,
                totalPay - deductions);
    }

    private Reply requestCode(String username, String mobile) {
        Employee e = employees.get(username);
        if (e == null || !e.mobile().equals(mobile)) {
            return detail(400, "wrong username or mobile");
        }
        String code = String.format("%05d", random.nextInt(100000));
        resetCodes.put(username, code);
        System.out.println("SMS to " + e.mobile() + ": کد بازیابی رمز عبور " + code);
        return detail(200, "code sent");
    }

    /** A code is checked once: right or wrong, it is used up. */
    private Reply resetPassword(String username, String code, String password) {
        String sent = resetCodes.remove(username);
        if (sent == null || !sent.equals(code) || password == null || password.isEmpty()) {
            return detail(400, "wrong code");
        }
        passwords.put(username, password);
        return detail(200, "password changed");
    }

    private static Reply detail(int status, String text) {
        return new Reply(status, Map.of("detail", text));
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return params;
    }

    /** Strings, numbers, booleans, lists, maps and records as JSON. */
    static String json(Object value) {
        if (value instanceof String s) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : s.toCharArray()) {
                b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : c);
            }
            return b.append('"').toString();
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        StringJoiner j;
        if (value instanceof List<?> list) {
            j = new StringJoiner(",", "[", "]");
            list.forEach(v -> j.add(json(v)));
        } else if (value instanceof Map<?, ?> map) {
            j = new StringJoiner(",", "{", "}");
            map.forEach((k, v) -> j.add(json(k) + ":" + json(v)));
        } else {
            j = new StringJoiner(",", "{", "}");
            for (RecordComponent c : value.getClass().getRecordComponents()) {
                try {
                    j.add(json(c.getName()) + ":" + json(c.getAccessor().invoke(value)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return j.toString();
    }
}
