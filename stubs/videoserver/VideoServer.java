// Stand-in for the maker's video API: POST /video/search from videos.txt, by keyword, paged from 0.
package videoserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;

public class VideoServer {
    public static HttpServer start(int port) throws IOException {
        List<String> videos = Files.readAllLines(Paths.get("stubs/videoserver/videos.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/video/search", exchange -> {
            byte[] body = new Gson().toJson(search(videos, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    // a line of videos.txt: name, region
    static Map<String, Object> search(List<String> videos, String request) {
        JsonObject query = new Gson().fromJson(request, JsonObject.class);
        String keyword = query.get("keyword").getAsString();
        int pageSize = query.get("pageSize").getAsInt(), from = query.get("pageNum").getAsInt() * pageSize;
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            String[] video = videos.get(i).split("\t");
            if (video[0].contains(keyword) || video[1].contains(keyword)) {
                found.add(Map.of("name", video[0], "region", video[1], "url", "https://example.com/live/" + i + ".m3u8"));
            }
        }
        List<Object> page = found.subList(Math.min(from, found.size()), Math.min(from + pageSize, found.size()));
        return Map.of("code", 200, "data", Map.of("content", page, "totalElements", found.size()));
    }
}
