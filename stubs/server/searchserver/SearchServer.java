// Stands in for the image search service the app calls (pin search JSON + pin images, from pins.txt).
package searchserver;

import com.google.gson.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.*;
import javax.imageio.ImageIO;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import okio.Buffer;

public class SearchServer {
    public final MockWebServer web = new MockWebServer();
    final List<String[]> pins = new ArrayList<>();

    public SearchServer() throws IOException {
        for (String l : Files.readAllLines(new File("stubs/server/pins.txt").toPath()))
            if (!l.trim().isEmpty()) pins.add(l.trim().split("\\s+"));
        web.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest r) {
                try { return handle(r); } catch (RuntimeException e) { return new MockResponse().setResponseCode(400); }
            }
        });
    }

    public SearchServer start() throws IOException { web.start(InetAddress.getByName("127.0.0.1"), 0); return this; }
    public String url() { return "http://127.0.0.1:" + web.getPort() + "/"; }
    public void shutdown() throws IOException { web.shutdown(); }

    MockResponse handle(RecordedRequest r) {
        HttpUrl u = r.getRequestUrl();
        String p = u.encodedPath();
        if ("GET".equals(r.getMethod())) {
            if (p.equals("/resource/BaseSearchResource/get/")) return search(u.queryParameter("data"));
            for (String[] pin : pins) if (p.equals("/img/" + pin[0] + ".png") && !pin[1].equals("-")) return png(pin[1]);
        }
        return new MockResponse().setResponseCode(404);
    }

    MockResponse search(String data) {
        JsonObject o = JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("options");
        List<String> q = new ArrayList<>();
        for (String w : o.get("query").getAsString().split("\\s+")) if (!w.isEmpty()) q.add(w);
        JsonArray bm = o.getAsJsonArray("bookmarks");
        String b = bm == null || bm.size() == 0 ? "0" : bm.get(0).getAsString();
        List<String[]> m = new ArrayList<>();
        final Map<String, Integer> g = new LinkedHashMap<>();
        for (String[] pin : pins) {
            List<String> ws = Arrays.asList(pin).subList(2, pin.length);
            if (!ws.containsAll(q)) continue;
            m.add(pin);
            for (String w : ws) if (!q.contains(w)) g.put(w, g.containsKey(w) ? g.get(w) + 1 : 1);
        }
        int s = b.equals("-end-") ? m.size() : Math.min(Integer.parseInt(b), m.size()), e = Math.min(s + 4, m.size());
        JsonArray res = new JsonArray(), gs = new JsonArray();
        for (String[] pin : m.subList(s, e)) {
            JsonObject it = new JsonObject(), im = new JsonObject(), iu = new JsonObject();
            it.addProperty("id", pin[0]);
            iu.addProperty("url", url() + "img/" + pin[0] + ".png");
            im.add("236x", iu); im.add("orig", iu);
            if (!pin[1].equals("-")) it.add("images", im);
            res.add(it);
        }
        List<String> gw = new ArrayList<>(g.keySet());
        Collections.sort(gw, new Comparator<String>() {
            public int compare(String x, String y) { return g.get(y) - g.get(x); }
        });
        for (String w : gw) { JsonObject t = new JsonObject(); t.addProperty("term", w); t.addProperty("display", w); gs.add(t); }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(
                "{\"resource\":{\"options\":{\"bookmarks\":[\"" + (e < m.size() ? e : "-end-") + "\"]}},"
                + "\"resource_response\":{\"data\":{\"results\":" + res + ",\"guides\":" + gs + "}}}");
    }

    MockResponse png(String hex) {
        BufferedImage im = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) im.setRGB(i % 8, i / 8, Integer.parseInt(hex, 16));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try { ImageIO.write(im, "png", bo); } catch (IOException x) { throw new UncheckedIOException(x); }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bo.toByteArray()));
    }
}
