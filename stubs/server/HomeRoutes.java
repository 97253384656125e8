// Part of the stand-in for the app's own server (see StubServer): the home area,
// index.php/api/home/... (for now the texts: guide and user agreement), over the "contents" table.
package server;

import java.util.Map;

public class HomeRoutes implements Routes {

    @Override
    public void register(StubServer s) {
        // content_id 3 is the guide, 4 the user agreement; data.content is HTML
        s.route("index.php/api/home/contents", f -> {
            Map<String, Object> content = s.find("contents", "content_id", f.get("content_id"));
            return content == null ? Envelope.fail("内容不存在") : Envelope.ok("", content);
        });
    }
}
