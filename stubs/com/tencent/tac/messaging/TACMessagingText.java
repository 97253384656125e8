// Stand-in for Tencent TAC Messaging's TACMessagingText: a text message pushed to the app, with
// its custom key-value content (null when it has none).
package com.tencent.tac.messaging;

import java.util.Map;

public class TACMessagingText {
    private final String title;
    private final String content;
    private final Map<String, String> customContent;

    TACMessagingText(String title, String content, Map<String, String> customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "TACMessagingText{title=" + title + ", content=" + content + ", custom=" + customContent + "}";
    }
}
