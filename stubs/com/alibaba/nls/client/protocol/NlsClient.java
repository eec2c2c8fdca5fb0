// Stand-in for the Alibaba Cloud speech SDK's com.alibaba.nls.client.protocol.NlsClient (the cloud text to
// speech service cannot be reached here): it only holds the access token that the app got from its server
// (/api/public/getAliToken); SpeechSynthesizer refuses to start without one.
package com.alibaba.nls.client.protocol;

public class NlsClient {

    private final String token;

    public NlsClient(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Does nothing in this stub, while the SDK's shutdown releases the client's connections.
     */
    public void shutdown() {
    }
}
