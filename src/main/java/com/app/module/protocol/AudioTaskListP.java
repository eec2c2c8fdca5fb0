/*
 * Carries a list of AudioTask items on top of BaseListProtocol; the list is null until setList is
 * called.
 */
package com.app.module.protocol;

import com.app.module.BaseListProtocol;
import com.app.module.protocol.bean.AudioTask;

import java.util.List;

public class AudioTaskListP extends BaseListProtocol {
    private List<AudioTask> list;

    public List<AudioTask> getList() {
        return list;
    }

    public void setList(List<AudioTask> list) {
        this.list = list;
    }
}
