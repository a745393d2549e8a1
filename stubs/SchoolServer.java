/*
 * Stand-in for the school's server (the index_parentV1.php API), which can't be had here: a small
 * working replacement on 127.0.0.1, serving the three calls that the app makes. Students come from
 * a file (id, name, class id, class name a line); their day's attendance lives in memory.
 *
 * Run by itself: java stubs/SchoolServer.java PORT [students file]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SchoolServer {
    public static final String STUDENTS = "stubs/students.txt";

    private static final int ID = 0, NAME = 1, CLAS = 2, CLAS_NAME = 3, STATUS = 4, CLOCK_IN = 5, CLOCK_OUT = 6, REMARKS = 7;

    private final Map<String, String[]> students = new LinkedHashMap<>();
    private final HttpServer server;

    public SchoolServer(int port, Path studentsFile) throws IOException {
        for (String line : Files.readAllLines(studentsFile)) {
            String[] f = line.split(",");
            if (f.length == 4) {
                students.put(f[0].trim(), new String[] {f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim(), "0", "", "", ""});
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        System.out.println("SchoolServer " + exchange.getRequestMethod() + " " + call + " " + form);

        String reply;
        if (!exchange.getRequestMethod().equals("POST")) {
            reply = error("Only POST is served");
        } else if (call.equals("search_student")) {
            reply = search(form.get("student_name"));
        } else if (call.equals("add_attendance")) {
            reply = clock(form, "0", CLOCK_IN, "Clocked in");
        } else if (call.equals("clockout")) {
            reply = clock(form, "1", CLOCK_OUT, "Clocked out");
        } else {
            reply = error("Unknown call " + call);
        }

        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String search(String term) {
        if (term == null) {
            return error("student_name is required");
        }
        LocalDate today = LocalDate.now();
        StringBuilder users = new StringBuilder();
        for (String[] s : students.values()) {
            if (s[NAME].toLowerCase().contains(term.toLowerCase())) {
                users.append(users.length() == 0 ? "" : ",")
                        .append("{\"id\":").append(quote(s[ID])).append(",\"name\":").append(quote(s[NAME]))
                        .append(",\"clas\":").append(quote(s[CLAS])).append(",\"clas_name\":").append(quote(s[CLAS_NAME]))
                        .append(",\"status\":").append(quote(s[STATUS]))
                        .append(",\"date\":").append(quote(String.valueOf(today.getDayOfMonth())))
                        .append(",\"month\":").append(quote(String.valueOf(today.getMonthValue())))
                        .append(",\"year\":").append(quote(String.valueOf(today.getYear())))
                        .append(",\"clock_in\":").append(quote(s[CLOCK_IN]))
                        .append(",\"clock_out\":").append(quote(s[CLOCK_OUT])).append("}");
            }
        }
        return "{\"error\":false,\"users\":[" + users + "]}";
    }

    /**
     * Moves the student `sid` with status `from` one step on, stamps the time into `field` and
     * keeps any remarks sent.
     */
    private String clock(Map<String, String> form, String from, int field, String done) {
        String sid = form.get("sid");
        String[] s = sid == null ? null : students.get(sid);
        if (s == null) {
            return error("No student with id " + sid);
        }
        if (!s[STATUS].equals(from)) {
            return error(s[NAME] + (s[STATUS].equals("0") ? " has not clocked in today"
                    : s[STATUS].equals("1") && from.equals("0") ? " is already clocked in today" : " is already clocked out today"));
        }
        s[STATUS] = String.valueOf(Integer.parseInt(from) + 1);
        s[field] = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        s[REMARKS] = form.getOrDefault("remarks", s[REMARKS]);
        return "{\"error\":false,\"message\":" + quote(done + " " + s[NAME] + " at " + s[field]) + "}";
    }

    private static String error(String message) {
        return "{\"error\":true,\"message\":" + quote(message) + "}";
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = new SchoolServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : STUDENTS));
        System.out.println("SchoolServer listening on http://127.0.0.1:" + server.port() + "/");
    }
}
