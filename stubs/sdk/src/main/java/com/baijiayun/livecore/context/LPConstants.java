// Stand-in for the Baijiayun live-class SDK: constants of the live room.
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType { Student, Teacher, Assistant }

    public enum LPVideoViewType { SURFACE_VIEW, TEXTURE_VIEW }

    public enum MessageType { Text, Emoji, EmojiWithName, Image }

    public enum LPLinkType {
        TCP(0), UDP(1);

        private final int type;

        LPLinkType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
