package com.app.module;

/** Base of the list responses; each subclass holds its own typed "list". */
public class BaseListProtocol extends BaseProtocol {
}
