/*
 * MtPlayFile splits a byte buffer at every position where the AMR_HEAD byte sequence starts and
 * writes each piece to its own file. Each file is named srcName plus the piece index plus ".amr",
 * and the written paths are kept for indexed playback. A piece runs from one header to the byte
 * before the next header, and the last piece runs to the end of the buffer; bytes before the first
 * header are dropped. For a 250-byte buffer with headers at 0 and 100, the pieces are bytes 0..99
 * and 100..249, saved as srcName0.amr and srcName1.amr.
 */
package com.cyridor.library.yun.net.data;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 分解播放文件
 * */
public class MtPlayFile {
    /**
     * Holds only the paths that were written without an exception, so after a failed write an
     * index here can differ from the number in the file name.
     */
    Vector<String> playFile = new Vector<String>();
    private String AMR_ENDER = ".amr";
    private byte[] AMR_HEAD = {0x23, 0x21, 0x41, 0x4D, 0x52};
    private String srcName = null;
    private byte[] srcFile = null;
    private class SplitFile {
        public int startIndex = 0;
        public int endIndex = 0;
    }
    private Vector<SplitFile> splitFileList = new Vector<SplitFile>();
    /**
     * Splitting and writing both run inside the constructor, on the calling thread. fileBytes must
     * not be null.
     */
    public MtPlayFile(String fileName,byte[] fileBytes) {
        srcName = fileName;
        srcFile = fileBytes;
        splitFile();
        saveSplitFile();
    }

    /**
     * 保存文件
     * */
    private void saveSplitFile() {
        int nSize = splitFileList.size();
        if(nSize > 0) {
            for(int i=0;i<nSize;i++) {
                //文件名
                String fileName = srcName+i+AMR_ENDER;
                int offset = splitFileList.get(i).startIndex;
                // The count includes both ends, so a segment from 100 to 249 copies 150 bytes.
                int count = splitFileList.get(i).endIndex - splitFileList.get(i).startIndex+1;
                byte[] tempByte = new byte[count];
                System.arraycopy(srcFile, offset, tempByte, 0, count);
                try {
                    FileOutputStream fos = new FileOutputStream(fileName);
                    fos.write(tempByte);
                    fos.close();
                    /** 添加到Vector中 */
                    addPlayFile(fileName);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Clearing the list leaves only the written paths, while the source bytes stay
            // referenced by srcFile.
            splitFileList.clear();
        }
    }

    private boolean isAMRHeader(byte[] b) {
        boolean equal = false;
        if(AMR_HEAD[0] == b[0] && AMR_HEAD[1] == b[1] && AMR_HEAD[2] == b[2]
        && AMR_HEAD[3] == b[3] && AMR_HEAD[4] == b[4]){
            equal = true;
        }
        return equal;
    }

    /**
     * 文件分解
     * */
    private void splitFile() {
        byte[] head = new byte[AMR_HEAD.length];
        int splitFileCount = 0;
        // When the buffer is no longer than AMR_HEAD.length, the loop runs zero times, so no
        // segments and no files are produced.
        for(int i=0;i<srcFile.length - AMR_HEAD.length;i++) {
            System.arraycopy(srcFile, i, head, 0, AMR_HEAD.length);
            if(isAMRHeader(head)) {
                SplitFile segment = new SplitFile();
                segment.startIndex = i;
                splitFileList.add(segment);
                // Finding a header closes the previous segment at the byte just before it.
                if(splitFileCount != 0) {
                    splitFileList.get(splitFileCount-1).endIndex = i-1;
                }
                splitFileCount++;
            }
        }
        // The last segment has no following header, so it is closed at the final byte.
        if(splitFileCount > 0 && splitFileList.size() > 0){
            splitFileList.get(splitFileCount-1).endIndex = srcFile.length-1;
        }
    }

    /**
     * 获取分割文件路径
     */
    public String getPlayFilePath(int nPosition) {
        // Vector.get throws ArrayIndexOutOfBoundsException for a position outside 0 to
        // getPlayFileCount()-1.
        return playFile.get(nPosition);
    }

    /** 删除播放文件路径
     * @param nPosition 删除的位置
     *
     * */
    public void removePlayFile(int nPosition) {
        // Removing a path shifts later paths down by one index. The file on disk is not deleted.
        playFile.remove(nPosition);
    }

    /**
     * 加载文件路径
     * @param strFilePath 分割文件路径
     */
    private void addPlayFile(String strFilePath) {
        playFile.add(strFilePath);
    }

    /**
     * 分割数量
     */
    public int getPlayFileCount() {
        return playFile.size();
    }

    /**
     * Only the in-memory lists are cleared; the written files stay on disk.
     */
    public void clearPlayFilePath() {
        splitFileList.clear();
        playFile.clear();
    }
}
