/*
 * Immutable carrier of an int type code and a typed payload. Both are fixed by the constructor,
 * and the payload may be null.
 */
package com.evletix.maibu.msg;

/**
 * EventBus 消息：type 区分消息，data 为内容
 */
public class EventMessage<T> {
    private int type;
    private T data;

    public EventMessage(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
