/*
 * Declares one no-argument callback, shaped like NoticeDialogManager.NoticeDialogInterface.
 */
package com.gl.srpb.noticeDialog;

public interface NoticeManagerInterface {
    void handleClickDialog();
}
