/*
 * Serializable pair of a name and an Enemy; the no-argument constructor leaves both fields null.
 */
package mario.jungle.world.levelcomplete;

import java.io.Serializable;

import mario.jungle.world.enemies.Enemy;

public final class SavedEntry implements Serializable {
    public Enemy data;
    String name;

    public SavedEntry() {
    }

    public SavedEntry(String name, Enemy data) {
        this.name = name;
        this.data = data;
    }
}
