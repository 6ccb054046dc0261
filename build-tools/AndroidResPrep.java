// Build step run by exec-maven-plugin (JDK single-file program): puts the AARs' classes on the class path, compiles and
// links the resources of the app and its AARs with Debian's aapt2, pins the ids of the hand-kept R.java and checks them,
// writes the library R classes and Robolectric's test_config.properties.
// Usage: java AndroidResPrep.java <basedir> <buildDir> <framework-res.apk>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs top to bottom in main: AAR unpacking and library resource compiling, the app compile, the
 * stable-ids file from the hand-kept R.java, one aapt2 link, the id check, then copying the
 * library R classes and writing the Robolectric config. A failing aapt2 call or any id mismatch
 * ends the JVM with exit code 1.
 */
public class AndroidResPrep {
    static final String APP_PACKAGE = "com.priritia.makewords";
    /**
     * Always passed to --extra-packages, whether or not any unpacked jar references their R class;
     * the AAR scan adds more.
     */
    static final String[] OWN_EXTRA_PACKAGES = {"com.base.bj.paysdk"};

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), build = Paths.get(args[1]).toAbsolutePath();
        String framework = args[2];
        Path work = build.resolve("aapt2"), classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
        Files.createDirectories(work);
        // Used to skip a test AAR with the same file name as a main one, so its classes are not
        // unpacked a second time into test-classes.
        Set<String> mainAars = list(build.resolve("aar-files/main"));
        Set<String> extraPackages = new TreeSet<>(Arrays.asList(OWN_EXTRA_PACKAGES));
        List<String> libZips = new ArrayList<>();
        for (String dir : new String[]{"main", "test"}) {
            for (String name : list(build.resolve("aar-files/" + dir))) {
                if (dir.equals("test") && mainAars.contains(name)) continue;
                Path aar = build.resolve("aar-files/" + dir + "/" + name);
                // Each AAR gets its own folder named after the file without .aar, e.g. foo-1.2.aar
                // unpacks into aapt2/aar/foo-1.2.
                Path out = work.resolve("aar/" + name.replaceAll("\\.aar$", ""));
                String pkg = unpackAar(aar, out, dir.equals("main") ? classes : testClasses);
                // Test AARs only add classes; their resources are neither compiled nor linked.
                if (dir.equals("test")) continue;
                Path res = out.resolve("res");
                if (hasFiles(res)) {
                    Path zip = work.resolve(out.getFileName() + ".zip");
                    // A compiled zip left by an earlier run is reused, so a changed AAR under the
                    // same file name keeps its old compiled resources until the aapt2 folder is
                    // cleared.
                    if (!Files.exists(zip)) run("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
                    libZips.add(zip.toString());
                    // The library gets an R class only when it has resource files and its own code
                    // references its R, as marked by the uses-R file unpackAar leaves.
                    if (pkg != null && out.resolve("uses-R").toFile().exists()) extraPackages.add(pkg);
                }
            }
        }
        Path appZip = work.resolve("app-res.zip");
        Files.deleteIfExists(appZip);
        run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString());

        Path handR = base.resolve("src/main/java/" + APP_PACKAGE.replace('.', '/') + "/R.java");
        Map<String, Long> pinned = readR(Files.readString(handR));
        Path ids = work.resolve("stable-ids.txt");
        // Each line reads like com.priritia.makewords:layout/activity_h5 = 0x7f0b0012; TreeMap
        // order keeps the file the same between runs.
        Files.write(ids, pinned.entrySet().stream()
                .map(e -> APP_PACKAGE + ":" + e.getKey() + " = 0x" + Long.toHexString(e.getValue())).collect(Collectors.toList()));

        Path gen = work.resolve("gen");
        // Emptied first so R classes from earlier runs, such as one for a library that no longer
        // qualifies, are not copied out again.
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", build.resolve("resources.ap_").toString(),
                "-I", framework, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--stable-ids", ids.toString(), "--auto-add-overlay", "--min-sdk-version", "21", "--no-version-vectors",
                "--java", gen.toString(), "--extra-packages", String.join(":", extraPackages)));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) link.addAll(List.of("-A", assets.toString()));
        // Library zips go before the app zip; with overlay semantics the last conflicting -R wins,
        // so app resources override same-named library ones.
        for (String z : libZips) link.addAll(List.of("-R", z));
        link.addAll(List.of("-R", appZip.toString()));
        run(link.toArray(new String[0]));

        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        Map<String, Long> generated = readR(Files.readString(appR));
        int bad = 0;
        for (Map.Entry<String, Long> e : pinned.entrySet()) {
            // got is null when aapt2 produced no such resource, and that is reported as a mismatch
            // too.
            Long got = generated.get(e.getKey());
            if (!e.getValue().equals(got)) {
                System.err.println("R mismatch: " + e.getKey() + " R.java=" + e.getValue() + " aapt2=" + got);
                bad++;
            }
        }
        System.out.println("AndroidResPrep: " + pinned.size() + " R.java fields checked, " + bad + " mismatches; R for " + extraPackages);
        // Exiting here leaves the app's generated R.java in gen and nothing copied to
        // generated-sources.
        if (bad > 0) System.exit(1);
        // Only the hand-kept R.java then defines the app's R class; the library R classes remain
        // in gen for copying.
        Files.delete(appR);

        Path rOut = build.resolve("generated-sources/aapt-r");
        deleteTree(rOut);
        copyTree(gen, rOut);

        // Robolectric reads this file from the test class path to find the linked resources.ap_,
        // the manifest and the R package.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** R.java "type/name" -> id, for the int fields of every type but styleable. */
    static Map<String, Long> readR(String src) {
        Map<String, Long> out = new TreeMap<>();
        // The non-greedy body ends at the first line holding only spaces and a closing brace, so
        // each nested class such as string or layout is matched on its own.
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n\\s*\\}", Pattern.DOTALL).matcher(src);
        while (cls.find()) {
            // styleable ints are indices into attribute arrays, not resource ids, so they are
            // neither pinned nor checked.
            if (cls.group(1).equals("styleable")) continue;
            // Takes hex or decimal values, with or without final; Long.decode turns 0x7f0b0012
            // into 2131427346.
            Matcher f = Pattern.compile("public static (?:final )?int (\\w+) ?= ?(0x[0-9a-fA-F]+|\\d+);").matcher(cls.group(2));
            while (f.find()) out.put(cls.group(1) + "/" + f.group(1), Long.decode(f.group(2)));
        }
        return out;
    }

    /** Unpacks classes.jar and libs/*.jar into classDir, res/ and the manifest into out; returns the AAR's package. */
    static String unpackAar(Path aar, Path out, Path classDir) throws IOException {
        // Clearing the folder keeps files and the uses-R marker of a previous unpack from
        // surviving.
        deleteTree(out);
        Files.createDirectories(out);
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.startsWith("res/")) copy(zip.getInputStream(e), out.resolve(n));
                else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    Path jar = out.resolve(n.replace('/', '_'));
                    copy(zip.getInputStream(e), jar);
                    // When the jar entry comes before the manifest, pkg is still null, so the
                    // manifest is read straight from the zip.
                    if (unpackJar(jar, classDir, pkg == null ? manifestPackage(zip) : pkg)) Files.createFile(out.resolve("uses-R"));
                }
            }
        }
        return pkg;
    }

    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry m = zip.getEntry("AndroidManifest.xml");
        if (m == null) return null;
        Matcher p = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8));
        return p.find() ? p.group(1) : null;
    }

    /** Extracts the classes; true when one of them names the AAR's own R class. */
    static boolean unpackJar(Path jar, Path dir, String pkg) throws IOException {
        // Class files name referenced classes as slash-separated UTF-8 strings, so for package
        // com.foo the search is for com/foo/R$, which matches nested classes such as
        // com/foo/R$string.
        byte[] rName = pkg == null ? null : (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
        boolean usesR = false;
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // All jars share one class folder, so a later jar overwrites a same-named file
                // from an earlier one.
                if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
                byte[] data = zip.getInputStream(e).readAllBytes();
                // The search stops after the first match, but every entry is still extracted.
                if (rName != null && !usesR && e.getName().endsWith(".class") && indexOf(data, rName) >= 0) usesR = true;
                Path target = dir.resolve(e.getName());
                Files.createDirectories(target.getParent());
                Files.write(target, data);
            }
        }
        // True only while no marker exists yet, so classes.jar and every libs jar can report R use
        // without createFile failing on a second call.
        return usesR && !Files.exists(jar.resolveSibling("uses-R"));
    }

    static int indexOf(byte[] data, byte[] pat) {
        outer:
        for (int i = 0; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Set<String> list(Path dir) throws IOException {
        // A missing folder counts as empty; the TreeSet keeps AAR order fixed between runs.
        if (!Files.isDirectory(dir)) return new TreeSet<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).collect(Collectors.toCollection(TreeSet::new));
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) {
            // A res folder holding only empty directories counts as none, and its compile is
            // skipped.
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void copy(InputStream in, Path target) throws IOException {
        Files.createDirectories(target.getParent());
        try (in) {
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // The walk starts with from itself, whose relative path is empty and so maps onto
                // to; parents come before children, so each folder exists before its files are
                // copied.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts every entry before its parent folder, so each folder is
            // already empty when deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            // Runs of three or more -R pairs are shortened: -R a.zip -R b.zip -R c.zip -R app.zip
            // prints as -R … -R app.zip, since the last pair has no trailing space.
            System.err.println("failed: " + String.join(" ", cmd).replaceAll("(-R \\S+ ){3,}", "-R … "));
            System.exit(1);
        }
    }
}
