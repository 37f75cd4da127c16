/*
 * Stand-in replacement for the app's HTTP API server, written from the app's calls.
 * This file: the object storage the Aliyun OSS Android SDK uploads to (PUT /<key> with the bucket in
 * the Host, the app sending it here as its HTTP proxy), objects served back by URL, and the media files
 * the seed describes (covers, banners, audio, PDF handouts), made when the server starts.
 */
package stubs.apiserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

class ObjectStorage {

    static class Obj {
        final byte[] bytes;
        final String type;

        Obj(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private final Map<String, Obj> objects = new HashMap<>();
    final String base;

    ObjectStorage(String base) {
        this.base = base;
    }

    /** The URL prefix the app puts before an uploaded key (ResOSSKeyBean.domainName). */
    String domain() {
        return base + "/oss";
    }

    /** Looks a GET path up as a key, or as /<bucket or oss>/<key>. */
    Obj find(String path) {
        Obj o = objects.get(path);
        int slash = path.indexOf('/');
        if (o == null && slash > 0) o = objects.get(path.substring(slash + 1));
        return o;
    }

    /** An OSS PutObject: checks the STS token it was given, stores the bytes, answers with the ETag. */
    void put(HttpExchange ex, String path, byte[] body, Store store) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String key = path;
        Store.Sts sts = store.sts.get(String.valueOf(ex.getRequestHeaders().getFirst("x-oss-security-token")));
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String requestId = store.hex(12);
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        if (sts == null || System.currentTimeMillis() > sts.expires || !auth.startsWith("OSS " + sts.accessKeyId + ":")) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>"
                    + (sts == null ? "InvalidAccessKeyId" : "SecurityTokenExpired")
                    + "</Code><Message>The security token you provided is invalid or expired.</Message><RequestId>"
                    + requestId + "</RequestId><HostId>" + host + "</HostId></Error>";
            ApiServer.send(ex, 403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (key.isEmpty()) {
            ApiServer.send(ex, 400, "application/xml", "<Error><Code>InvalidObjectName</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        objects.put(key, new Obj(body, type == null || type.isEmpty() ? guessType(key) : type));
        System.out.println("[oss] stored " + key + " (" + body.length + " bytes)");
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        ApiServer.send(ex, 200, null, new byte[0]);
    }

    /** Makes a seed file: an image of one colour, a short tone, a one-page PDF, or a text page. */
    void generate(String key, JsonObject spec) {
        try {
            byte[] bytes;
            if (spec.has("color")) {
                BufferedImage img = new BufferedImage(spec.get("w").getAsInt(), spec.get("h").getAsInt(), BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(Color.decode(spec.get("color").getAsString()));
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                bytes = out.toByteArray();
            } else if (spec.has("seconds")) {
                bytes = wav(spec.get("seconds").getAsInt(), spec.get("hz").getAsInt());
            } else if (spec.has("pdf")) {
                bytes = pdf(spec.get("pdf").getAsString());
            } else {
                bytes = spec.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
            }
            objects.put(key, new Obj(bytes, guessType(key)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot make " + key, e);
        }
    }

    private static byte[] wav(int seconds, int hz) {
        int rate = 8000, n = rate * seconds;
        byte[] b = new byte[44 + n];
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) bb.put((byte) (128 + 40 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b;
    }

    /** A one-page PDF showing one line of (ASCII) text, with a correct cross-reference table. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 24 Tf 72 720 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String guessType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".wav")) return "audio/wav";
        if (k.endsWith(".pdf")) return "application/pdf";
        if (k.endsWith(".html")) return "text/html;charset=UTF-8";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
