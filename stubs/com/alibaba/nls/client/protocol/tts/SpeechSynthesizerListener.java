// Stand-in for the Alibaba Cloud speech SDK's synthesis callbacks
// (com.alibaba.nls.client.protocol.tts.SpeechSynthesizerListener): audio arrives in pieces through
// onMessage, then onComplete, or onFail. They are called on the synthesizer's own thread.
package com.alibaba.nls.client.protocol.tts;

import java.nio.ByteBuffer;

public abstract class SpeechSynthesizerListener {

    public abstract void onMessage(ByteBuffer message);

    public abstract void onComplete(SpeechSynthesizerResponse response);

    public abstract void onFail(SpeechSynthesizerResponse response);
}
