/*
 * Stand-in for the app's PHP server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers every endpoint of Api/ApiInterface under /Android/, with the form fields the app sends
 * and the JSON keys its Model classes read. It holds its data in memory, seeded from
 * stubs/server/seed.json, and works every answer out from that data and the request: sign-up adds
 * a user, login checks the password, purchases are recorded and listed per user, practicals and
 * PDFs are filtered by course. Course images are served from here too (the app's placeholder).
 *
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.CourseServer -Dport=8080
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request to /Android/ goes through handle, which is synchronized, so it runs one at a time.
 * Image paths return the placeholder file. Any other endpoint's form body is parsed and passed to
 * answer, which picks a handler by file name. Handlers read and change the shared in-memory tables
 * through where and nextId. They wrap their rows or outcome with list, result or data, and Gson
 * writes that as the JSON body. Tables are loaded and course photo URLs made absolute in the
 * constructor, before the server starts. Every change is lost when the process ends.
 */
public class CourseServer {

    /**
     * Both paths are relative, so they resolve against the working directory, and the server has
     * to be started from the project root.
     */
    private static final String SEED = "stubs/server/seed.json";
    private static final String IMAGE = "src/main/res/drawable/placeholderimage.png";

    private final Gson gson = new Gson();
    private final HttpServer server;
    /**
     * Maps each table name to its rows, and each row maps field names to strings, ids and amounts
     * included. Rows are edited in place.
     */
    private final Map<String, List<Map<String, String>>> tables;

    private CourseServer(int port) throws IOException {
        // Binding to the loopback address keeps the server local. A backlog of 0 lets the system
        // choose its default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        tables = gson.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
        for (String table : new String[]{"courses", "top_courses"}) {
            for (Map<String, String> course : tables.get(table)) {
                course.put("photo", baseUrl() + course.get("photo"));
            }
        }
        server.createContext("/Android/", this::handle);
        server.start();
    }

    /** Starts on the given port, 0 for any free one. */
    public static CourseServer start(int port) throws IOException {
        return new CourseServer(port);
    }

