// Stands in for the backend's file host: apks of advertised apps and updates, images, small H5 pages and uploaded screenshots.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class FileApi {
    /** A 1x1 transparent PNG. */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    static void serve(State st, HttpExchange x) throws IOException {
        String name = x.getRequestURI().getPath().substring("/files/".length());
        byte[] out;
        String type = "text/plain";
        synchronized (st) {
            if (name.startsWith("upload/")) {
                out = name.substring(7).matches("\\d+") ? st.uploads.get(Long.parseLong(name.substring(7))) : null;
                type = "image/jpeg";
            } else if (name.endsWith(".apk")) {
                out = ("PK\3\4" + name).getBytes(StandardCharsets.UTF_8);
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
