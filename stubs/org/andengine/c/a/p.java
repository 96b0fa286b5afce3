// Stand-in for the obfuscated AndEngine SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.c.a;

public class p implements h {
    private final h[] parts;
    private int index;

    /**
     * Accepts an empty list and counts as finished at once, whereas AndEngine throws.
     */
    public p(h... parts) { this.parts = parts; }

    @Override public float update(float dt, org.andengine.c.a_2 item) {
        float used = 0;
        while (index < parts.length) {
            used += parts[index].update(dt - used, item);
            if (!parts[index].isFinished()) break;
            index++;
            if (used >= dt) break;
        }
        return used;
    }

    @Override public boolean isFinished() { return index >= parts.length; }
    @Override public void reset() { for (h m : parts) m.reset(); index = 0; }
}
