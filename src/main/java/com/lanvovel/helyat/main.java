package com.lanvovel.helyat;

// The process globals of every module, made once per process before the first activity is created.
public class main {
    static boolean processGlobalsRun = false;

    public static void initializeProcessGlobals() {
        if (processGlobalsRun)
            return;
        processGlobalsRun = true;
        try {
            fehrest._process_globals();
            matn._process_globals();
            result._process_globals();
            search._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
