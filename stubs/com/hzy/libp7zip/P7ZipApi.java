// Stands in for com.hzy.libp7zip.P7ZipApi (the p7zip JNI wrapper "libp7zip"), which is not served
// by the Maven registry and whose native library cannot load on a JVM: the command is handed to
// this machine's 7z program (Debian's p7zip-full), which reads rar 4 and 5, 7z and zip.
package com.hzy.libp7zip;

import java.lang.ProcessBuilder.Redirect;
import java.util.ArrayList;
import java.util.List;

/** Runs a p7zip command line, such as "7z x '<archive>' '-o<dir>' -aoa", with the 7z program. */
public class P7ZipApi {

    /** Runs the command and returns 7z's exit status (0 on success); 2 when 7z cannot be run. */
    public static int executeCommand(String command) {
        try {
            Process process = new ProcessBuilder(split(command))
                    .redirectErrorStream(true)
                    .redirectOutput(Redirect.DISCARD)
                    .start();
            // No input: a prompt, e.g. for a password, ends with an error instead of waiting.
            process.getOutputStream().close();
            return process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    /** Splits a command line on spaces; single quotes group a part and are dropped. */
    private static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean inArg = false;
        for (char c : command.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
                inArg = true;
            } else if (c == ' ' && !quoted) {
                if (inArg) {
                    args.add(current.toString());
                    current.setLength(0);
                    inArg = false;
                }
            } else {
                current.append(c);
                inArg = true;
            }
        }
        if (inArg) {
            args.add(current.toString());
        }
        return args;
    }
}
