package org.cyridor.hello.chat.record;

/**
 * What the record-mode views (NormalRecordMode, LandRecordMode, DriverRecordMode) ask of the
 * screen that shows them: start or end a voice recording and the report, praise, gift and
 * problem buttons.
 */
public interface IRecordingActionListener {

    void onStartRecord(boolean isLong);

    void onRecordOver();

    void onRequestExitDriverMode();

    void onRoadConditionsReport();

    void onReportInfringe();

    void onCertificatedAccident();

    void onClickRoadReport();

    void onClickReportViolation();

    void onClickRecord();

    void onAnchorPraise(boolean longFlag);

    void onGift();

    void onProblem();
}
