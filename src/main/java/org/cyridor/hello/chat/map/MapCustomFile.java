package org.cyridor.hello.chat.map;

import android.content.Context;

import com.baidu.mapapi.map.MapView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MapCustomFile {
    private InputStream inputStream;
    /**
     * Copies the chosen style asset to map_style.txt in the app files directory, replacing any
     * earlier copy, and then points MapView at that file. Only "black" and "wihte" select an
     * asset; any other name changes nothing. IOExceptions are printed and swallowed.
     */
    public static void setMapCustomFile(Context context,String path){
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (path.equals("black")){
                inputStream = context.getAssets().open("custom_test.txt");
            }else if (path.equals("wihte")){
                inputStream = context.getAssets().open("custom_white.txt");
            }
            if (inputStream == null) {
                return;
            }
            byte [] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String modelPath = context.getFilesDir().getAbsolutePath();
            File file = new File(modelPath + "/map_style.txt");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(buffer);
            //然后通过setCustomMapStylePath接口，加载该自定义样式文件
            MapView.setCustomMapStylePath(modelPath + "/map_style.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if(inputStream!=null) {
                    inputStream.close();
                }
                if(fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
