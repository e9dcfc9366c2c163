/*
 * Holds one list item's payload of type T with an int dataType tag, both set and read through
 * plain accessors.
 */
package com.evletix.maibu.base;

public class RecycleViewItemData<T> {
    T data;
    int dataType;

    public RecycleViewItemData() {

    }

    public T getT() {
        return data;
    }

    public void setT(T data) {
        this.data = data;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
