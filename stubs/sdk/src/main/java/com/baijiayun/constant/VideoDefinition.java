// Stand-in for the Baijiayun player SDK: video definitions and their type codes.
package com.baijiayun.constant;

public enum VideoDefinition {
    SD(0), HD(1), SHD(2), _720P(3), _1080P(4), Audio(5);

    private final int type;

    VideoDefinition(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
