/*
 * Shares data from the server or from locally filled fields. Callers read everything through
 * getters, and getShareString picks the server text first and otherwise assembles one from the
 * other three fields.
 */
package com.app.module.protocol.bean;

import android.text.TextUtils;
import com.app.module.BaseProtocol;

/** What "share the app" sends (/api/public/shareInfo), or a local fallback built from url, title and content. */
public class ShareInfo extends BaseProtocol {
    private String url;
    private String title;
    private String content;
    private String shareString;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The server's text, else title, content and url of the local fallback joined by spaces. */
    public String getShareString() {
        // TextUtils.isEmpty treats both null and "" as missing, so a blank server value also falls
        // through to the joined text.
        if (!TextUtils.isEmpty(shareString)) {
            return shareString;
        }
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{title, content, url}) {
            if (!TextUtils.isEmpty(s)) {
                // A space is added only before a part that follows text already appended, so
                // missing parts leave no leading or doubled spaces. For example, title "A",
                // content null and url "u" give "A u". All three missing give "".
                sb.append(sb.length() > 0 ? " " : "").append(s);
            }
        }
        return sb.toString();
    }

    public void setShareString(String shareString) {
        this.shareString = shareString;
    }
}
