package com.gl.srpb.ui.bean;

/**
 * One row of a mixed course list: type tells the adapter the row kind (1 top, 2 item, 3 header)
 * and object carries the row's bean, which the adapter casts by that kind.
 */
public class ItemModel {

    public int type;
    public Object object;

    public ItemModel(int type, Object object) {
        this.type = type;
        this.object = object;
    }
}
