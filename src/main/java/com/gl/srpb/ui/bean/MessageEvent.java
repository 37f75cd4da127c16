/*
 * Carries one message string between parts of the program, together with an optional payload,
 * positions, status strings, share data, a type tag and a count. The only constructor takes the
 * message, so every instance has one from the start. The remaining fields stay null, 0 or false
 * until their setters are called. Nothing is validated and every field is mutable, so a receiver
 * sees whatever the sender set last.
 */
package com.gl.srpb.ui.bean;

public class MessageEvent {
    /**
     * Untyped payload: a receiver must cast it to the type the sender stored and gets a
     * ClassCastException on a mismatch.
     */
    private Object object;

    private String message;

    /**
     * pos and secondPos default to 0, which is also a valid first index, so a 0 alone does not
     * show that a position was set.
     */
    private int pos;

    private int secondPos;

    /**
     * posIndex is a String and is separate from the int pos; nothing here keeps the two in step.
     */
    private String posIndex;

    private String success;

    private String moudle;

    /**
     * Exposed as isError() and setError(boolean), so bean tooling names the property error rather
     * than isError.
     */
    private boolean isError;

    private String msgId;

    private String shareImg;

    private String shareTile;

    private String typeTag;

    private int peopleNum;

    /**
     * There is no no-argument constructor, so code that builds instances reflectively without
     * arguments cannot create this class.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getMoudle() {
        return moudle;
    }

    public String getMsgId() {
        return msgId;
    }

    public Object getObject() {
        return object;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getPos() {
        return pos;
    }

    public String getPosIndex() {
        return posIndex;
    }

    public int getSecondPos() {
        return secondPos;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTile() {
        return shareTile;
    }

    public String getSuccess() {
        return success;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoudle(String moudle) {
        this.moudle = moudle;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setPosIndex(String posIndex) {
        this.posIndex = posIndex;
    }

    public void setSecondPos(int secondPos) {
        this.secondPos = secondPos;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareTile(String shareTile) {
        this.shareTile = shareTile;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }
}
