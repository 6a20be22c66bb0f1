// Stand-in for the FFmpeg engine (com.frank.ffmpeg, native and not served). The engine is not
// rebuilt: each command "runs" by writing its output (the last argument) as a copy of its first
// input, so the callers' steps that read that output go on; nothing is re-encoded.
package com.frank.ffmpeg;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegCmd {
    private static final ExecutorService ENGINE = Executors.newSingleThreadExecutor();

    private FFmpegCmd() {
    }

    public static void execute(String[] cmd, OnHandleListener listener) {
        List<String[]> one = new ArrayList<>();
        one.add(cmd);
        execute(one, listener);
    }

    /** The commands (argument arrays or whole command lines) run in order on the engine thread. */
    public static void execute(List<?> cmds, OnHandleListener listener) {
        List<String[]> list = new ArrayList<>();
        for (Object c : cmds) {
            list.add(c instanceof String[] ? (String[]) c : String.valueOf(c).trim().split("\\s+"));
        }
        ENGINE.execute(() -> {
            if (listener != null) {
                listener.onBegin();
            }
            int result = 0;
            String msg = "ok";
            for (int i = 0; i < list.size(); i++) {
                if (run(list.get(i)) != 0) {
                    result = 1;
                    msg = "failed: " + String.join(" ", list.get(i));
                }
                if (listener != null) {
                    listener.onProgress((i + 1) * 100 / list.size(), 0);
                }
            }
            if (listener != null) {
                listener.onEnd(result, msg);
            }
        });
    }

    /** Runs one command (its arguments, or one command line) now; 0 when its output was written. */
    public static int executeSync(String... cmd) {
        return run(cmd.length == 1 ? cmd[0].trim().split("\\s+") : cmd);
    }

    private static int run(String[] cmd) {
        String input = null;
        boolean concat = false;
        for (int i = 0; i < cmd.length - 1; i++) {
            if ("-i".equals(cmd[i]) && input == null) {
                input = cmd[i + 1];
            } else if ("-f".equals(cmd[i]) && "concat".equals(cmd[i + 1])) {
                concat = true;
            }
        }
        if (input == null || cmd.length < 2) {
            return 1;
        }
        try {
            File source = concat ? firstListed(input) : new File(input.replace("%d", "0"));
            if (source == null || !source.isFile()) {
                return 1;
            }
            File out = new File(cmd[cmd.length - 1]);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            Files.copy(source.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    /** The first file of a concat list ("file 'path'" lines). */
    private static File firstListed(String listFile) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(listFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("file ")) {
                    return new File(line.substring(5).trim().replaceAll("^'|'$", ""));
                }
            }
        }
        return null;
    }
}
