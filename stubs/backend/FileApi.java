// Stands in for the backend's file host: apks of advertised apps and updates, images, small H5 pages and uploaded screenshots.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

final class FileApi {
    /** A plain placeholder image: a 48x48 solid red square. */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAO0lEQVR42u3OMQ0AAAgDsJniwL8WfOCCcDSpgGa6XomQkJCQkJCQkJCQkJCQkJCQkJCQkJCQkJCQ0J0FUj7rpi2nTS4AAAAASUVORK5CYII=");

    /** Debian's framework resources, which aapt links a manifest's android: attributes against (as the app's build does). */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    /** The apk that the backend's data names: app_<package> an advertised app's, game_<adid> a trial game's, update_<version> this app's. */
    static byte[] apk(State st, String base) throws IOException {
        String pkg = null;
        int version = 1;
        if (base.startsWith("app_")) {
            pkg = base.substring(4);
        } else if (base.startsWith("game_")) {
            State.Game g = GameApi.game(st, base.substring(5));
            pkg = g == null ? null : g.pkg();
        } else if (base.matches("update_\\d{1,9}")) {
            pkg = st.appPackage;
            version = Integer.parseInt(base.substring(7));
        }
        return pkg != null && pkg.matches("[A-Za-z]\\w*(\\.[A-Za-z]\\w*)+") ? apk(pkg, version) : null;
    }

    /** A minimal Android package whose manifest names the package and version, made by aapt. */
    static byte[] apk(String pkg, int version) throws IOException {
        Path dir = Files.createTempDirectory("apk");
        try {
            Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + pkg + "\" android:versionCode=\"" + version + "\" android:versionName=\"" + version + "\"/>");
            Process p = new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-I", FRAMEWORK_RES, "-F", "out.apk")
                    .directory(dir.toFile()).redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("aapt: " + log);
            return Files.readAllBytes(dir.resolve("out.apk"));
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            try (var files = Files.list(dir)) {
                for (Path f : files.toList()) Files.delete(f);
            }
            Files.delete(dir);
        }
    }

    static void serve(State st, HttpExchange x) throws IOException {
        String name = x.getRequestURI().getPath().substring("/files/".length());
        byte[] out;
        String type = "text/plain";
        synchronized (st) {
            if (name.startsWith("upload/")) {
                out = name.substring(7).matches("\\d+") ? st.uploads.get(Long.parseLong(name.substring(7))) : null;
                type = "image/jpeg";
            } else if (name.endsWith(".apk")) {
                out = apk(st, name.substring(0, name.length() - 4));
                type = "application/vnd.android.package-archive";
            } else if (name.endsWith(".png")) {
                out = PNG;
                type = "image/png";
            } else if (name.endsWith(".html")) {
                out = ("<html><head><meta charset='utf-8'><title>" + name + "</title></head><body><h3>" + name.replace(".html", "") + "</h3></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else out = null;
        }
        if (out == null) BackendServer.reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else BackendServer.reply(x, 200, type, out);
    }
}
