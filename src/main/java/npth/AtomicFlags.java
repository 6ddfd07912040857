package npth;

import java.util.concurrent.atomic.AtomicReference;

public class AtomicFlags {
    public static final AtomicReference<Long> flags = new AtomicReference<>(0L);

    // Sets the given bits, retrying the compare-and-set at most 5 times
    public static void addFlags(long flag) {
        // Boxed, so the compare-and-set compares against the very Long object that was read
        Long current;
        int i = 0;
        // If all five compare-and-sets lose a race, the method returns and the bits stay unset.
        while (i < 5) {
            i++;
            current = flags.get();
            if (flags.compareAndSet(current, current | flag)) {
                return;
            }
        }
    }
}
