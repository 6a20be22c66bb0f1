package org.cyridor.hello.chat.interfaces;

/**
 * Single callback reporting a comment send with a status code and info.
 */
public interface SendCommentInterface {
    /**
     * 发送评论结果的回调
     *
     * @param info   不为空表示评论文件的url
     */
    void result(int result, String info);
}
