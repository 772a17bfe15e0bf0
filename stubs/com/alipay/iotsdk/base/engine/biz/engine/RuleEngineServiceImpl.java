package com.alipay.iotsdk.base.engine.biz.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the rule engine of another SDK bundle, which can't be had here:
 * BundleSessionManager.earlyStart calls it by name. It notes the contexts it was started with.
 */
public class RuleEngineServiceImpl {
    public static final List<Context> started = new ArrayList<>();

    public void earlyStart(Context context) {
        started.add(context);
    }
}
