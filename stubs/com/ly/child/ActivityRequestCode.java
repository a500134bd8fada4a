// Stand-in for the host framework that loads the plug-in: request codes of the activities it starts.
package com.ly.child;

public class ActivityRequestCode {
    public static final int JumpMarketCenter = 1101;
}
