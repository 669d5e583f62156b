// Stands in for the image search service the app calls (pin search JSON + pin images, from pins.txt).
package searchserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class SearchServer {
    public final MockWebServer web = new MockWebServer();
    final List<String[]> pins = new ArrayList<>();

    public SearchServer() throws IOException {
        for (String line : Files.readAllLines(new File("stubs/server/pins.txt").toPath())) {
            if (!line.trim().isEmpty()) {
                pins.add(line.trim().split("\\s+"));
            }
        }
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return handle(request);
                } catch (RuntimeException e) {
                    return new MockResponse().setResponseCode(400);
                }
            }
        });
    }

    public SearchServer start() throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if ("GET".equals(request.getMethod())) {
            if (path.equals("/resource/BaseSearchResource/get/")) {
                return search(url.queryParameter("data"));
            }
            for (String[] pin : pins) {
                if (path.equals("/img/" + pin[0] + ".png") && !pin[1].equals("-")) {
                    return png(pin[1]);
                }
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    MockResponse search(String data) {
        JsonObject options = JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("options");
        List<String> words = new ArrayList<>();
        for (String word : options.get("query").getAsString().split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        JsonArray bookmarks = options.getAsJsonArray("bookmarks");
        String bookmark = bookmarks == null || bookmarks.size() == 0 ? "0" : bookmarks.get(0).getAsString();
        List<String[]> matches = new ArrayList<>();
        final Map<String, Integer> counts = new LinkedHashMap<>();
        for (String[] pin : pins) {
            List<String> pinWords = Arrays.asList(pin).subList(2, pin.length);
            if (!pinWords.containsAll(words)) {
                continue;
            }
            matches.add(pin);
            for (String word : pinWords) {
                if (!words.contains(word)) {
                    counts.put(word, counts.containsKey(word) ? counts.get(word) + 1 : 1);
                }
            }
        }
        int start = bookmark.equals("-end-") ? matches.size() : Math.min(Integer.parseInt(bookmark), matches.size());
        int end = Math.min(start + 4, matches.size());
        JsonArray results = new JsonArray();
        JsonArray guides = new JsonArray();
        for (String[] pin : matches.subList(start, end)) {
            JsonObject item = new JsonObject();
            JsonObject images = new JsonObject();
            JsonObject image = new JsonObject();
            item.addProperty("id", pin[0]);
            // Both the 236x and orig keys get this one URL, so the small and the original size are
            // the same image here, unlike the real search service, whose sizes differ.
            image.addProperty("url", url() + "img/" + pin[0] + ".png");
            images.add("236x", image);
            images.add("orig", image);
            if (!pin[1].equals("-")) {
                item.add("images", images);
            }
            results.add(item);
        }
        List<String> terms = new ArrayList<>(counts.keySet());
        Collections.sort(terms, new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                return counts.get(second) - counts.get(first);
            }
        });
        for (String word : terms) {
            JsonObject guide = new JsonObject();
            guide.addProperty("term", word);
            guide.addProperty("display", word);
            guides.add(guide);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(
                "{\"resource\":{\"options\":{\"bookmarks\":[\"" + (end < matches.size() ? end : "-end-") + "\"]}},"
                + "\"resource_response\":{\"data\":{\"results\":" + results + ",\"guides\":" + guides + "}}}");
    }

    /**
     * Every image served is an 8 by 8 PNG filled with the one colour given in hex in pins.txt,
     * whereas the real search service serves actual pin photos.
     */
    MockResponse png(String hex) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, Integer.parseInt(hex, 16));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes.toByteArray()));
    }
}
