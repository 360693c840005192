/*
 * Runs a local backend process for tests and talks to it over HTTPS. start pings first; if nothing
 * answers, it makes certificates when absent, launches Backend.java with the current JDK, and
 * pipes its output into the test log. It then waits for the backend's ready line and a successful
 * ping. process is the only state, shared by start and stop under the class lock. A shutdown hook
 * calls stop, which closes the child's stdin so it exits on its own. call sends every control
 * request, and reset, otp and ping are thin wrappers over it.
 */
package com.fenlaza.uberapps;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Starts stubs/backend (the stand-in for the app's server, Google's web APIs and Stripe) as a
 * separate process, once per JVM, and sends it control requests (the driver's side, OTPs, pushes).
 * <p>
 * The test JVM (surefire argLine) must have:
 * <pre>
 *   -Djdk.net.hosts.file=${project.basedir}/stubs/backend/hosts
 *   -Djavax.net.ssl.trustStore=${project.build.directory}/backend/truststore.p12
 *   -Djavax.net.ssl.trustStorePassword=changeit
 * </pre>
 * The build makes the key pair and truststore before the tests, e.g. in generate-test-resources:
 * {@code sh stubs/backend/mkcert.sh ${project.build.directory}/backend}. If they are missing,
 * start() makes them itself (before the first TLS use). Optional properties: backend.dir
 * (default stubs/backend), backend.certDir (default target/backend). The backend listens on
 * 127.0.0.1:443 and dies with this JVM.
 */
public final class Backend {
    /**
     * Every control path is appended to this base; call("reset", ...) posts to its reset path.
     */
    private static final String CONTROL = "https://app.backend.example/backend/";
    /**
     * Set only when this JVM launched the backend. A reused backend leaves it null, so stop then
     * does nothing.
     */
    private static Process process;

    private Backend() {
    }

    /** Starts the backend unless one already answers; waits until it does. */
    public static synchronized void start() {
        // A backend that already answers, from an earlier start or another JVM, is reused.
        if (ping()) return;
        try {
            File dir = new File(System.getProperty("backend.dir", "stubs/backend")).getAbsoluteFile();
            File certs = new File(System.getProperty("backend.certDir", "target/backend")).getAbsoluteFile();
            // Certificates are made only when server.p12 is missing, and a failing script aborts
            // start.
            if (!new File(certs, "server.p12").isFile()) {
                Process mk = new ProcessBuilder("sh", new File(dir, "mkcert.sh").getPath(), certs.getPath()).inheritIO().start();
                if (mk.waitFor() != 0) throw new IllegalStateException("mkcert.sh failed");
            }
            // The same JDK that runs the tests launches the backend, running Backend.java straight
            // from source.
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            // exitOnStdinEof pairs with stop closing stdin. The error stream is merged so the log
            // pump sees both streams.
            process = new ProcessBuilder(java, "-XX:TieredStopAtLevel=1", "-Djava.awt.headless=true", "-Dbackend.exitOnStdinEof=true",
                    new File(dir, "Backend.java").getPath(), "--keystore", new File(certs, "server.p12").getPath(),
                    "--pass", "changeit", "--port", "443", "--bind", System.getProperty("backend.bind", "127.0.0.1"), "--data", new File(dir, "data").getPath())
                    .redirectErrorStream(true).start();
            // Released either by the ready line or when the output ends, so a backend that dies
            // early does not hold start for the full 90 seconds.
            CountDownLatch ready = new CountDownLatch(1);
            Thread pump = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        System.out.println("[backend] " + line);
                        if (line.startsWith("backend ready")) ready.countDown();
                    }
                } catch (Exception ignored) {
                }
                // Reached when the process output closes or reading fails.
                ready.countDown();
            }, "backend-log");
            // A daemon thread, so logging never keeps the JVM alive.
            pump.setDaemon(true);
            pump.start();
            Runtime.getRuntime().addShutdownHook(new Thread(Backend::stop));
            // A ready line alone is not enough: the process must still run and a ping must
            // succeed. The ping also fails when the JVM lacks the hosts file or truststore
            // settings.
            if (!ready.await(90, TimeUnit.SECONDS) || !process.isAlive() || !ping())
                throw new IllegalStateException("the backend did not start or is not reachable: check the JVM has"
                        + " -Djdk.net.hosts.file and the -Djavax.net.ssl.trustStore properties");
        } catch (RuntimeException e) {
            // IllegalStateExceptions raised above pass through unchanged; checked exceptions such
            // as IOException or InterruptedException are wrapped.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("the backend did not start: " + e, e);
        }
    }

    /** Ends the backend this JVM started (if any). */
    public static synchronized void stop() {
        if (process == null) return;
        try {
            // Closing stdin asks the backend to exit; if it has not exited after 5 seconds, the
            // process is destroyed instead.
            process.getOutputStream().close();
            if (!process.waitFor(5, TimeUnit.SECONDS)) process.destroy();
        } catch (Exception e) {
            process.destroy();
        }
        // Cleared so a later start can launch a new process.
        process = null;
    }

    /** Reloads the backend's data files: every change made by earlier tests is gone. */
    public static JSONObject reset() {
        return call("reset", Collections.emptyMap());
    }

    /**
     * POSTs a control request, e.g. call("driver/accept", Map.of("trip_id", id)), and returns the
     * reply; a refused request comes back with "status":"FAIL" and its "message".
     */
    public static JSONObject call(String path, Map<String, String> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Example: {"a":"1","b":"x y"} becomes a=1&b=x+y. Pair order follows the map's
                // iteration order, and an empty map sends an empty body.
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(CONTROL + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            // For status 400 and above the error stream is read, so a refusal with a JSON body
            // comes back as a reply instead of an exception.
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Network, timeout and non-JSON failures all surface as IllegalStateException naming
            // the path.
            throw new IllegalStateException("control request " + path + " failed: " + e, e);
        }
    }

    /** The last OTP "sent" by SMS to the number (digits, with or without the country code). */
    public static String otp(String phone) {
        // Returns null when the reply has no "otp".
        return call("otp", Collections.singletonMap("phone", phone)).optString("otp", null);
    }

    private static boolean ping() {
        try {
            // Any failure counts as not running; only a status of exactly "OK" counts as running.
            return "OK".equals(call("ping", Collections.emptyMap()).optString("status"));
        } catch (Exception e) {
            return false;
        }
    }
}
