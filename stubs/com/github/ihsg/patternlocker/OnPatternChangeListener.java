// Stand-in for com.github.ihsg.patternlocker.OnPatternChangeListener (PatternLocker library): told
// when a gesture starts, each time it hits a new cell, when the finger lifts, and when the drawn
// pattern is cleared again.
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitList);

    void onComplete(PatternLockerView view, List<Integer> hitList);

    void onClear(PatternLockerView view);
}
