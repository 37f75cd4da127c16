// Stand-in for the Baijiayun playback SDK: constants of the playback room.
package com.baijiayun.playback.context;

public class PBConstants {
    public enum LPUserType { Student, Teacher, Assistant }

    public enum MessageType { Text, Emoji, EmojiWithName, Image }
}
