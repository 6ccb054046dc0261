/*
 * Runs the test server in a child JVM for the whole test run. start() first wipes the data copy
 * and state folders and rebuilds the data copy from stubs/server/data. It then launches
 * StubServer.java from source and waits until ports 80 and 443 accept connections and the server
 * has written its truststore. Finally it points this JVM's TLS truststore at that file and sets a
 * system property so that later calls do nothing. log() reads the request log that the child
 * writes.
 */
package com.priritia.makewords;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.*;
import java.util.Comparator;
import java.util.stream.Stream;

/** Starts stubs/server/StubServer.java once per JVM on ports 80 and 443 with a fresh copy of its data. */
public final class StubBackend {
    /**
     * Tests may edit files in this copy (UpdateTest rewrites update.properties), because the copy
     * is rebuilt from the source folder when the server starts.
     */
    public static final Path DATA = Paths.get("target/stub-data").toAbsolutePath();
    public static final Path STATE = Paths.get("target/stub-state").toAbsolutePath();
    public static final Path LOG = Paths.get("target/stub-server.log").toAbsolutePath();

    public static synchronized void start() throws Exception {
        // The flag is a system property, which is shared across the JVM, so the check holds for
        // every class loader that loads this class.
        if (System.getProperty("stub.backend") == null) {
            delete(DATA);
            delete(STATE);
            try (Stream<Path> files = Files.walk(Paths.get("stubs/server/data"))) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    // Each walked path is made relative to the source root and resolved under
                    // DATA, mirroring the tree; Files.walk yields a folder before its contents, so
                    // folders exist before their files are copied.
                    Path t = DATA.resolve(Paths.get("stubs/server/data").relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t);
                }
            }
            // Uses the java binary of the running JDK and starts the server in single-file source
            // mode.
            Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "stubs/server/StubServer.java", "--data", DATA.toString(), "--state", STATE.toString())
                    .redirectErrorStream(true).redirectOutput(LOG.toFile()).start();
            // Destroys the child server when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            long end = System.currentTimeMillis() + 60_000;
            // Polls every 200 ms for up to 60 seconds; if the child dies or time runs out, it
            // throws with the log contents.
            while (!(open(80) && open(443) && Files.exists(STATE.resolve("stub-truststore.p12")))) {
                if (!server.isAlive() || System.currentTimeMillis() > end) throw new IllegalStateException("stub server: " + Files.readString(LOG));
                Thread.sleep(200);
            }
            // The default SSL context reads these properties when it is first created, so they are
            // set before any HTTPS call reaches the server.
            System.setProperty("javax.net.ssl.trustStore", STATE.resolve("stub-truststore.p12").toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("stub.backend", "started");
        }
    }

    /** What the server logged so far: one line per request. */
    public static String log() throws IOException {
        return Files.readString(LOG);
    }

    private static boolean open(int port) {
        // A successful connect means the port is listening; the socket is closed at once.
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts children before their parents, so every folder is empty by the
            // time it is deleted.
            for (Path p : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
