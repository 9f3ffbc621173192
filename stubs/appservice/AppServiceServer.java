/*
 * Serves AppService calls over SOAP 1.1 on the JDK HTTP server: start binds the address, sends
 * every path to one handler running on a four-thread daemon pool, and stop shuts down both the
 * server and the pool. Each POST body is scanned with regular expressions, not an XML parser. The
 * first element inside the Body names the method, with the last segment of the SOAPAction header
 * as a fallback, and its child elements become a name-to-text map for AppService.call. The
 * returned JSON string is XML-escaped and wrapped in a methodResult element. An
 * IllegalArgumentException from call gives a soap:Client fault, any other throwable gives a
 * soap:Server fault, both with status 500, and any method other than POST gets a plain-text 405.
 */
package appservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SOAP 1.1 front of {@link AppService} on the JDK's HTTP server. Accepts POST on any path; the method
 * name comes from the first element inside the SOAP Body (else from the SOAPAction header).
 */
public class AppServiceServer {
    private static final Pattern BODY = Pattern.compile("<([A-Za-z_][\\w.-]*:)?Body\\b[^>]*>");
    private static final Pattern TAG = Pattern.compile("<([A-Za-z_][\\w.-]*:)?([A-Za-z_][\\w.-]*)([^>]*?)(/?)>");
    private static final Pattern NIL = Pattern.compile("\\bnil\\s*=\\s*[\"'](true|1)[\"']");
    private static final String XML = "text/xml; charset=utf-8";
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
            + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>";
    private static final String TAIL = "</soap:Body></soap:Envelope>";

    private final HttpServer server;
    private final ExecutorService pool;
    private final AppService service;

    private AppServiceServer(HttpServer server, ExecutorService pool, AppService service) {
        this.server = server;
        this.pool = pool;
        this.service = service;
    }

    /** Starts serving; port 0 picks a free port, host null means 127.0.0.1. */
    public static AppServiceServer start(String host, int port, File devicesFile) {
        AppService svc = new AppService(devicesFile);
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(host == null ? "127.0.0.1" : host, port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind " + host + ":" + port, e);
        }
        ExecutorService pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "appservice-http");
                t.setDaemon(true);
                return t;
            }
        });
        final AppServiceServer a = new AppServiceServer(s, pool, svc);
        s.createContext("/", a::handle);
        s.setExecutor(pool);
        s.start();
        return a;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public AppService service() {
        return service;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST a SOAP 1.1 request");
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<String, String>();
            String method = parseRequest(body, params);
            if (method == null) method = actionName(ex.getRequestHeaders().getFirst("SOAPAction"));
            String json;
            try {
                json = service.call(method, params);
            } catch (IllegalArgumentException unknown) {
                send(ex, 500, XML, fault("soap:Client", "Unknown method: " + method));
                return;
            }
            send(ex, 200, XML, HEAD + "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                    + escape(json) + "</" + method + "Result></" + method + "Response>" + TAIL);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, XML, fault("soap:Server", String.valueOf(t)));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private static String fault(String code, String text) {
        return HEAD + "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(text)
                + "</faultstring></soap:Fault>" + TAIL;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** "http://tempuri.org/wsX" (possibly quoted) gives "wsX"; null when absent. */
    static String actionName(String action) {
        if (action == null) return null;
        String a = action.trim().replace("\"", "");
        String name = a.substring(a.lastIndexOf('/') + 1);
        return name.isEmpty() ? null : name;
    }

    /**
     * Reads the first element inside the SOAP Body as the method and its child elements as parameters
     * (nil or empty elements give ""). Returns the method's local name, or null if there is none.
     */
    static String parseRequest(String xml, Map<String, String> out) {
        Matcher b = BODY.matcher(xml);
        if (!b.find()) return null;
        int i = skipMisc(xml, b.end());
        Matcher m = TAG.matcher(xml).region(i, xml.length());
        if (i >= xml.length() || !m.lookingAt() || m.group(2).equals("Body")) return null;
        String method = m.group(2);
        if (!m.group(4).isEmpty()) return method;
        String qname = (m.group(1) == null ? "" : m.group(1)) + method;
        Matcher end = Pattern.compile("</" + Pattern.quote(qname) + "\\s*>").matcher(xml);
        String content = xml.substring(m.end(), end.find(m.end()) ? end.start() : xml.length());
        int pos = 0;
        while ((pos = skipMisc(content, pos)) < content.length()) {
            Matcher t = TAG.matcher(content).region(pos, content.length());
            if (content.charAt(pos) != '<' || !t.lookingAt()) {
                pos++;
                continue;
            }
            String name = t.group(2);
            boolean nil = NIL.matcher(t.group(3)).find();
            if (!t.group(4).isEmpty()) {
                out.put(name, "");
                pos = t.end();
                continue;
            }
            String q = (t.group(1) == null ? "" : t.group(1)) + name;
            Matcher c = Pattern.compile("</" + Pattern.quote(q) + "\\s*>").matcher(content);
            if (!c.find(t.end())) break;
            out.put(name, nil ? "" : unescape(content.substring(t.end(), c.start())));
            pos = c.end();
        }
        return method;
    }

    /** Skips whitespace, comments and processing instructions. */
    private static int skipMisc(String s, int i) {
        while (i < s.length()) {
            if (Character.isWhitespace(s.charAt(i))) i++;
            else if (s.startsWith("<!--", i)) i = end(s, s.indexOf("-->", i), 3);
            else if (s.startsWith("<?", i)) i = end(s, s.indexOf("?>", i), 2);
            else break;
        }
        return i;
    }

    private static int end(String s, int found, int len) {
        return found < 0 ? s.length() : found + len;
    }

    /** XML text to plain text: entities, character references and CDATA sections. */
    static String unescape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); ) {
            if (s.startsWith("<![CDATA[", i)) {
                int e = s.indexOf("]]>", i + 9);
                if (e < 0) e = s.length();
                sb.append(s, i + 9, e);
                i = Math.min(e + 3, s.length());
                continue;
            }
            char ch = s.charAt(i);
            int semi = ch == '&' ? s.indexOf(';', i) : -1;
            String rep = semi > i && semi - i <= 12 ? entity(s.substring(i + 1, semi)) : null;
            if (rep != null) {
                sb.append(rep);
                i = semi + 1;
            } else {
                sb.append(ch);
                i++;
            }
        }
        return sb.toString();
    }

    private static String entity(String e) {
        switch (e) {
            case "lt": return "<";
            case "gt": return ">";
            case "amp": return "&";
            case "quot": return "\"";
            case "apos": return "'";
            default:
                try {
                    if (e.startsWith("#x") || e.startsWith("#X")) return new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
                    if (e.startsWith("#")) return new String(Character.toChars(Integer.parseInt(e.substring(1))));
                } catch (IllegalArgumentException bad) {
                    return null;
                }
                return null;
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File devices = new File(args.length > 1 ? args[1] : "stubs/appservice/devices.json");
        final AppServiceServer s = start("127.0.0.1", port, devices);
        System.out.println("AppService stand-in on http://127.0.0.1:" + s.port() + "/AppService.asmx");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }
}
