/*
 * Wraps a list of AudioCompose items; it extends BaseProtocol rather than BaseListProtocol, and
 * the list is null until setList runs.
 */
package com.app.module.protocol;

import com.app.module.BaseProtocol;
import com.app.module.protocol.bean.AudioCompose;

import java.util.List;

public class AudioComposeListP extends BaseProtocol {
    private List<AudioCompose> list;

    public List<AudioCompose> getList() {
        return list;
    }

    public void setList(List<AudioCompose> list) {
        this.list = list;
    }
}
