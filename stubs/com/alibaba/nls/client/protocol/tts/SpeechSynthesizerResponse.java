// Stand-in for the Alibaba Cloud speech SDK's synthesis result
// (com.alibaba.nls.client.protocol.tts.SpeechSynthesizerResponse): 20000000 is success, as in the SDK.
package com.alibaba.nls.client.protocol.tts;

public class SpeechSynthesizerResponse {

    private final String taskId;
    private final String name;
    private final int status;
    private final String statusText;

    SpeechSynthesizerResponse(String taskId, String name, int status, String statusText) {
        this.taskId = taskId;
        this.name = name;
        this.status = status;
        this.statusText = statusText;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }
}
