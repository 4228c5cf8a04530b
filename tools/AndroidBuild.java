// The build's Android step, run by exec-maven-plugin in generate-sources:
// unpacks the AARs Maven resolved, puts their classes on the class paths,
// makes R and the resource package with Debian's aapt, and tells Robolectric where they are.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        // Each argument is split at its first '=', so "base=/a=b" gives key base and value "/a=b";
        // an argument without '=' throws.
        for (String a : args) opt.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        Path target = Paths.get(opt.get("target")), base = Paths.get(opt.get("base"));
        List<String> main = read(target.resolve("aars-main.txt"));
        List<String> test = new ArrayList<>(read(target.resolve("aars-test.txt")));
        // An AAR on both lists stays only in main, so it is unpacked once, into classes, and
        // test-classes never gets a second copy.
        test.removeAll(main);

        Path aarDir = target.resolve("aar"), stamp = target.resolve("aar/list.txt");
        // The stamp joins both lists around a "--" line, e.g. "x.aar\n--\ny.aar". Unpacking reruns
        // only when this text differs from the stamp, including a change in order.
        String list = String.join("\n", main) + "\n--\n" + String.join("\n", test);
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(list)) {
            for (String aar : main) unpack(aar, aarDir, target.resolve("classes"));
            for (String aar : test) unpack(aar, aarDir, target.resolve("test-classes"));
            Files.writeString(stamp, list);
        }

        // -f overwrites the outputs, -m creates package directories under the -J folder, and
        // --auto-add-overlay lets later -S folders add resources absent from earlier ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        List<String> packages = new ArrayList<>();
        for (String aar : main) {
            Path dir = aarDir.resolve(name(aar));
            Path res = dir.resolve("res");
            // An empty res directory is treated as no resources and is not passed to aapt.
            boolean hasRes = Files.isDirectory(res) && Files.list(res).findAny().isPresent();
            if (hasRes) { cmd.add("-S"); cmd.add(res.toString()); }
            Path rtxt = dir.resolve("R.txt");
            // A library with no resources but a non-empty R.txt still gets its package into
            // --extra-packages, so aapt also writes an R class for that package.
            if (hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0)) packages.add(manifestPackage(dir));
        }
        // Packages are joined with ':' as one argument.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Files.createDirectories(target.resolve("generated-sources/r"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit stops the build before the properties file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Placed under test-classes, the file lands on the test class path as
        // com/android/tools/test_config.properties.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.landevo.loonar\n");
    }

    static List<String> read(Path file) throws IOException {
        List<String> out = new ArrayList<>();
        // Entries are split on the platform path separator, ':' on Unix, and blank pieces are
        // dropped.
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) if (!s.isBlank()) out.add(s);
        return out;
    }

    static String name(String aar) {
        // Only a trailing ".aar" is removed, so "/m/foo-1.0.aar" gives "foo-1.0".
        return Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
    }

    static String manifestPackage(Path dir) throws IOException {
        // The first package="..." attribute is found by regex over the raw text, not by parsing
        // XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (!m.find()) throw new IllegalStateException("no package in " + dir);
        return m.group(1);
    }

    static void unpack(String aar, Path aarDir, Path classes) throws IOException {
        Path dir = aarDir.resolve(name(aar));
        unzip(Files.newInputStream(Paths.get(aar)), dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) { s.forEach(jars::add); }
        for (Path jar : jars) unzip(Files.newInputStream(jar), classes);
    }

    static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the target folder, such as "../x",
                // are skipped.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets reruns and jars sharing an entry overwrite it, so the last
                // jar extracted wins.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
