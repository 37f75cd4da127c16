package common.base.app.video.listener;

/**
 * Receives a player's study data while it plays: progress, watch time and length are in seconds.
 */
public interface StudyDataUploader {
    void uploadStudyDataToService(boolean isAudio, int coursewareId, int maxProgressSec, int watchTimeSec, int totalTimeSec);
}
