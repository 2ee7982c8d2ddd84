// Stand-in for the app's backend server: one request to it. Gives the JSON body or the
// multipart/form-data parts, and decodes the fields the app encodes with SeconGenerate
// (lower-case hex of AES/CBC/PKCS5Padding with SeconGenerate.KEY and IV).
package stubserver;

import com.pribenix.stickerimoji.utils.SeconGenerate;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class Request {
    /** One multipart part: a text field or a file. */
    public static class Part {
        public final String name, filename, contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final String path;
    public final String contentType;
    public final byte[] body;
    private JSONObject json;
    private Map<String, Part> parts;

    public Request(String path, String contentType, byte[] body) {
        this.path = path;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
    }

    /** The JSON body; an empty object when the body is not JSON. */
    public JSONObject json() {
        if (json == null) {
            try {
                json = new JSONObject(new String(body, StandardCharsets.UTF_8));
            } catch (Exception e) {
                json = new JSONObject();
            }
        }
        return json;
    }

    /** The multipart parts by name; empty when the body is not multipart/form-data. */
    public Map<String, Part> parts() {
        if (parts == null) {
            parts = new LinkedHashMap<>();
            int b = contentType.indexOf("boundary=");
            if (contentType.startsWith("multipart/") && b >= 0) {
                parseMultipart(contentType.substring(b + 9).replace("\"", "").split(";")[0].trim());
            }
        }
        return parts;
    }

    public Part part(String name) {
        return parts().get(name);
    }

    /** A field as sent: from the JSON body, else a multipart text part; null when absent. */
    public String raw(String name) {
        if (json().has(name)) return json().optString(name);
        Part p = part(name);
        return p == null ? null : p.text();
    }

    /** A SeconGenerate-encoded field decoded; "" when sent empty, null when absent or not decodable. */
    public String field(String name) {
        return decode(raw(name));
    }

    public static String decode(String hex) {
        if (hex == null) return null;
        if (hex.isEmpty()) return "";
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance(SeconGenerate.TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SeconGenerate.KEY, "AES"),
                    new IvParameterSpec(SeconGenerate.IV));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, delim, start);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            String name = null, filename = null, type = null;
            for (String line : new String(data, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            byte[] content = new byte[next - headEnd - 4];
            System.arraycopy(data, headEnd + 4, content, 0, content.length);
            if (name != null) parts.put(name, new Part(name, filename, type, content));
            at = next;
        }
    }

    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
