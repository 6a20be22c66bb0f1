package org.cyridor.host.routes;

import org.cyridor.host.StandIn;
import org.cyridor.host.StandIn.Answer;

/**
 * Stand-in for the speech recogniser that the anchor's voice-to-text asks (
 * CommonClient.audio2Text: a multipart "audio_file", output=txt). A recogniser is not rebuilt:
 * the plain-text answer only tells the uploaded audio's length.
 */
public final class AsrRoutes {

    private AsrRoutes() {
    }

    static {
        StandIn.ROUTES.put("POST asr.speech.example/asr", r -> {
            byte[] audio = FoundationRoutes.multipart(r).get("audio_file");
            return audio == null || audio.length == 0 ? new Answer(400, "没有收到语音")
                    : new Answer(200, "一段" + audio.length + "字节的语音");
        });
    }
}
