package org.cyridor.hello.util.baiduspeecher.listener;

/**
 * Told when an utterance has been spoken, or could not be.
 */
public interface CompleteListener {
    void onComplete(String utterId);

    void onError(String utterId);
}
