package logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Named clocks for log points: a clock starts when it is first asked for; its end is the time it
 * is read at. A null name is the default clock.
 */
public final class LogClock {
    private static final Map<String, LogClock> CLOCKS = new HashMap<>();

    private final long start = System.currentTimeMillis();

    private LogClock() {
    }

    public static synchronized LogClock getClock(String name) {
        LogClock clock = CLOCKS.get(name);
        if (clock == null) {
            clock = new LogClock();
            CLOCKS.put(name, clock);
        }
        return clock;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return System.currentTimeMillis();
    }
}
