// Stand-in for the Alibaba Cloud speech SDK's output formats (com.alibaba.nls.client.protocol.OutputFormatEnum).
package com.alibaba.nls.client.protocol;

public enum OutputFormatEnum {
    PCM("pcm"), WAV("wav"), MP3("mp3");

    private final String name;

    OutputFormatEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
