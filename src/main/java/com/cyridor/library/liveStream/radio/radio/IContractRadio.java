/*
 * Defines the two-sided contract for the radio screen: a View told about voice-list changes,
 * counters, ranks, the radio name, like results, record-dialog state and tips, and a Presenter
 * that the View calls to load data, record voice clips and like a message.
 */
package com.cyridor.library.liveStream.radio.radio;

import com.cyridor.library.yun.channel.bean.VoiceInfo;

import java.util.List;

import org.cyridor.commonlibrary.aty.BasePresenter;

public interface IContractRadio {
    interface View {
        void init(List<VoiceInfo> voiceList);

        void add(List<VoiceInfo> voiceList);

        void add(VoiceInfo voiceInfo);

        void remove(VoiceInfo voiceInfo);

        void removeAll(List<VoiceInfo> voiceInfos);

        void changeCurr(VoiceInfo voiceInfo);

        void helpSum(final int helpNum);

        void newRoad(final int newRoadInfo);

        void dayUpload(final int uploadNum);

        void likeNum(final int likeNum);

        void dayRank(final int rank);

        void monthRank(final int rank);

        void upload(final int upload);

        void radioName(String name);

        void likeSucc();
        void likeFail();

        /**
         * recordTime is how long, in milliseconds, the record view should run; RadioP passes 7000
         * for a normal clip or 30000 for a long one.
         */
        void showRecordView(int recordTime);

        void dismissRecordView();

        void earlyFinishRecord();

        void freshOver();

        void showTip(final String msg);
    }

    interface Presenter extends BasePresenter {

        void startLongRecord(boolean doPause);

        void startRecord(boolean doPause);

        void recordOver();

        void like(String radioId, String voiceMsgId);

        void initData();
    }

}
