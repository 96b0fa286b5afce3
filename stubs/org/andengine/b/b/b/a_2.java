// Stand-in for the obfuscated AndEngine ITimerCallback: a(timer) when the timer's period has passed.
package org.andengine.b.b.b;

public interface a_2 {
    void a(b timer);
}