    /**
     * The port is read from the bound address, so after start(0) this gives the port actually
     * picked.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Android/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // Integer.getInteger reads the system property set with -Dport, not a program argument.
        CourseServer server = start(Integer.getInteger("port", 8080));
        System.out.println("Server stand-in at " + server.baseUrl());
    }

    /**
     * Synchronizing keeps the read-then-add in signup and purchase atomic, so two requests can't
     * get the same nextId.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        // getPath leaves out any query string. "/Android/login.php" gives "login.php".
        String endpoint = exchange.getRequestURI().getPath().substring("/Android/".length());
        // Any name under images/ gets the same placeholder image.
        if (endpoint.startsWith("images/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(IMAGE)));
            return;
        }
        // With an empty body the form is empty, so each lookup below gets null.
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Object answer = answer(endpoint, form);
        if (answer == null) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String endpoint, Map<String, String> form) {
        // The list key changes by endpoint: "Cources List" with a space for all courses,
        // "Cources_List" elsewhere.
        switch (endpoint) {
            case "signup.php":
                // Only signup and purchase replies are wrapped under "Data". Login and status
                // replies are sent bare.
                return data(signup(form));
            case "login.php":
                return login(form.get("username"), form.get("password"));
            case "getallcources.php":
                return list("Cources List", tables.get("courses"));
            case "getTopCources.php":
                return list("Cources_List", tables.get("top_courses"));
            case "getallpracticalsbycid.php":
                // A missing c_id gives null, which matches no row, so the reply is an empty list
                // with "No Data Found".
                return list("PracticalList", where("practicals", "c_id", form.get("c_id")));
            case "getTopPracticals.php":
                return list("PracticalList", where("top_practicals", "c_id", form.get("c_id")));
            case "getcourcepdfbycid.php":
                return list("Courcepdf", where("pdfs", "cource_id", form.get("cource_id")));
            case "getAllTopPdf.php":
                return list("Courcepdf", where("top_pdfs", "cource_id", form.get("cource_id")));
            case "updateUserStatus.php":
                return updateStatus(form.get("pk_id"), form.get("status"));
            case "insertcources.php":
                return data(purchase("purchases", "courses", form));
            case "insertTopCourse.php":
                return data(purchase("top_purchases", "top_courses", form));
            case "getpurchasecodebyuid.php":
                return list("Cources_List", purchasesOf("purchases", "courses", form.get("u_id")));
            case "getMyTopCourses.php":
                return list("Cources_List", purchasesOf("top_purchases", "top_courses", form.get("u_id")));
            default:
                return null;
        }
    }

    private Map<String, Object> signup(Map<String, String> form) {
        // Usernames are compared exactly and case-sensitively.
        if (!where("users", "username", form.get("username")).isEmpty()) {
            return result(true, "Username already exists");
        }
        Map<String, String> user = new LinkedHashMap<>();
        user.put("pk_id", nextId("users"));
        for (String field : new String[]{"name", "phone_no", "email", "username", "password", "education"}) {
            user.put(field, form.get(field));
        }
        // New users start with status "1".
        user.put("status", "1");
        tables.get("users").add(user);
        return result(false, "Registration Successful");
    }

    private Map<String, Object> login(String username, String password) {
        // If several users share the name, the first whose password matches wins. The reply holds
        // error and message first, then the user's fields without the password.
        for (Map<String, String> user : where("users", "username", username)) {
            if (user.get("password").equals(password)) {
                Map<String, Object> answer = result(false, "Login Successful");
                answer.putAll(user);
                answer.remove("password");
                return answer;
            }
        }
        return result(true, "Invalid Username or Password");
    }

    private Map<String, Object> updateStatus(String pkId, String status) {
        // Only the first row with that pk_id is changed.
        List<Map<String, String>> users = where("users", "pk_id", pkId);
        if (users.isEmpty()) {
            return result(true, "User not found");
        }
        users.get(0).put("status", status);
        return result(false, "Status Updated");
    }

    private Map<String, Object> purchase(String table, String courseTable, Map<String, String> form) {
        // Only the course is checked; u_id and amount are stored as sent.
        if (where(courseTable, "pk_id", form.get("c_id")).isEmpty()) {
            return result(true, "Course not found");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("pk_id", nextId(table));
        row.put("u_id", form.get("u_id"));
        row.put("c_id", form.get("c_id"));
        row.put("amount", form.get("amount"));
        // LocalDate.toString gives yyyy-MM-dd in the server's default time zone.
        row.put("created_date", LocalDate.now().toString());
        tables.get(table).add(row);
        return result(false, "Course Purchased Successfully");
    }

    /** The user's purchases, each with its course's name and banner. */
    private List<Map<String, String>> purchasesOf(String table, String courseTable, String uId) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> purchase : where(table, "u_id", uId)) {
            // The course lookup depends on purchase having checked c_id. Each row is a copy, so
            // the stored purchase gains no course fields.
            Map<String, String> course = where(courseTable, "pk_id", purchase.get("c_id")).get(0);
            Map<String, String> row = new LinkedHashMap<>(purchase);
            row.put("cource_name", course.get("cource_name"));
            row.put("cource_banner", course.get("photo"));
            rows.add(row);
        }
        return rows;
    }

    private List<Map<String, String>> where(String table, String key, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : tables.get(table)) {
            // Matching uses exact string equality, so a null value never matches and gives an
            // empty list.
            if (row.get(key).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The next id is one more than the largest id. For ids 1, 2 and 5 it gives "6", and an empty
     * table gives "1".
     */
    private String nextId(String table) {
        int max = 0;
        for (Map<String, String> row : tables.get(table)) {
            max = Math.max(max, Integer.parseInt(row.get("pk_id")));
        }
        return String.valueOf(max + 1);
    }

    private static Map<String, Object> list(String key, List<Map<String, String>> rows) {
        Map<String, Object> answer = new LinkedHashMap<>();
        // Callers always get the key, even when the list is empty.
        answer.put("message", rows.isEmpty() ? "No Data Found" : "Data Found");
        answer.put(key, rows);
        return answer;
    }

    private static Map<String, Object> result(boolean error, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        // Gson writes error as a JSON boolean, not a string.
        answer.put("error", error);
        answer.put("message", message);
        return answer;
    }

    private static Map<String, Object> data(Map<String, Object> result) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("Data", result);
        return answer;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        // "a=1&b=x%20y" gives {a=1, b=x y}. Pairs with no '=' or an empty name are skipped, and
        // for a repeated name the last value wins.
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The body length is set up front, so the reply is fixed-length, and closing the stream
        // ends the exchange.
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
